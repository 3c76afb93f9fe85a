package y2;

import a3.l_2;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import events.AppEvent;
import app.ralvafen.panels.CalibrationView;
import app.ralvafen.panels.CalibrationViewPair;
import app.ralvafen.panels.OnDeskPanel;
import app.ralvafen.panels.SensorCalibrator;
import prefs.BasePreference;
import app.settings.ScreenOffAndLockFragment;

import com.nordalin.android.screenlock.R;

import java.util.logging.Logger;

import r2.f_2;

import u2.h_2;
import u2.j_2;

import v2.g_2;

/**
 * Runnable with four untyped slots; kind picks which body runs, and the casts in each case fix
 * what every slot must hold for that kind.
 */
public final class a_2 implements Runnable {
    public final int g;
    public final Object h;
    public final Object i;
    public final Object j;
    public final Object k;

    public a_2(Object first, Object second, Object third, Object fourth, int kind) {
        this.g = kind;
        this.h = first;
        this.i = second;
        this.j = third;
        this.k = fourth;
    }

    @Override
    public final void run() {
        int kind = this.g;
        Object fourth = this.k;
        Object third = this.j;
        Object second = this.i;
        Object first = this.h;
        switch (kind) {
            case 0:
                c_2 scheduler = (c_2) first;
                j_2 transportContext = (j_2) second;
                f_2 callback = (f_2) third;
                h_2 event = (h_2) fourth;
                scheduler.getClass();
                Logger logger = c_2.f;
                // Look up the backend named by the context and hand the event on.
                try {
                    // Kind 0 calls the callback exactly once on every path: null on success, the
                    // exception otherwise.
                    g_2 backend = scheduler.c.a(transportContext.a);
                    // An unregistered backend is reported through the callback, not thrown, so
                    // run() still returns normally.
                    if (backend == null) {
                        String format = String.format("Transport backend '%s' is not registered", new Object[]{transportContext.a});
                        logger.warning(format);
                        callback.b(new IllegalArgumentException(format));
                        return;
                    }
                    event = ((s2.d_2) backend).a(event);
                    ((l_2) scheduler.e).f(new b_2(scheduler, transportContext, event, 0));
                    // Success is reported once the handoff call returns.
                    callback.b((Exception) null);
                    return;
                } catch (Exception exception) {
                    logger.warning("Error scheduling event " + exception.getMessage());
                    callback.b(exception);
                    return;
                }
            // Every kind other than 0 runs the calibration-finished body.
            default:
                TextView[] textViewArr = (TextView[]) first;
                p8.f_2.i(textViewArr, "$textViews");
                SensorCalibrator sensorCalibrator = (SensorCalibrator) second;
                p8.f_2.i(sensorCalibrator, "this$0");
                CalibrationView calibrationView = (CalibrationView) third;
                p8.f_2.i(calibrationView, "$sensorCalibration");
                OnDeskPanel panel = (OnDeskPanel) fourth;
                p8.f_2.i(panel, "this$1");
                // Needs at least six views: 0-2 take min X, Y, Z and 3-5 take max X, Y, Z.
                textViewArr[0].setText(String.valueOf(sensorCalibrator.minX));
                textViewArr[1].setText(String.valueOf(sensorCalibrator.minY));
                textViewArr[2].setText(String.valueOf(sensorCalibrator.minZ));
                textViewArr[3].setText(String.valueOf(sensorCalibrator.maxX));
                textViewArr[4].setText(String.valueOf(sensorCalibrator.maxY));
                textViewArr[5].setText(String.valueOf(sensorCalibrator.maxZ));
                calibrationView.progressBar.setProgress(100);
                CalibrationViewPair pair = sensorCalibrator.listener;
                // With no listener nothing is stored and the panel controls stay as they were, but
                // the calibrator is still finished below.
                if (pair != null) {
                    CalibrationView pairedView = pair.calibrationView;
                    // Join the shown values with '|' so they can be stored as one string.
                    String str = "";
                    int index = 0;
                    // Separators go between values only, e.g. "1", "2", "3" gives "1|2|3"; an
                    // empty array gives "".
                    for (TextView textView : pairedView.valueViews) {
                        int nextIndex = index + 1;
                        StringBuilder newBuilder = androidx.activity.h_2.o(str);
                        if (index < pairedView.valueViews.length - 1) {
                            str = textView.getText() + "|";
                        } else {
                            str = String.valueOf(textView.getText());
                        }
                        str = newBuilder.append(str).toString();
                        index = nextIndex;
                    }
                    OnDeskPanel panel2 = pair.owner;
                    Context context = panel2.k();
                    p8.f_2.f(context);
                    // apply() writes in the background, so this call does not wait for the disk
                    // write.
                    ScreenOffAndLockFragment.getPreferences(context).edit().putString("53fcdf4644ee2be294b32c6b5d39c47e", str).apply();
                    Button button = pairedView.calibrateButton;
                    button.setText(panel2.r(R.string.screenoffandlock_on_desk_recalibrate_button));
                    button.setEnabled(true);
                    // 4 is View.INVISIBLE, which hides the bar but keeps its layout space.
                    pairedView.progressBar.setVisibility(4);
                    BasePreference basePreference = panel2.enableOnLockItem;
                    p8.f_2.f(basePreference);
                    basePreference.setEnabled(true);
                    BasePreference basePreference2 = panel2.preventLockingItem;
                    p8.f_2.f(basePreference2);
                    basePreference2.setEnabled(true);
                    BasePreference basePreference3 = panel2.wakeupItem;
                    p8.f_2.f(basePreference3);
                    basePreference3.setEnabled(true);
                    BasePreference basePreference4 = panel2.wakeupTimeItem;
                    p8.f_2.f(basePreference4);
                    basePreference4.setEnabled(true);
                    Context eventContext = panel2.k();
                    p8.f_2.f(eventContext);
                    AppEvent appEvent = new AppEvent(18);
                    panel2.eventService.send(eventContext, appEvent);
                }
                // The flag is raised before finish() so the next calibration starts from a first
                // sample.
                sensorCalibrator.firstSample = true;
                sensorCalibrator.finish();
                panel.hidden = false;
                return;
        }
    }
}
