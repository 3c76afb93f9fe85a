/*
 * Renders a circular power icon: a ring with a gap at the top and a vertical bar through it. The
 * icon is drawn either over a tinted metal texture or over a flat colored disc with a long
 * diagonal shadow. All settings live in public fields that the config fragments read, and toJson
 * and the JSON constructor save and restore the same keys. draw paints into an offscreen square
 * bitmap clipped to a disc and copies it into the target canvas at inset. createBitmap and
 * createDefaultBitmap set the bounds first and return that drawing as a Bitmap.
 */
package app.widget.config;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.nordalin.android.screenlock.R;

import org.json.JSONException;
import org.json.JSONObject;

public final class IconDrawable extends Drawable {

    /**
     * Reused across draws and reset at the start of each one.
     */
    public final Paint paint;
    /**
     * Static and shared by every instance: each constructor taking Resources decodes it again and
     * replaces it, and draw needs it loaded whenever metalBackground is true.
     */
    public static Bitmap metalBitmap;

    /**
     * Used only for the light outline stroke in the metallic style.
     */
    public ColorFilter colorFilter;

    /**
     * Pixels left empty on each side of the icon; createDefaultBitmap sets it to about 4.1% of the
     * bitmap size.
     */
    public int inset = 0;

    public int iconAlpha = 255;

    /**
     * True draws a tinted metal texture with a gradient symbol; false draws a flat backgroundColor
     * disc with a shadow.
     */
    public boolean metalBackground = true;
    public int metalBackgroundColor = Color.parseColor("#FFFFFFFF");
    public boolean metalBackgroundColorInverse = false;
    public int backgroundColor = Color.parseColor("#FF71B700");
    public int foregroundColor = Color.parseColor("#FFFFFFFF");
    /**
     * Two-stop gradients for the ring and the bar in the metallic style only, since the flat style
     * fills with foregroundColor.
     */
    public int[] foregroundCircleGradient = new int[]{
            Color.parseColor("#FF232323"),
            Color.parseColor("#FF232323"),
    };
    public int[] foregroundLineGradient = new int[]{
            Color.parseColor("#FF232323"),
            Color.parseColor("#FF232323"),
    };

    public IconDrawable(Resources res) {
        this.paint = new Paint();
        metalBitmap = BitmapFactory.decodeResource(res, R.drawable.metal_bg);
    }

    /**
     * Copies settings from o but shares its Paint and both gradient arrays, so editing a gradient
     * entry on one drawable changes the other too; no metal bitmap is decoded here.
     */
    public IconDrawable(IconDrawable o) {
        this.paint = o.paint;
        metalBitmap = metalBitmap;

        this.colorFilter = o.colorFilter;

        this.inset = o.inset;
        this.iconAlpha = o.iconAlpha;

        this.metalBackground = o.metalBackground;
        this.metalBackgroundColor = o.metalBackgroundColor;
        this.metalBackgroundColorInverse = o.metalBackgroundColorInverse;
        this.backgroundColor = o.backgroundColor;
        this.foregroundColor = o.foregroundColor;
        this.foregroundCircleGradient = o.foregroundCircleGradient;
        this.foregroundLineGradient = o.foregroundLineGradient;
    }

    /**
     * Starts from the defaults and overrides only keys present in json; both gradient objects are
     * expected, as toJson always writes them.
     */
    public IconDrawable(Resources res, JSONObject json) {
        this(res);

        this.iconAlpha = json.optInt("iconAlpha", this.iconAlpha);

        this.metalBackground = json.optBoolean("metalBackground", this.metalBackground);

        this.metalBackgroundColor = json.optInt("metalBackgroundColor", this.metalBackgroundColor);

        this.metalBackgroundColorInverse = json.optBoolean("metalBackgroundColorInverse", this.metalBackgroundColorInverse);

        this.backgroundColor = json.optInt("backgroundColor", this.backgroundColor);

        this.foregroundColor = json.optInt("foregroundColor", this.foregroundColor);

        // Colors are written into this instance's own default array, so a missing "0" or "1" key
        // keeps the default.
        int[] c = this.foregroundCircleGradient;
        JSONObject jForegroundCircleGradient = json.optJSONObject("foregroundCircleGradient");
        c[0] = jForegroundCircleGradient.optInt("0", c[0]);
        c[1] = jForegroundCircleGradient.optInt("1", c[1]);

        this.foregroundCircleGradient = c;

        c = this.foregroundLineGradient;
        JSONObject jForegroundLineGradient = json.optJSONObject("foregroundLineGradient");
        c[0] = jForegroundLineGradient.optInt("0", c[0]);
        c[1] = jForegroundLineGradient.optInt("1", c[1]);
        this.foregroundLineGradient = c;

    }



