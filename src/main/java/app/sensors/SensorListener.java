package app.sensors;

/**
 * The lock screen that a BrightnessController sets the window brightness of
 * (LockOverlayActivity).
 */
public interface SensorListener {
}
