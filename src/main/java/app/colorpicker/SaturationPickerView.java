/*
 * Renders a 256 by 256 bitmap of shades of one hue into a square, draws a ring at the selected
 * point, and passes touches to ColorBarTouchListener with tag 1. setHue rebuilds the bitmap and,
 * once a draw has placed the selector, re-reads pickedColor under it. setColor moves the selector
 * to the first pixel equal to a given colour. colorAt and pointForColor convert between view
 * coordinates and bitmap pixels, and both need bounds, which only draw sets.
 */
package app.colorpicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.view.SurfaceView;

import util.DensityUtil;
import util.ObjectHolder;

@SuppressLint({"ViewConstructor"})
public final class SaturationPickerView extends SurfaceView {
    public final Handler handler = new Handler();
    public final Bitmap squareBitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
    public PointF selectorPoint;
    public ObjectHolder dialog;
    public RectF bounds;
    public int hueColor = -16711936;
    public int pickedColor = -16711936;
    public final Paint paint;

    public SaturationPickerView(Context context, int defaultHue, int defaultColor) {
        super(context);
        setBackgroundColor(0);
        getHolder().setFormat(-2);
        setZOrderOnTop(true);
        Paint p = new Paint();
        paint = p;
        p.setAntiAlias(true);
        setOnTouchListener(new ColorBarTouchListener(this, 1));
        setWillNotDraw(false);
        setHue(defaultHue);
        setColor(defaultColor);
    }

    // Divides the gap between two channel values by 255, giving the per-step change that closes
    // the gap in 255 steps. Example: 255 and 0 give 1.0.
    public static float channelDistance(float from, float to) {
        return Math.abs((from - to) / 255.0f);
    }

    public int colorAt(PointF p) {
        // Scales view coordinates to the 256-pixel grid, subtracts 1 and clamps to 0 to 255.
        // Example: x = 150 on a square 300 wide gives 128 − 1 = 127, while x = 0 gives −1, which
        // is clamped to 0.
        int x = (int) ((p.x / bounds.width()) * squareBitmap.getWidth() - 1.0f);
        int y = (int) ((p.y / bounds.height()) * squareBitmap.getHeight() - 1.0f);
        if (x < 0) {
            x = 0;
        } else if (x > squareBitmap.getWidth() - 1) {
            x = squareBitmap.getWidth() - 1;
        }
        if (y < 0) {
            y = 0;
        } else if (y > squareBitmap.getHeight() - 1) {
            y = squareBitmap.getHeight() - 1;
        }
        return squareBitmap.getPixel(x, y);
    }

    // Scans rows top to bottom, and each row left to right, for the first pixel equal to color,
    // then scales that pixel to view coordinates. Example: pixel (128, 64) in a 300-pixel square
    // gives (150, 75). With no match, pt stays at (0, 0), the top-left corner.
    public PointF pointForColor(int color) {
        final Point pt = new Point();
        int j = 0;
        while (true) {
            if (j >= squareBitmap.getHeight()) {
                break;
            }
            boolean found = false;
            int k = 0;
            while (true) {
                if (k >= squareBitmap.getWidth()) {
                    break;
                }
                if (squareBitmap.getPixel(k, j) == color) {
                    pt.x = k;
                    pt.y = j;
                    found = true;
                    break;
                }
                k += 1;
            }
            if (found) {
                break;
            }
            j += 1;
        }
        PointF point = new PointF(pt);
        point.set((point.x / squareBitmap.getWidth()) * bounds.width(), (point.y / squareBitmap.getHeight()) * bounds.height());
        return point;
    }

