/*
 * Callbacks ScreenReceiver posts for screen-on and screen-off broadcasts.
 */
package screen;

public interface ScreenListener {
	void onScreenOn();
	void onScreenOff();
}
