package app.ralvafen.panels;

import app.crashreport.CrashReportConfig;

public abstract class PowerIconEvents {
    public static final CrashReportConfig event;

    static {
        // One shared instance, created once when the class loads.
        event = new CrashReportConfig(24, 0);
    }
}
