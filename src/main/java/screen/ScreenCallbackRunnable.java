/*
 * Runnable that defers one ScreenListener callback: mode 0 calls onScreenOff and any other mode
 * calls onScreenOn.
 */
package screen;

public final class ScreenCallbackRunnable implements Runnable {
	public final ScreenListener listener;
	public final int mode;

	public ScreenCallbackRunnable(final ScreenListener listener, final int mode) {
		this.mode = mode;
		this.listener = listener;
	}

	@Override
	public final void run() {
		switch (mode) {
			case 0: {
				listener.onScreenOff();

				break;
			}
			default: {
				listener.onScreenOn();

				break;
			}
		}
	}
}
