/*
 * Static helpers that each stand alone. Unit conversions go through TypedValue.applyDimension with
 * the context's display metrics, and markup is handled by plain text substitution. The rest are a
 * sensor lookup and fire-and-forget vibration and sound playback. Nothing keeps state across calls
 * apart from the public state field.
 */
package util;

import android.content.Context;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Vibrator;
import android.util.TypedValue;
import android.view.View;

import java.io.IOException;

/**
 * Unit conversion, the {{...}} markup of the app's strings, sensor checks, vibration and sound.
 */
public final class DensityUtil {
    /** Read by SaturationPickerView; nothing sets it. */
    public static int state;

    public static int dpToPx(Context context, int dp) {
        // Math.round, not a cast: at density 2.625, 10 dp is 26.25 px and gives 26, and 1 dp is
        // 2.625 px and gives 3 rather than 2.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static float spToPx(Context context, float sp) {
        // Returned unrounded. The scale follows the user's font size setting, so the result
        // changes with it.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * The strings write HTML tags in double braces ("{{b}}", "{{br}}", "{{font color='green'}}"),
     * so that they survive the resource compiler; this turns them back into tags for Html.fromHtml.
     */
    public static String fromMarkup(String text) {
        // Every {{ and }} is replaced with no check that they pair: "{{b}}x{{/b}}" becomes
        // "<b>x</b>", and a stray "}}" also becomes ">".
        return text.replace("{{", "<").replace("}}", ">");
    }

    /** Whether the device has a sensor of this type (1 accelerometer, 8 proximity, ...). */
    public static boolean hasSensor(Context context, int type) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // A missing SensorManager counts as no sensor instead of throwing.
        return sensorManager != null && sensorManager.getDefaultSensor(type) != null;
    }

    @SuppressWarnings("deprecation")
    public static void vibrate(Context context, long milliseconds) {
        ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(milliseconds);
    }

    /** Plays the tone once at the given volume (0.0 to 1.0) and releases the player at its end. */
    public static void playSound(Context context, Uri uri, float volume, Handler handler) throws IOException {
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(context, uri);
        player.setVolume(volume, volume);
        // The local reference is dropped after start, so this completion listener is the only
        // place the player is released.
        player.setOnCompletionListener(MediaPlayer::release);
        // prepare is synchronous and runs on the calling thread. Failures of setDataSource and
        // prepare reach the caller as the declared IOException.
        player.prepare();
        player.start();
    }

    /** Marks a form part the user must fill in (the shortcut form's unchosen lock type) in red. */
    public static void highlightError(View view) {
        // Alpha 0x40 is about a quarter opacity, so the part stays readable under the red tint.
        view.setBackgroundColor(0x40FF0000);
    }
}
