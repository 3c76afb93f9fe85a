/*
 * Immutable holder that pairs a CalibrationView with its OnDeskPanel owner and has no behaviour.
 */
package app.ralvafen.panels;

public final class CalibrationViewPair {


    public final CalibrationView calibrationView;
    public final OnDeskPanel owner;

    public CalibrationViewPair(CalibrationView calibrationView, OnDeskPanel owner) {
        this.calibrationView = calibrationView;
        this.owner = owner;
    }

}
