package app.ralvafen.panels;

import app.sensors.SensorConfig;

public abstract class UpsideDownEvents {
    public static final SensorConfig event;

    static {
        // One shared instance. RalvaFenPanel passes it both the delay slider and the upside-down
        // toggle.
        event = new SensorConfig(25, 0);
    }
}
