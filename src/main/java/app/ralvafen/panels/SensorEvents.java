/*
 * Holds one shared SensorHelper, created once when the class loads.
 */
package app.ralvafen.panels;

import app.sensors.SensorHelper;

public abstract class SensorEvents {
    public static final SensorHelper event;

    static {
        event = new SensorHelper(24, 0);
    }
}
