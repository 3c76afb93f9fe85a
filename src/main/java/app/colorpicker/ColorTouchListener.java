/*
 * Turns a short tap on the swatch's left circle into a reset. currentColor goes back to the
 * starting colour, the view redraws, and a kind 0 ColorUpdateTask is posted to bring the dialog's
 * bars and picker to that colour.
 */
package app.colorpicker;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

public final class ColorTouchListener implements View.OnTouchListener {
    public float downX;
    public float downY;
    public final ColorSwatchView view;

    public ColorTouchListener(ColorSwatchView colorSwatchView) {
        this.view = colorSwatchView;
    }

    @Override
    public final boolean onTouch(View touched, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down position is kept for the click test on release. Returning true claims
                // the gesture, so the up event arrives here.
                this.downX = motionEvent.getX();
                this.downY = motionEvent.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                // This is true when the finger moved at most 200 px on each axis; the three-way
                // compares amount to abs(delta) <= 200.
                boolean isClick = (Math.abs(this.downX - x) > 200.0f ? 1 : (Math.abs(this.downX - x) == 200.0f ? 0 : -1)) <= 0 && (Math.abs(this.downY - y) > 200.0f ? 1 : (Math.abs(this.downY - y) == 200.0f ? 0 : -1)) <= 0;
                // The hit box is the square of side bounds.height() at the left edge, which
                // encloses the left circle. For example, left 8 and height 24 accept x from 8 to
                // 32.
                if (isClick && this.view.bounds != null && x >= this.view.bounds.left && x <= this.view.bounds.left + this.view.bounds.height() && y >= this.view.bounds.top && y <= this.view.bounds.bottom) {
                    ColorSwatchView swatchView = this.view;
                    swatchView.currentColor = swatchView.color;
                    this.view.invalidate();
                    if (this.view.dialog != null) {
                        // The resync runs only when the swatch has its dialog.
                        this.view.handler.post(new ColorUpdateTask(this.view, 0));
                    }
                }
                return true;
            default:
                return false;
        }
    }
}
