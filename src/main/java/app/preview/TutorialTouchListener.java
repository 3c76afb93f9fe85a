/*
 * Casts host to TutorialOverlay on every touch, so host must be one, whatever id holds.
 */
package app.preview;

import android.view.MotionEvent;
import android.view.View;

import app.clockwidget.TutorialOverlay;

/**
 * Touch listener chosen by id. Id 1, the only one used: the tutorial overlay's listener on the
 * drawer, which hands every touch to the overlay (a tap on OK moves to the next step) and keeps it
 * from the drawer.
 */
public final class TutorialTouchListener implements View.OnTouchListener {
    public final Object host;
    public final int id;

    public TutorialTouchListener(Object host, int id) {
        this.host = host;
        this.id = id;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        ((TutorialOverlay) host).handleTouch(event);
        // Returning true consumes every event, ACTION_DOWN included, so the drawer below never
        // receives it.
        return true;
    }
}
