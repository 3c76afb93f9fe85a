/*
 * Accelerometer listener that registers in its constructor and turns readings into shake events.
 * Each reading is scaled to units of g and its magnitude compared with the threshold. A time gate
 * then drops shakes that come within the interval of the last accepted one. stop must be called to
 * unregister. setListener may come after the constructor; shakes before it are dropped but still
 * start the interval.
 */
package com.nordalin.android.screenlock;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Listens to the accelerometer from its creation until stop, and tells its listener of each shake:
 * an acceleration of more than 2.5 g, at most once a second.
 */
final class ShakeDetector implements SensorEventListener {

	interface Listener {
		void onShake();
	}

	private static final float SHAKE_THRESHOLD = 2.5F;
	private static final long SHAKE_INTERVAL = 1000;

	private final SensorManager sensorManager;
	private Listener listener;
	/**
	 * Wall-clock time of the last accepted shake. It starts at 0, so the first strong reading
	 * always passes the interval check.
	 */
	private long lastShake;

	/**
	 * Throws when the device has no accelerometer.
	 */
	ShakeDetector(Context context) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (accelerometer == null) {
			throw new UnsupportedOperationException("Accelerometer not supported");
		}
		// Readings start arriving right away, before any listener has been set.
		sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
	}

	void setListener(Listener listener) {
		this.listener = listener;
	}

	void stop() {
		sensorManager.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Dividing by standard gravity gives units of g, so a device at rest reads a magnitude of
		// about 1.
		float x = event.values[0] / SensorManager.GRAVITY_EARTH;
		float y = event.values[1] / SensorManager.GRAVITY_EARTH;
		float z = event.values[2] / SensorManager.GRAVITY_EARTH;
		long now = System.currentTimeMillis();
		// For example, 25, 0 and 9.8 m/s² give about 2.55, 0 and 1.0 g, a magnitude near 2.74,
		// which is above 2.5. It counts only if more than 1000 ms have passed since lastShake.
		if (Math.sqrt(x * x + y * y + z * z) > SHAKE_THRESHOLD && now - lastShake > SHAKE_INTERVAL) {
			// Set even when no listener is attached.
			lastShake = now;
			if (listener != null) {
				listener.onShake();
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
