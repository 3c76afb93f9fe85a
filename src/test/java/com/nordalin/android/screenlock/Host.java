/*
 * Shared Robolectric helpers for the screenlock tests: one wires any bindService to the lock
 * service so it connects at once, and two search a view tree for its text views.
 */
package com.nordalin.android.screenlock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.nordalin.android.app.screenlockapp.screenoffandlock.services.ScreenOffAndLockService;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;

/**
 * What the Android system does for the app and Robolectric leaves to the caller: a bindService to
 * the lock service connects to the running service's binder, at once, as it does once the service
 * runs (IGApplication starts it with the process).
 */
public final class Host {
    /**
     * Static helpers only; never instantiated.
     */
    private Host() {
    }

    public static ScreenOffAndLockService bindLockService(Application app) {
        // Each call builds and creates a fresh service instance.
        ScreenOffAndLockService service = Robolectric.buildService(ScreenOffAndLockService.class).create().get();
        // Any bindService to this component now receives the binder this service returns from
        // onBind.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ScreenOffAndLockService.class),
                service.onBind(new Intent(app, ScreenOffAndLockService.class)));
        // Without this, Robolectric delivers onServiceConnected later on the main looper rather
        // than during the bindService call.
        shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(true);
        return service;
    }

    /** Every text under a view, in layout order. */
    public static List<String> texts(View view) {
        // An empty list comes back for a view that is neither a TextView nor a ViewGroup.
        List<String> texts = new ArrayList<>();
        // A TextView, buttons included, adds its own text; containers are walked depth-first, so
        // the order follows child order.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The text view showing this text (a Pro feature's title carries the Pro mark), or null. */
    public static TextView textView(View view, String text) {
        // Strips every "   (Pro)", three leading spaces included, before an exact match: "Shake
        // (Pro)" matches "Shake".
        if (view instanceof TextView && ((TextView) view).getText().toString().replace("   (Pro)", "").equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The first match in depth-first order wins; later views with the same text are
                // never reached.
                TextView found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