    // Rows darken the hue from top to bottom; within a row the colour runs
    // from the hue at the right edge towards grey at the left edge.
    public void setHue(int hue) {
        hueColor = hue;
        float red = Color.red(hue);
        float green = Color.green(hueColor);
        float blue = Color.blue(hueColor);
        float rrange = channelDistance(red, 0.0f);
        float grange = channelDistance(green, 0.0f);
        float brange = channelDistance(blue, 0.0f);
        // Each row after the first subtracts 1/255 of the hue's own channel values, so row 255
        // reaches about (0, 0, 0). Example: hue (255, 128, 0) gives about (254, 127.5, 0) in row
        // 1.
        for (int j = 0; j < squareBitmap.getHeight(); j++) {
            if (j > 0) {
                red -= rrange;
                green -= grange;
                blue -= brange;
            }
            // From right to left, each channel steps towards the row's brightest channel by its
            // distance from it over 255, so the leftmost column has all three channels at max.
            // Example: row (200, 100, 0) steps green by 0.39 and blue by 0.78 and ends at (200,
            // 200, 200).
            float max = Math.max(red, Math.max(green, blue));
            float xrrange = channelDistance(red, max);
            float xgrange = channelDistance(green, max);
            float xbrange = channelDistance(blue, max);
            float xr = red;
            float xg = green;
            float xb = blue;
            int k = squareBitmap.getWidth() - 1;
            while (k >= 0) {
                if (k != squareBitmap.getWidth() - 1) {
                    xr += xrrange;
                    xg += xgrange;
                    xb += xbrange;
                }
                int r = (int) Math.floor(xr);
                int g = (int) Math.floor(xg);
                int b = (int) Math.floor(xb);
                if (r < 0) {
                    r = 0;
                }
                if (g < 0) {
                    g = 0;
                }
                if (b < 0) {
                    b = 0;
                }
                if (r > 255) {
                    r = 255;
                }
                if (g > 255) {
                    g = 255;
                }
                if (b > 255) {
                    b = 255;
                }
                squareBitmap.setPixel(k, j, Color.argb(255, r, g, b));
                k--;
            }
        }
        // The colour is only re-read once a draw has set bounds and a selector. The update is
        // posted to the handler, not called inline.
        if (bounds != null && selectorPoint != null) {
            // The selector stays at the same point while its colour follows the new hue.
            pickedColor = colorAt(selectorPoint);
            if (dialog != null) {
                handler.post(new ColorUpdateTask(this, 2));
            }
        }
        invalidate();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        int size = Math.min(canvas.getWidth(), canvas.getHeight());
        // The first draw finds the selector by searching the filled bitmap for pickedColor, and
        // every draw keeps bounds square at the smaller canvas side.
        if (bounds == null || selectorPoint == null) {
            bounds = new RectF(0.0f, 0.0f, size, size);
            selectorPoint = pointForColor(pickedColor);
        } else {
            bounds = new RectF(0.0f, 0.0f, size, size);
        }
        canvas.drawBitmap(squareBitmap, (Rect) null, bounds, paint);
        if (selectorPoint != null) {
            Paint selector = new Paint(paint);
            selector.setStyle(Paint.Style.STROKE);
            selector.setStrokeWidth(5.0f);
            int currentColor = pickedColor;
            int densityState = DensityUtil.state;
            int currentR = Color.red(currentColor);
            int currentG = Color.green(currentColor);
            int currentB = Color.blue(currentColor);
            // The ring takes one of two colours chosen by the integer mean of red, green and blue,
            // where 128 or more picks the first. Example: (200, 100, 0) averages 100, so it takes
            // the second.
            int average = (currentR + currentG + currentB) / 3;
            double currentAverage = average;
            if (currentAverage >= 128.0d) {
                selector.setColor(-16777216);
            } else {
                selector.setColor(-1);
            }
            canvas.drawCircle(selectorPoint.x, selectorPoint.y, DensityUtil.dpToPx(getContext(), 8), selector);
        }
    }

    public void setColor(int color) {
        // Alpha is forced to 255 so the colour can match the opaque bitmap. Before the first draw
        // only pickedColor is stored, and draw places the selector later.
        int pureColor = Color.argb(255, Color.red(color), Color.green(color), Color.blue(color));
        pickedColor = pureColor;
        if (bounds != null) {
            selectorPoint = pointForColor(pureColor);
            invalidate();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(DensityUtil.dpToPx(getContext(), 255), widthMeasureSpec);
        // Both sides are raised to at least the dpToPx(255) value.
        if (width <= DensityUtil.dpToPx(getContext(), 255)) {
            width = DensityUtil.dpToPx(getContext(), 255);
        }
        int height = resolveSize(DensityUtil.dpToPx(getContext(), 255), heightMeasureSpec);
        if (height <= DensityUtil.dpToPx(getContext(), 255)) {
            height = DensityUtil.dpToPx(getContext(), 255);
        }
        setMeasuredDimension(width, height);
    }
}
