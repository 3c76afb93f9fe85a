/*
 * Draws a horizontal bar with a round thumb whose x position maps alpha 0 to 255 across the bar
 * width, and passes touches to ColorBarTouchListener with tag 2. The constructor reads the alpha
 * from the given colour, draw sizes the bar to the canvas, and onMeasure sets minimum dimensions.
 */
package app.colorpicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.view.SurfaceView;

import util.DensityUtil;
import util.ObjectHolder;

@SuppressLint({"ViewConstructor"})
public final class AlphaBarView extends SurfaceView {
    public final Handler handler = new Handler();
    public int alpha = 255;
    public ObjectHolder dialog;
    public RectF bounds;
    public float position;

    public AlphaBarView(Context context, int color) {
        super(context);
        setBackgroundColor(0);
        getHolder().setFormat(-2);
        setZOrderOnTop(true);
        setOnTouchListener(new ColorBarTouchListener(this, 2));
        setWillNotDraw(false);
        alpha = Color.alpha(color);
        RectF rectF = bounds;
        // bounds is still null here because only draw assigns it, so position starts at 0 and the
        // first draw computes it from alpha.
        position = rectF != null ? (alpha / 255.0f) * rectF.width() : 0.0f;
        invalidate();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Only the first draw maps alpha to x; later draws resize bounds but keep position as it
        // stands. Example: alpha 128 on a 300-pixel bar gives 128 / 255 × 300 ≈ 150.6.
        if (bounds == null) {
            bounds = new RectF(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight());
            position = (alpha / 255.0f) * bounds.width();
        } else {
            bounds = new RectF(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight());
        }
        RectF bar = new RectF(bounds);
        // The inset trims centerY minus the dpToPx(2) value from top and bottom, leaving a centred
        // strip twice that value tall.
        bar.inset(0.0f, bounds.centerY() - DensityUtil.dpToPx(getContext(), 2));
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(new LinearGradient(bar.left, bar.centerY(), bar.right, bar.centerY(), new int[]{16777215, -1}, (float[]) null, Shader.TileMode.CLAMP));
        canvas.drawRect(bar, paint);
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(-65536);
        canvas.drawCircle(position, bar.centerY(), bounds.centerY(), paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5.0f);
        paint.setColor(-1);
        canvas.drawCircle(position, bar.centerY(), bounds.centerY() - paint.getStrokeWidth(), paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(DensityUtil.dpToPx(getContext(), 255), widthMeasureSpec);
        if (width <= 0) {
            width = DensityUtil.dpToPx(getContext(), 255);
        }
        int height = resolveSize(DensityUtil.dpToPx(getContext(), 24), heightMeasureSpec);
        // Height is raised to at least the dpToPx(24) value, but width falls back to the
        // dpToPx(255) value only when resolveSize gives zero or less.
        if (height <= DensityUtil.dpToPx(getContext(), 24)) {
            height = DensityUtil.dpToPx(getContext(), 24);
        }
        setMeasuredDimension(width, height);
    }
}
