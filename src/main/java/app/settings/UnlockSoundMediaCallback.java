/*
 * Callback for UnlockSoundMediaRequester's single permission request, carrying the toggled value
 * and the toggle. A grant saves that value through SoundSettings, sets the file, volume and upon
 * items to match, and opens the picker when no unlock sound is saved. A refusal saves false.
 */
package app.settings;

import android.content.Context;

import permission.PermissionCallback;
import prefs.BasePreference;
import prefs.ui.TogglePreference;
import util.AppState;

/**
 * Handles the answer to the READ_MEDIA_AUDIO request, a single permission unlike the
 * read-then-write chain. It stores the choice and sets the three dependent items to match.
 */
public final class UnlockSoundMediaCallback implements PermissionCallback {

    public final UnlockSoundMediaRequester owner;
    public final boolean enabled;
    public final TogglePreference toggle;

    public UnlockSoundMediaCallback(UnlockSoundMediaRequester owner, boolean enabled, TogglePreference toggle) {
        this.owner = owner;
        this.enabled = enabled;
        this.toggle = toggle;
    }

    @Override
    public final void onResult(String result) {
        Context context = this.owner.owner.getContext();
        SoundSettings.setSoundEnabled(context, this.enabled);
        // Held as a BasePreference and used below twice: once for enabling, and once, through its
        // holder, for opening the picker.
        BasePreference preference = this.owner.fileItem;
        preference.setItemEnabled(this.enabled);
        this.owner.volumeItem.setItemEnabled(this.enabled);
        this.owner.uponItem.setItemEnabled(this.enabled);

        // No sound chosen yet: open the picker right away
        if (this.enabled) {
            if (AppState.getUnlockSound(this.owner.owner.getContext()) == null) {
                preference.holder.prepare();
                // prepare readies the holder, then performClick fires the file item's press
                // listener, just as a user tap would.
                preference.holder.itemView.performClick();
            }

        }
    }

    @Override
    public final void onFailure(String result) {
        // On refusal, sound is forced off and the toggle unchecked, whatever value the user had
        // asked for.
        Context context = this.owner.owner.getContext();
        SoundSettings.setSoundEnabled(context, false);
        this.toggle.setChecked(false);
    }
}
