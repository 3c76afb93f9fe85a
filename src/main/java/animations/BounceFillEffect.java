/*
 * Fills the canvas with a black band that grows downward from the top edge, its height animated
 * from zero to the full canvas height with a bounce. drawFirstFrame starts an int ValueAnimator
 * and passes this scene to its scene listeners. drawFrame reads only fillHeight, which no code in
 * this class writes after construction.
 */
package animations;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.view.animation.BounceInterpolator;
import listeners.SceneAnimatorListener;
import listeners.SceneUpdateListener;
import screenoff.lock.Scene;

public final class BounceFillEffect extends Scene {
    public int fillHeight;
    public boolean running;
    public final Paint paint = new Paint();

    public BounceFillEffect() {
        this.paint.setAntiAlias(true);
        this.paint.setColor(Color.BLACK);
        this.paint.setStyle(Style.FILL);
    }

    @Override
    public final void drawFrame(Canvas canvas) {
        canvas.drawARGB(0, 0, 0, 0);
        // The band spans the full width from y=0 down to fillHeight, so 0 draws nothing and a
        // height of 1920 on a 1920-pixel canvas covers it all.
        canvas.drawRect(0.0f, 0.0f, (float) canvas.getWidth(), (float) this.fillHeight, this.paint);
    }

    @Override
    public final void drawFirstFrame(Canvas canvas) {
        ValueAnimator animator = ValueAnimator.ofInt(new int[]{0, canvas.getHeight()});
        animator.setInterpolator(new BounceInterpolator());
        // The duration comes from the inherited startTime, in milliseconds.
        animator.setDuration(this.startTime);
        animator.addListener(new SceneAnimatorListener(this, 17));
        animator.addUpdateListener(new SceneUpdateListener(this, 8));
        animator.start();
    }

    @Override
    public final long now() {
        return 1000;
    }
}
