package app.api.internal;

import android.app.Fragment;

/**
 * Class for wrapping up a fragment which supports lifecycle callbacks.
 */
public abstract class LifecycleFragment extends Fragment implements LifecycleDelegate {
}
