package app.ralvafen.panels;

import app.crashreport.ModuleHelper;

public abstract class SensorEvents {
    public static final ModuleHelper event;

    static {
        // One shared instance, created once when the class loads.
        event = new ModuleHelper(24, 0);
    }
}
