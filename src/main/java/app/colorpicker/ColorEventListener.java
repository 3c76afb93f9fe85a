package app.colorpicker;

import events.ColorEvent;

public interface ColorEventListener {
    /**
     * Invoked on the main looper, once per subscriber for each posted event.
     */
    void onEvent(ColorEvent event);
}
