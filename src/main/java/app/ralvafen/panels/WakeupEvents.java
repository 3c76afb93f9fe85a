package app.ralvafen.panels;

import app.crashreport.ModuleHelper;

public abstract class WakeupEvents {
    public static final ModuleHelper event;

    static {
        // One shared instance, created once when the class loads.
        event = new ModuleHelper(26, 0);
    }
}
