/*
 * Turns touches on the colour picker's three bars into a selected value: kind 0 drives HueBarView,
 * 1 SaturationPickerView, and any other value AlphaBarView. Each branch clamps the touch to the
 * view's bounds, stores the new selector position and value on the view and redraws it. When the
 * view has a dialog, it then posts a ColorUpdateTask on the view's handler so the rest of the
 * dialog follows.
 */
package app.colorpicker;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

public final class ColorBarTouchListener implements View.OnTouchListener {
    /**
     * Chooses which view class target is cast to; it must match target's real class, or the casts
     * in onTouch throw ClassCastException.
     */
    public final int kind;
    public final SurfaceView target;

    public ColorBarTouchListener(SurfaceView surfaceView, int kind) {
        this.kind = kind;
        this.target = surfaceView;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Consuming ACTION_DOWN is what keeps the later MOVE and UP events of the gesture coming
        // to this listener.
        switch (kind) {
            case 0:
                // Only actions 0, 1 and 2 are handled. Others return false so the event stays
                // unconsumed.
                if (event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_MOVE) {
                    return false;
                }
                // x is clamped to [0, width] before it is stored as selectorX.
                float x = event.getX();
                if (x < 0.0f) {
                    x = 0.0f;
                } else if (x > ((HueBarView) target).bounds.width()) {
                    x = ((HueBarView) target).bounds.width();
                }
                ((HueBarView) target).selectorX = x;
                // Stays 0 when bounds is null.
                int pixel = 0;
                if (((HueBarView) target).bounds != null) {
                    // Scales the bar position to a bitmap column. For example, bar width 300,
                    // bitmap width 360 and x=150 give pos 180 and column 179.
                    float pos = (((HueBarView) target).selectorX / ((HueBarView) target).bounds.width()) * ((float) ((HueBarView) target).gradientBitmap.getWidth());
                    // The column is clamped to [0, bitmapWidth - 1], so x=0 reads column 0.
                    int floor = (int) Math.floor((double) (pos - 1.0f));
                    if (floor < 0) {
                        floor = 0;
                    } else if (floor > ((HueBarView) target).gradientBitmap.getWidth() - 1) {
                        floor = ((HueBarView) target).gradientBitmap.getWidth() - 1;
                    }
                    // Only row 0 is sampled, so the hue comes from the bitmap's top row alone.
                    pixel = ((HueBarView) target).gradientBitmap.getPixel(floor, 0);
                }
                ((HueBarView) target).selectedColor = pixel;
                ((HueBarView) target).invalidate();
                // The dialog's SV picker is updated only when the view has its dialog.
                if (((HueBarView) target).dialog != null) {
                    ((HueBarView) target).handler.post(new ColorUpdateTask((HueBarView) target, 1));
                }
                return true;
            case 1:
                // Same action filter as kind 0.
                if (event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_MOVE) {
                    return false;
                }
                // Both axes are clamped to the bounds before colorAt samples the point.
                float x2 = event.getX();
                float y = event.getY();
                if (x2 < 0.0f) {
                    x2 = 0.0f;
                } else if (x2 > ((SaturationPickerView) target).bounds.width()) {
                    x2 = ((SaturationPickerView) target).bounds.width();
                }
                if (y < 0.0f) {
                    y = 0.0f;
                } else if (y > ((SaturationPickerView) target).bounds.height()) {
                    y = ((SaturationPickerView) target).bounds.height();
                }
                ((SaturationPickerView) target).selectorPoint = new PointF(x2, y);
                ((SaturationPickerView) target).pickedColor = ((SaturationPickerView) target).colorAt(((SaturationPickerView) target).selectorPoint);
                ((SaturationPickerView) target).invalidate();
                if (((SaturationPickerView) target).dialog != null) {
                    ((SaturationPickerView) target).handler.post(new ColorUpdateTask((SaturationPickerView) target, 2));
                }
                return true;
            // Any kind other than 0 and 1 lands here and treats target as an AlphaBarView.
            default:
                if (event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_MOVE) {
                    return false;
                }
                // Alpha is the position over the width times 255, truncated. For example, x=150 on
                // a width of 300 gives 127. The full width gives 255.
                float x3 = event.getX();
                if (x3 < 0.0f) {
                    x3 = 0.0f;
                } else if (x3 > ((AlphaBarView) target).bounds.width()) {
                    x3 = ((AlphaBarView) target).bounds.width();
                }
                ((AlphaBarView) target).position = x3;
                ((AlphaBarView) target).alpha = ((AlphaBarView) target).bounds != null ? (int) (((AlphaBarView) target).position / ((AlphaBarView) target).bounds.width() * 255.0f) : 255;
                ((AlphaBarView) target).invalidate();
                if (((AlphaBarView) target).dialog != null) {
                    ((AlphaBarView) target).handler.post(new ColorUpdateTask((AlphaBarView) target, 3));
                }
                return true;
        }
    }
}
