/*
 * Maps the stored animation choice to a resource and fills the animation list preference for the
 * running API level. Values beginning with an underscore map to animator resources in
 * getAnimationResource. Every other value gives 0, so callers treat 0 as meaning no system
 * transition.
 */
package com.nordalin.android.screenlock;

import android.content.Context;
import android.os.Build;
import android.preference.ListPreference;

/**
 * The animations offered under selectSysAnimation. Values starting with "_" name the system
 * transitions of ScreenLockSys, kept as animator resources of the same name without the "_".
 */
final class AnimationPicker {

    private AnimationPicker() {
    }

    /**
     * The transition resource for a value, or 0 for "0" and the animations of ScreenLockSoft.
     */
    static int getAnimationResource(Context context, String value) {
        // A switch on a String throws NullPointerException for a null value, so the value must be
        // set.
        switch (value) {
            case "_fade_out":
                return R.animator.fade_out;
            case "_old_tv_style":
                return R.animator.old_tv_style;
            case "_swipe_up":
                return R.animator.swipe_up;
            case "_take_down":
                return R.animator.take_down;
            case "_zoom_in_out":
                return R.animator.zoom_in_out;
            default:
                // For example, "0", or a name without the leading underscore, gives 0.
                return 0;
        }
    }

    /**
     * Offers the animations of both lock screens from API 14, and only the system transitions
     * before.
     */
    static void setup(ListPreference preference) {
        // The entries and values arrays are set as a pair, so each entry lines up with its value
        // by position.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            preference.setEntries(R.array.animation_entries_soft_sys);
            preference.setEntryValues(R.array.animation_values_soft_sys);
        } else {
            preference.setEntries(R.array.animation_entries_sys);
            preference.setEntryValues(R.array.animation_values_sys);
        }
    }
}
