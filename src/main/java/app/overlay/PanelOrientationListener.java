/*
 * Ignores the sensor's degree readings and compares only the configuration orientation with the
 * controller's lastOrientation, so the service is asked to update only once for each real switch.
 */
package app.overlay;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Watches the device turn while the floating panel shows: when the screen's orientation changes,
 * the service shows or hides the panel again (it hides in landscape when so set).
 */
public final class PanelOrientationListener extends OrientationEventListener {
    public final FloatingPanelController controller;

    public PanelOrientationListener(final FloatingPanelController controller, final Context context) {
        super(context);
        this.controller = controller;
    }

    @Override
    public final void onOrientationChanged(final int degrees) {
        final int orientation = controller.context.getResources().getConfiguration().orientation;
        // Sensor callbacks arrive many times during one turn; comparing against the stored value
        // keeps the repeats from reaching the service.
        if (orientation != controller.lastOrientation) {
            controller.lastOrientation = orientation;
            // Without a listener the new orientation is still stored, so this switch is not
            // reported later either.
            if (controller.listener != null) {
                controller.listener.service.updatePanelVisibility();
            }
        }
    }
}
