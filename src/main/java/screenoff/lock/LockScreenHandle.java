/*
 * An immutable pair. activity is kept untyped, but DelayedTask case 29 casts it to Activity, so
 * only an Activity may be stored there.
 */
package screenoff.lock;

/**
 * The lock screen's handle for its home-key watcher (ToolbarHelper.start, id 12): ScreenReceiver
 * reads the lock screen from it and, once the unlock has started, posts it to DelayedTask (id 29), which
 * closes that screen.
 */
public final class LockScreenHandle {
	public final Object activity;
	public final int id;

	public LockScreenHandle(final Object activity, final int id) {
		this.activity = activity;
		this.id = id;
	}
}
