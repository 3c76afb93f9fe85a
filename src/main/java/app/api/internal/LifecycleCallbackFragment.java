/*
 * Keeps a synchronized map of named LifecycleCallback objects and forwards the fragment's
 * lifecycle hooks to every one of them, recording the latest stage in state. On creation, x gives
 * each callback its own sub-bundle from the saved state, looked up by its key. E writes each
 * callback's state back into a fresh sub-bundle under the same key, so keys must be unique and
 * stable across restarts. Activity results are forwarded to all callbacks too.
 */
package app.api.internal;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import collection.CompactMap;

/**
 * A fragment that passes its lifecycle events on to the registered callbacks.
 */
public final class LifecycleCallbackFragment extends androidx.fragment.app.s_2 implements LifecycleDelegate {

    static {
        // Created and never referenced.
        new WeakHashMap<>();
    }

    /**
     * Keys double as bundle keys in E and x, so a callback's saved state is found by the same name
     * it was registered under.
     */
    public final Map<String, LifecycleCallback> lifecycleCallbacks =
            Collections.synchronizedMap(new CompactMap());

    public Bundle savedInstanceState;
    /**
     * Stage reached: 0 before x runs, then 1 after x, 2 after F, 3 after D, 4 after G and 5 after
     * z.
     */
    public int state = 0;

    @Override
    public final void D() {
        this.J = true;
        state = 3;
        for (LifecycleCallback callback : lifecycleCallbacks.values()) {
            callback.d();
        }
    }

    /**
     * Stores each callback's state in the bundle under its key.
     */
    @Override
    public final void E(Bundle bundle) {
        for (Map.Entry<String, LifecycleCallback> entry : lifecycleCallbacks.entrySet()) {
            // A fresh bundle per callback keeps their saved values apart; a callback that saves
            // nothing still leaves an empty bundle under its key.
            Bundle outBundle = new Bundle();
            entry.getValue().e(outBundle);
            bundle.putBundle(entry.getKey(), outBundle);
        }
    }

    @Override
    public final void F() {
        this.J = true;
        state = 2;
        for (LifecycleCallback callback : lifecycleCallbacks.values()) {
            callback.f();
        }
    }

    @Override
    public final void G() {
        this.J = true;
        state = 4;
        for (LifecycleCallback callback : lifecycleCallbacks.values()) {
            callback.g();
        }
    }

    @Override
    public final void f(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        super.f(prefix, fd, writer, args);
        for (LifecycleCallback callback : lifecycleCallbacks.values()) {
            callback.getClass();
        }
    }

    @Override
    public final void v(int requestCode, int resultCode, Intent intent) {
        // The superclass handles the result first, then every callback sees the same request code,
        // result code and intent.
        super.v(requestCode, resultCode, intent);

        for (LifecycleCallback callback : lifecycleCallbacks.values()) {
            callback.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public final void x(Bundle savedInstanceState0) {
        super.x(savedInstanceState0);
        state = 1;
        savedInstanceState = savedInstanceState0;
        for (Map.Entry<String, LifecycleCallback> entry : lifecycleCallbacks.entrySet()) {
            // With no saved state (null), each callback receives null instead of a sub-bundle.
            entry.getValue().c(savedInstanceState0 != null ? savedInstanceState0.getBundle(entry.getKey()) : null);
        }
    }


    @Override
    public final void z() {
        this.J = true;
        state = 5;
        for (LifecycleCallback cb : lifecycleCallbacks.values()) {
            cb.getClass();
        }
    }
}
