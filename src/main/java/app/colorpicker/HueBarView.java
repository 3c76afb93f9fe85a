/*
 * Draws a hue strip from a one-row bitmap with a round thumb filled by the selected hue, and
 * passes touches to ColorBarTouchListener with tag 0. The constructor fills the bitmap, reduces
 * the given colour to its pure hue and finds that hue's column for the thumb. Because bounds stays
 * null until the first draw, the thumb x starts as a raw column, and draw then rescales it to view
 * width.
 */
package app.colorpicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.view.SurfaceView;

import util.DensityUtil;
import util.ObjectHolder;

@SuppressLint({"ViewConstructor"})
public final class HueBarView extends SurfaceView {
    public final Bitmap gradientBitmap;
    public final Handler handler = new Handler();
    public ObjectHolder dialog;
    public RectF bounds;
    public int selectedColor = -65536;
    public float selectorX;
    public final Paint paint;

    public HueBarView(Context context, int color) {
        super(context);
        setBackgroundColor(0);
        getHolder().setFormat(-2);
        setZOrderOnTop(true);
        Paint p = new Paint();
        paint = p;
        p.setAntiAlias(true);
        // One pixel row holding the full hue circle as six ramps of 256 pixels
        gradientBitmap = Bitmap.createBitmap(256 * 6, 1, Bitmap.Config.ARGB_8888);
        // Example: column 300 lies in the second ramp at i = 44 and holds (211, 255, 0). The six
        // ramps cover columns 0 to 1535.
        int col = 0;
        // Each loop moves one channel by 1 per column while the others stay at 0 or 255: red to
        // yellow, yellow to green, green to cyan, cyan to blue, blue to magenta, and magenta back
        // to red.
        for (int i = 0; i < 256; i++) {
            gradientBitmap.setPixel(col, 0, Color.argb(255, 255, i, 0));
            col += 1;
        }
        for (int i = 0; i < 256; i++) {
            gradientBitmap.setPixel(col, 0, Color.argb(255, 255 - i, 255, 0));
            col += 1;
        }
        for (int i = 0; i < 256; i++) {
            gradientBitmap.setPixel(col, 0, Color.argb(255, 0, 255, i));
            col += 1;
        }
        for (int i = 0; i < 256; i++) {
            gradientBitmap.setPixel(col, 0, Color.argb(255, 0, 255 - i, 255));
            col += 1;
        }
        for (int i = 0; i < 256; i++) {
            gradientBitmap.setPixel(col, 0, Color.argb(255, i, 0, 255));
            col += 1;
        }
        for (int i = 0; i < 256; i++) {
            gradientBitmap.setPixel(col, 0, Color.argb(255, 255, 0, 255 - i));
            col += 1;
        }
        setOnTouchListener(new ColorBarTouchListener(this, 0));
        setWillNotDraw(false);
        selectedColor = pureHue(color);
        selectorX = xForColor(selectedColor);
    }

    // Forces saturation and value to 1 and alpha to 255, keeping only the hue. Example: (128, 64,
    // 64) has hue 0 and becomes (255, 0, 0).
    public static int pureHue(int c) {
        float[] hsv = new float[3];
        Color.RGBToHSV(Color.red(c), Color.green(c), Color.blue(c), hsv);
        hsv[1] = 1.0f;
        hsv[2] = 1.0f;
        return Color.HSVToColor(255, hsv);
    }

    // Returns the first exact match, so pure red gives column 0 rather than 1535; a colour with no
    // exact match also gives 0.
    public int indexOfColor(int c) {
        for (int i = 0; i < gradientBitmap.getWidth(); i++) {
            if (gradientBitmap.getPixel(i, 0) == c) {
                return i;
            }
        }
        return 0;
    }

    public float xForColor(int c) {
        float x = indexOfColor(c);
        RectF r = bounds;
        if (r != null) {
            // Example: column 768 with a bounds width of 600 gives 768 / 1536 × 600 = 300.
            return (x / gradientBitmap.getWidth()) * r.width();
        }
        return x;
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (bounds == null) {
            bounds = new RectF(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight());
            selectorX = xForColor(selectedColor);
        } else {
            bounds = new RectF(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight());
        }
        RectF bar = new RectF(bounds);
        // Narrows the bar to a centred strip twice the dpToPx(2) value tall, and the 1536-pixel
        // bitmap is stretched across it.
        bar.inset(0.0f, bounds.centerY() - DensityUtil.dpToPx(getContext(), 2));
        canvas.drawBitmap(gradientBitmap, (Rect) null, bar, paint);
        Paint thumb = new Paint(paint);
        thumb.setAntiAlias(true);
        thumb.setStyle(Paint.Style.FILL);
        thumb.setColor(selectedColor);
        // The thumb radius is half the view height, and its ring sits 5 pixels inside that.
        canvas.drawCircle(selectorX, bar.centerY(), bounds.centerY(), thumb);
        thumb.setStyle(Paint.Style.STROKE);
        thumb.setStrokeWidth(5.0f);
        thumb.setColor(-1);
        canvas.drawCircle(selectorX, bar.centerY(), bounds.centerY() - thumb.getStrokeWidth(), thumb);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(DensityUtil.dpToPx(getContext(), 255), widthMeasureSpec);
        if (width <= 0) {
            width = DensityUtil.dpToPx(getContext(), 255);
        }
        int height = resolveSize(DensityUtil.dpToPx(getContext(), 24), heightMeasureSpec);
        if (height <= DensityUtil.dpToPx(getContext(), 24)) {
            height = DensityUtil.dpToPx(getContext(), 24);
        }
        setMeasuredDimension(width, height);
    }
}