    /**
     * The bitmap is 48 density-independent pixels: at density 2 that is 96 pixels with an inset of
     * round(3.94) = 4, which stays set on the drawable for later draws.
     */
    public final Bitmap createDefaultBitmap(Resources res) {
        int size = Math.round(48 * res.getDisplayMetrics().density);
        this.inset = Math.round(0.041015625f * size);
        return this.createBitmap(size);
    }

    /**
     * Sets this drawable's bounds to size by size as a side effect before drawing into a new ARGB
     * bitmap.
     */
    public final Bitmap createBitmap(int size) {
        this.setBounds(0, 0, size, size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        this.draw(canvas);
        return bitmap;
    }

    public final void draw(Canvas canvas) {
        // Uses the shorter side less the inset on both sides; a side no longer than twice the
        // inset gives a non-positive size, which Bitmap.createBitmap rejects.
        int size = getBounds().width() > getBounds().height() ? getBounds().height() : getBounds().width();
        size = size - this.inset * 2;

        Bitmap mBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(mBitmap);

        RectF bounds = new RectF(0f, 0f, size, size);

        Paint localPaint = this.paint;
        // reset clears the shader, style and filter left by the previous draw on this shared
        // Paint.
        localPaint.reset();
        localPaint.setAntiAlias(true);
        localPaint.setAlpha(iconAlpha);

        Path backgroundPath = new Path();
        backgroundPath.addCircle(bounds.centerX(), bounds.centerY(), bounds.centerX(), Path.Direction.CCW);
        // Everything drawn into mCanvas after this, the shadow polygon included, is limited to the
        // disc.
        mCanvas.clipPath(backgroundPath);

        if (metalBackground) {
            Bitmap mmMetalBitmap = Bitmap.createBitmap((int) bounds.width(), (int) bounds.height(), Bitmap.Config.ARGB_8888);
            Canvas mmCanvas = new Canvas(mmMetalBitmap);
            Paint mmPaint = new Paint();
            // contrast adjustment for the metal texture
            float da = 1.4f;
            float db = 1.36f;
            float dc = 1.35f;
            float dd = -0.15F;
            float ds = -44.625004F;
            // Each output channel is 1.35 to 1.4 times its input, minus 0.15 times alpha, minus
            // 44.625; an opaque pixel with red 128 gives 179.2 − 38.25 − 44.625 ≈ 96, and results
            // are clamped to 0–255.
            ColorMatrix colorMatrix = new ColorMatrix(new float[]
                    {
                            da, 0, 0, dd, ds,
                            0, db, 0, dd, ds,
                            0, 0, dc, dd, ds,
                            0, 0, 0, 1F, 0
                    });
            mmPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            // The adjusted texture is stretched over the disc's square here, then drawn again
            // through the tint filter below.
            mmCanvas.drawBitmap(metalBitmap, null, bounds, mmPaint);
            int metalBackgroundColor = this.metalBackgroundColor;
            // Each channel of the tint color as a fraction f from 0 to 1.
            float mda = (float) Color.alpha(metalBackgroundColor) / 255f;
            float mdr = (float) Color.red(metalBackgroundColor) / 255f;
            float mdg = (float) Color.green(metalBackgroundColor) / 255f;
            float mdb = (float) Color.blue(metalBackgroundColor) / 255f;

            // In the inverse case the texture is first made gray, then each gray level g becomes
            // 255 − (1 − f)·g: f = 1 turns every pixel white and f = 0 simply inverts it, while
            // alpha is scaled by the alpha fraction.
            float mdar = mdr - 1F;
            float mdag = mdg - 1F;
            float mdab = mdb - 1F;
            float mdas = 255.0F;

            ColorMatrix mmColorMatrix = new ColorMatrix();
            mmColorMatrix.setSaturation(0.0F);
            if (metalBackgroundColorInverse) {
                mmColorMatrix.postConcat(new ColorMatrix(new float[]{
                        mdar, 0, 0, 0, mdas,
                        0, mdag, 0, 0, mdas,
                        0, 0, mdab, 0, mdas,
                        0, 0, 0, mda, 0
                }));
            } else {
                // Otherwise every channel, alpha included, is multiplied by its fraction, so the
                // default white leaves the texture as is and a red of 0x80 roughly halves red.
                mmColorMatrix.setScale(mdr, mdg, mdb, mda);
            }
            ColorMatrix finalColorMatrix = new ColorMatrix(mmColorMatrix);
            localPaint.setColorFilter(new ColorMatrixColorFilter(finalColorMatrix));
            mCanvas.drawBitmap(mmMetalBitmap, null, new RectF(0f, 0f, bounds.width(), bounds.height()), localPaint);


            //circle 2
            Path circlePath = new Path();
            // The rim stroke is centred on the clip circle, so only its inner half, about 0.6% of
            // the width, stays visible.
            circlePath.addCircle(bounds.centerX(), bounds.centerY(), bounds.centerX(), Path.Direction.CCW);
            localPaint.setStyle(Paint.Style.STROKE);
            localPaint.setColor(Color.parseColor("#DDDDDD"));
            localPaint.setStrokeWidth(bounds.width() * 0.01171875F);
            mCanvas.drawPath(circlePath, localPaint);

            // Cleared so the tint does not reach the symbol drawn next.
            localPaint.setColorFilter(null);
        } else {
            localPaint.setStyle(Paint.Style.FILL);
            localPaint.setColor(this.backgroundColor);
            mCanvas.drawPath(backgroundPath, localPaint);
        }

        // All geometry scales with the width: for the 96-pixel default bitmap with inset 4 the
        // width is 88, giving a stroke of about 7.1 and a degreesTo0Left of about 0.26.
        float circleStrokeWidth = bounds.width() * 0.08105469f;
        float degreesTo0Left = bounds.width() * 0.0029296875F;

        float leftRightOffset = circleStrokeWidth / 2f;


        // The ring's outer edge sits 1.5 stroke widths in from the edge, about 10.7 to 77.3 at
        // width 88, and toParentRect below is one stroke width further in, which sets the ring's
        // thickness.
        float outerOvalLeft = circleStrokeWidth * 3f / 2f;
        float outerOvalTop = circleStrokeWidth * 3f / 2f;
        float outerOvalRight = bounds.width() - outerOvalLeft;
        float outerOvalBottom = bounds.height() - outerOvalTop;

        RectF outerOval = new RectF(outerOvalLeft, outerOvalTop, outerOvalRight, outerOvalBottom);

        RectF toParentRect = new RectF(
                outerOval.left + circleStrokeWidth,
                outerOval.top + circleStrokeWidth,
                outerOval.right - circleStrokeWidth,
                outerOval.bottom - circleStrokeWidth
        );

        // One stroke width wide and centred, running from two thirds of a stroke below the ring's
        // outer top to two thirds of a stroke below the centre, so it crosses the gap.
        RectF middleRect = new RectF(
                toParentRect.centerX() - leftRightOffset,
                outerOval.top + circleStrokeWidth / 3f * 2F,
                toParentRect.centerX() + leftRightOffset,
                toParentRect.centerY() + circleStrokeWidth / 3f * 2F);


        Path circlePath = new Path();
        // Arc angles run clockwise from three o'clock, so 270 degrees from −45 go from upper right
        // through the bottom to upper left, leaving a 90-degree gap at the top that degreesTo0Left
        // narrows at each end.
        circlePath.arcTo(outerOval, -45f - degreesTo0Left, 270f + degreesTo0Left * 2, false);
        // The inner arc is walked backwards between the same angles and close() joins the ends, so
        // circlePath is one closed ring shape.
        circlePath.arcTo(toParentRect, 225f + degreesTo0Left, -270F - degreesTo0Left * 2, false);
        circlePath.close();

        Path rectPath = new Path();
        rectPath.addRect(middleRect, Path.Direction.CW);


        Path iconPath = new Path();
        iconPath.addPath(circlePath);
        iconPath.addPath(rectPath);

        if (metalBackground) {
            // The outline is a stroke, so half of it lies outside the symbol and stays visible
            // after the fills.
            localPaint.setColorFilter(colorFilter);
            localPaint.setStyle(Paint.Style.STROKE);
            localPaint.setStrokeWidth(bounds.width() * 0.01171875f);
            localPaint.setColor(Color.parseColor("#88EFEFEF"));
            mCanvas.drawPath(iconPath, localPaint);
            localPaint.setColorFilter(null);


            localPaint.setStrokeWidth(bounds.width() * 0.0048828125f);

            // y of the gap's ends on the outer arc; sin(225°) is negative, putting it above the
            // centre, about 20 at width 88, so the ring gradient runs from there to the ring's
            // bottom.
            float cp = outerOval.height() / 2f * (float) Math.sin(Math.toRadians(225f + degreesTo0Left)) + outerOval.centerY();
            // Thinner strokes in darkenColor versions of both ends; the fills drawn afterwards
            // cover their inner half, leaving a dark edge.
            localPaint.setShader(new LinearGradient(0, cp, 0, outerOval.bottom, new int[]{darkenColor(foregroundCircleGradient[0]), darkenColor(foregroundCircleGradient[1])}, null, Shader.TileMode.CLAMP));
            mCanvas.drawPath(circlePath, localPaint);

            localPaint.setShader(new LinearGradient(0, middleRect.top, 0, middleRect.bottom, new int[]{darkenColor(foregroundLineGradient[0]), darkenColor(foregroundLineGradient[1])}, null, Shader.TileMode.CLAMP));
            mCanvas.drawPath(rectPath, localPaint);


            localPaint.setStyle(Paint.Style.FILL);
            localPaint.setColor(foregroundColor);

            cp = outerOval.height() / 2f * (float) Math.sin(Math.toRadians(225f + degreesTo0Left)) + outerOval.centerY();
            // Stops at 0 and 0.7 reach the end color 70% of the way down, and CLAMP holds it
            // beyond; the alpha from setColor above still applies to the shaded fill.
            localPaint.setShader(new LinearGradient(
                    0f, cp, 0f, outerOval.bottom,
                    foregroundCircleGradient,
                    new float[]{0f, 0.7f}, Shader.TileMode.CLAMP));
            mCanvas.drawPath(circlePath, localPaint);

            localPaint.setShader(new LinearGradient(0, middleRect.top, 0, middleRect.bottom, foregroundLineGradient, new float[]{0f, 0.7f}, Shader.TileMode.CLAMP));
            mCanvas.drawPath(rectPath, localPaint);

        } else {
            // long shadow cast at 45 degrees from the power symbol
            PointF circle1Center = new PointF(outerOval.centerX(), outerOval.centerY());

            // Edge points of the symbol, each paired below with a copy shifted along 45 degrees to
            // form the shadow's sides.
            PointF leftPoint = pointOnCircle(outerOval.width() / 2f, 225f + degreesTo0Left, circle1Center);
            // At 45 degrees pointOnCircle moves right and down on screen, here by 0.366 of the
            // width.
            PointF leftInnerPoint = pointOnCircle(bounds.width() * 0.36621094F, 45, leftPoint);

            PointF middlePoint = new PointF(middleRect.right, middleRect.top);
            PointF middleInnerPoint = pointOnCircle(bounds.width() * 0.36621094F, 45, middlePoint);

            PointF rightPoint = pointOnCircle(outerOval.width() / 2f, -45f - degreesTo0Left, circle1Center);
            PointF rightInnerPoint = pointOnCircle(bounds.width() * 0.36621094F, 45, rightPoint);

            PointF bottomPoint = pointOnCircle(outerOval.width() / 2f, 135f, circle1Center);
            PointF bottomInnerPoint = pointOnCircle(bounds.width() * 0.41503906F, 45, bottomPoint);

            localPaint.setStyle(Paint.Style.FILL);
            // The shadow's opacity follows foregroundColor's alpha, on top of the gradient's own
            // low alphas.
            localPaint.setAlpha(Color.alpha(this.foregroundColor));
            localPaint.setShader(
                    new LinearGradient(
                            middlePoint.x, middlePoint.y,
                            bounds.width(), bounds.height(),
                            new int[]{Color.parseColor("#22000000"), Color.parseColor("#11000000")},
                            null, Shader.TileMode.CLAMP
                    )
            );

            Path path = new Path();
            path.moveTo(leftPoint.x, leftPoint.y);
            path.lineTo(leftInnerPoint.x, leftInnerPoint.y);

            path.lineTo(middlePoint.x, middlePoint.y);
            path.lineTo(middleInnerPoint.x, middleInnerPoint.y);

            path.lineTo(rightPoint.x, rightPoint.y);
            path.lineTo(rightInnerPoint.x, rightInnerPoint.y);

            // The polygon reaches the bottom-right corner of the bounds, beyond the ring; the disc
            // clip set earlier trims it.
            path.lineTo(bounds.right, bounds.bottom);
            path.lineTo(bottomInnerPoint.x, bottomInnerPoint.y);

            path.lineTo(bottomPoint.x, bottomPoint.y);
            path.lineTo(outerOval.left, outerOval.centerY());
            path.close();

            mCanvas.drawPath(path, localPaint);

            localPaint.setShader(null);

            localPaint.setStyle(Paint.Style.FILL);
            localPaint.setColor(foregroundColor);
            // Drawn after the shadow so the symbol sits on top of it.
            mCanvas.drawPath(iconPath, localPaint);
        }

        // Copied at (inset, inset), which centres the icon only when the bounds are square, as
        // createBitmap makes them.
        canvas.drawBitmap(mBitmap, this.inset, this.inset, new Paint());
    }

    /**
     * Angles are in degrees and y grows downward, so positive angles turn clockwise: radius 10
     * around (0,0) gives (10,0) at 0 degrees and about (0,10) at 90.
     */
    public static PointF pointOnCircle(float radius, double angleInDegrees, PointF origin) {
        float x = (float) Math.cos(Math.toRadians(angleInDegrees)) * radius + origin.x;
        float y = radius * (float) Math.sin(Math.toRadians(angleInDegrees)) + origin.y;
        return new PointF(x, y);
    }

    /**
     * Writes every field except inset and colorFilter, each gradient as an object keyed "0" and
     * "1", matching what the JSON constructor reads.
     */
    public final String toJson() throws JSONException {
        JSONObject json = new JSONObject();

        JSONObject jForegroundCircleGradient = new JSONObject();
        jForegroundCircleGradient
                .put("0", foregroundCircleGradient[0])
                .put("1", foregroundCircleGradient[1]);

        JSONObject jForegroundLineGradient = new JSONObject();
        jForegroundLineGradient
                .put("0", foregroundLineGradient[0])
                .put("1", foregroundLineGradient[1]);

        json

                .put("iconAlpha", iconAlpha)

                .put("metalBackground", metalBackground)
                .put("metalBackgroundColor", metalBackgroundColor)
                .put("metalBackgroundColorInverse", metalBackgroundColorInverse)
                .put("backgroundColor", backgroundColor)

                .put("foregroundColor", foregroundColor)

                .put("foregroundCircleGradient", jForegroundCircleGradient)

                .put("foregroundLineGradient", jForegroundLineGradient);

        return json.toString();
    }

    /**
     * Translucent, since everything outside the disc is left transparent.
     */
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Stored only; it takes effect on the next draw.
     */
    public final void setAlpha(int iconAlpha) {
        this.iconAlpha = iconAlpha;
    }

    public final void setColorFilter(ColorFilter o) {
        this.colorFilter = o;
    }

    /**
     * Halves each color channel, truncating, and keeps alpha: 0xFF232323, 35 per channel, becomes
     * 17 per channel.
     */
    public static int darkenColor(int color) {
        int alpha = Color.alpha(color);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        return Color.argb(alpha,
                (int) Math.max(red - (red * 0.5f), 0),
                (int) Math.max(green - (green * 0.5f), 0),
                (int) Math.max(blue - (blue * 0.5f), 0)
        );

    }
}
