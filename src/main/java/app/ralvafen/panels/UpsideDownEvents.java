package app.ralvafen.panels;

import app.crashreport.CrashReportConfig;

public abstract class UpsideDownEvents {
    public static final CrashReportConfig event;

    static {
        // One shared instance. RalvaFenPanel passes it both the delay slider and the upside-down
        // toggle.
        event = new CrashReportConfig(25, 0);
    }
}
