/*
 * Draws a two-phase close. Black bars grow from the top and bottom edges until they nearly meet.
 * The screen then turns solid black with a white line at mid-height, which shrinks from both ends
 * toward the centre. drawFirstFrame chains two animators in an AnimatorSet. Their update listeners
 * write barHeight, lineMode and lineInset, and drawFrame reads those fields. phaseDone is shared
 * with PhaseEndListener.
 */
package animations;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import screenoff.lock.Scene;

public final class SplitRevealEffect extends Scene {
    public float barHeight;
    public float lineInset;
    public boolean lineMode;
    public boolean phaseDone;
    public final Paint paint = new Paint();
    public final Paint linePaint = new Paint();

    public SplitRevealEffect() {
        this.paint.setAntiAlias(true);
        this.paint.setColor(Color.BLACK);
        this.paint.setStyle(Style.FILL);
        this.linePaint.setAntiAlias(true);
        this.linePaint.setColor(Color.WHITE);
        this.linePaint.setStyle(Style.FILL_AND_STROKE);
        this.linePaint.setStrokeWidth(2.0f);
    }

    @Override
    public final void drawFrame(Canvas canvas) {
        canvas.drawARGB(0, 0, 0, 0);
        if (this.lineMode) {
            canvas.drawPaint(this.paint);
            // The line runs from lineInset to width minus lineInset, so on a 1080-wide canvas an
            // inset of 540 leaves it with zero length.
            canvas.drawLine(this.lineInset, (float) (canvas.getHeight() / 2), (float) (canvas.getWidth() - this.lineInset), (float) (canvas.getHeight() / 2), this.linePaint);
            return;
        }
        canvas.drawRect(0.0f, 0.0f, (float) canvas.getWidth(), this.barHeight, this.paint);
        canvas.drawRect(0.0f, (float) (canvas.getHeight() - this.barHeight), (float) canvas.getWidth(), (float) canvas.getHeight(), this.paint);
    }

    @Override
    public final void drawFirstFrame(Canvas canvas) {
        AnimatorSet set = new AnimatorSet();
        set.addListener(new PhaseEndListener(this, 0));
        float f = (float) this.startTime;
        // The first phase takes half of startTime, truncated. With startTime 999 this gives 499
        // ms.
        long firstPhaseDuration = (long) (0.5f * f);
        // The integer half minus 0.5 stops each bar short of the middle. For height 1920 it gives
        // 959.5, leaving a one-pixel band between 959.5 and 960.5.
        ValueAnimator push = ValueAnimator.ofFloat(new float[]{0.0f, (float) ((canvas.getHeight() / 2) - 0.5)});
        push.setInterpolator(new AccelerateInterpolator());
        push.setDuration(firstPhaseDuration);
        push.addListener(new PhaseEndListener(this, 1));
        push.addUpdateListener(new PhaseUpdateListener(this, 0));
        ValueAnimator split = ValueAnimator.ofFloat(new float[]{0.0f, (float) (canvas.getWidth() / 2)});
        split.setInterpolator(new DecelerateInterpolator());
        // Subtracting keeps the two phases summing to startTime, for example 999 splits into 499
        // plus 500.
        split.setDuration(this.startTime - firstPhaseDuration);
        split.addUpdateListener(new PhaseUpdateListener(this, 1));
        // The split starts only after the push has ended.
        set.play(split).after(push);
        set.start();
    }

    @Override
    public final long now() {
        return 500;
    }
}
