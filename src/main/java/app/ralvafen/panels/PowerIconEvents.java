/*
 * Holds one shared SensorConfig, created once when the class loads.
 */
package app.ralvafen.panels;

import app.sensors.SensorConfig;

public abstract class PowerIconEvents {
    public static final SensorConfig event;

    static {
        event = new SensorConfig(24, 0);
    }
}
