/*
 * Draws a pill-shaped swatch over a checkerboard, with the starting colour as a circle on the left
 * and the current choice as a circle on the right. draw() recomputes bounds on every pass, and
 * ColorTouchListener reads those bounds to detect taps on the left circle, which reset
 * currentColor to color.
 */
package app.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.view.SurfaceView;

import util.DensityUtil;
import util.ObjectHolder;

public final class ColorSwatchView extends SurfaceView {
    public RectF bounds;
    public final int cellSize;
    public final int color;
    public int currentColor;
    public ObjectHolder dialog;
    public final Paint paint;
    public final Handler handler = new Handler();

    public ColorSwatchView(Context context, int color) {
        super(context);
        setBackgroundColor(0);
        getHolder().setFormat(-2);
        setZOrderOnTop(true);
        this.cellSize = DensityUtil.dpToPx(getContext(), 4);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(-1);
        setOnTouchListener(new ColorTouchListener(this));
        // SurfaceView skips draw() by default; this line makes the canvas drawing below run.
        setWillNotDraw(false);
        this.color = color;
        this.currentColor = color;
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        RectF area = new RectF(0.0f, 0.0f, (float) canvas.getWidth(), (float) canvas.getHeight());
        Path path = new Path();
        // The corner radius equals half the height, so both ends are full semicircles.
        path.addRoundRect(area, area.centerY(), area.centerY(), Path.Direction.CCW);
        canvas.clipPath(path);
        // Checkerboard background that shows through translucent colours
        int y = 0;
        while (((float) y) < area.height()) {
            int x = 0;
            // Only whole cells are drawn. With cellSize 8 and width 300, x stops after 36 because
            // cell 37 would end at 304, which leaves a 4 px strip uncovered.
            while (((float) x) < area.width() && (x * this.cellSize) + this.cellSize <= area.width()) {
                if ((y * this.cellSize) + this.cellSize > area.height()) {
                    break;
                }
                // The starting colour flips on each row to give the alternating pattern. Any row
                // whose cells would pass the bottom edge breaks out at once and draws nothing.
                if (y % 2 == 0) {
                    this.paint.setColor(x % 2 == 0 ? -7829368 : -1);
                } else {
                    this.paint.setColor(x % 2 != 0 ? -7829368 : -1);
                }
                canvas.drawRect((float) (x * this.cellSize), (float) (y * this.cellSize), (float) ((x * this.cellSize) + this.cellSize), (float) ((y * this.cellSize) + this.cellSize), this.paint);
                x++;
            }
            y++;
        }
        // bounds is kept in a field because the touch listener hit-tests against it, so it stays
        // null until the first draw.
        this.bounds = new RectF(area);
        this.bounds.inset((float) this.cellSize, (float) this.cellSize);
        // Both circles use half the inset height, so they touch the top and bottom of bounds and
        // sit at its two ends.
        float radius = this.bounds.height() / 2.0f;
        this.paint.setColor(this.color);
        RectF leftArea = this.bounds;
        canvas.drawCircle(leftArea.left + radius, leftArea.top + radius, radius, this.paint);
        this.paint.setColor(this.currentColor);
        RectF rightArea = this.bounds;
        canvas.drawCircle(rightArea.right - radius, rightArea.top + radius, radius, this.paint);
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        int height = MeasureSpec.getSize(heightSpec);
        // A spec of zero or below is either the unspecified mode with size 0 or the at-most mode,
        // whose sign bit makes the int negative. Only exact specs use the given size; every other
        // spec falls back to 76dp wide and 40dp high.
        int width = widthSpec <= 0 ? DensityUtil.dpToPx(getContext(), 76) : MeasureSpec.getSize(widthSpec);
        if (heightSpec <= 0) {
            height = DensityUtil.dpToPx(getContext(), 40);
        }
        setMeasuredDimension(width, height);
    }
}
