/*
 * Builds the contents of a custom preference row when it is handed a RelativeLayout, taking a
 * branch by the kind fixed at construction. The calibration branch reads the stored maximum
 * sensitivity and stacks a value text, a description, a hidden progress bar and a button in a
 * vertical LinearLayout. It wires the button to a CalibrateClickListener that shares those same
 * views. The other branch adds a single formatted information text. Both branches convert a 16 dp
 * margin to pixels.
 */
package app.ralvafen.panels;

import android.content.Context;
import android.text.Html;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.view.Gravity;
import android.view.View;

import app.settings.ScreenOffAndLockFragment;

import com.nordalin.android.screenlock.R;

import prefs.ui.OnCustomViewListener;

import util.DensityUtil;

/**
 * Fills a custom preference row. Kind 0 builds the shake calibration panel and needs a
 * ShakeLockFragment owner. Any other kind shows launcher information and needs a
 * LockTypePanel. A mismatched owner fails the cast.
 */
public final class LayoutFiller implements OnCustomViewListener {
    /**
     * Only 0 is singled out; every other value takes the default branch.
     */
    public final int kind;
    public final SettingsPanelFragment owner;

    public LayoutFiller(SettingsPanelFragment ownerIn, int kindIn) {
        this.kind = kindIn;
        this.owner = ownerIn;
    }

    @Override
    public final void onViewCreated(RelativeLayout relativeLayout) {
        switch (this.kind) {
            case 0:
                ShakeLockFragment shakeFragment = (ShakeLockFragment) this.owner;
                Context context = shakeFragment.getContext();
                // -1.0f is returned when the key is absent and serves as the "never calibrated"
                // marker: it shows "-" as the value and picks the calibrate label instead of the
                // recalibrate label.
                float maxSensitivity = ScreenOffAndLockFragment.getPrefs(context).getFloat("b33436b6b03e5e15bcee322be1c91c27", -1.0f);
                Context context1 = shakeFragment.getContext();
                LinearLayout linearLayout = new LinearLayout(context1);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                // The 16 dp margin is reused as the gap below the value text.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                Context context2 = shakeFragment.getContext();
                int dimensionPixelOffset = DensityUtil.dpToPx(context2, 16);
                layoutParams.setMargins(dimensionPixelOffset, dimensionPixelOffset, dimensionPixelOffset, dimensionPixelOffset);
                linearLayout.setLayoutParams(layoutParams);
                Context context3 = shakeFragment.getContext();
                TextView textView = new TextView(context3);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams2.bottomMargin = dimensionPixelOffset;
                textView.setLayoutParams(layoutParams2);
                textView.setGravity(Gravity.CENTER);
                // Only the exact value -1.0f shows "-"; a stored 1.5f, for example, shows "1.5".
                textView.setText(maxSensitivity == -1.0f ? "-" : String.valueOf(maxSensitivity));
                linearLayout.addView(textView);
                Context context4 = shakeFragment.getContext();
                TextView textView2 = new TextView(context4);
                // The description resource is passed through DensityUtil.fromMarkup and then
                // parsed by Html.fromHtml, so it is shown as formatted text.
                textView2.setText(Html.fromHtml(DensityUtil.fromMarkup(shakeFragment.getString(R.string.screenoffandlock_awesome_shake_calibration_description))));
                // A mode of 1 is inter-word justification.
                textView2.setJustificationMode(1);
                textView2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                linearLayout.addView(textView2);
                Context context5 = shakeFragment.getContext();
                // The horizontal style gives a determinate bar, so the max and progress set below
                // are drawn as a fill level.
                ProgressBar progressBar = new ProgressBar(context5, null, android.R.attr.progressBarStyleHorizontal);
                // The progress bar counts 0 to 10. It starts INVISIBLE rather than GONE, so it
                // keeps its space and the layout doesn't shift when calibration shows it.
                progressBar.setMax(10);
                progressBar.setProgress(0);
                progressBar.setVisibility(View.INVISIBLE);
                progressBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                linearLayout.addView(progressBar);
                Context context6 = shakeFragment.getContext();
                Button button = new Button(context6);
                button.setText(shakeFragment.getString(maxSensitivity == -1.0f ? R.string.screenoffandlock_on_desk_calibrate_button : R.string.screenoffandlock_on_desk_recalibrate_button));
                button.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                // The listener gets the very button, bar and value text added to this layout, so a
                // calibration run acts on the views shown in this row.
                button.setOnClickListener(new CalibrateClickListener(button, progressBar, shakeFragment, textView));
                linearLayout.addView(button);
                // The LinearLayout carries the RelativeLayout params set earlier, so it fills the
                // row inside the 16 dp margins.
                relativeLayout.addView(linearLayout);
                return;
            default:
                // Unlike the calibration branch, this text view is built from the row's own
                // context, and its params are passed to addView.
                LockTypePanel launcherFragment = (LockTypePanel) this.owner;
                Context layoutContext = relativeLayout.getContext();
                TextView textView3 = new TextView(layoutContext);
                // The flag 0 asks fromHtml for its legacy parsing mode.
                textView3.setText(Html.fromHtml(DensityUtil.fromMarkup(launcherFragment.getString(R.string.screenoffandlock_launcher_option_information)), 0));
                RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                Context marginContext = launcherFragment.getContext();
                int dimensionPixelOffset2 = DensityUtil.dpToPx(marginContext, 16);
                layoutParams3.setMargins(dimensionPixelOffset2, dimensionPixelOffset2, dimensionPixelOffset2, dimensionPixelOffset2);
                relativeLayout.addView(textView3, layoutParams3);
                return;
        }
    }
}
