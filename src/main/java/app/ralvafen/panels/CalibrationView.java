/*
 * Builds the calibration panel inside a RelativeLayout passed to onViewCreated. The panel has two
 * rows of three value labels, a hint text, a hidden horizontal progress bar and a calibrate
 * button. The labels, bar and button are created in the constructor and kept in public fields, so
 * CalibrationUpdater writes into the same views that onViewCreated places. Initial label texts and
 * the button caption both come from owner.minMaxValues, which must be non-null and hold at least
 * six entries.
 */
package app.ralvafen.panels;

import android.content.Context;
import android.text.Html;
import android.text.Layout;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordalin.android.screenlock.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import prefs.ui.OnCustomViewListener;

import util.DensityUtil;

public final class CalibrationView implements OnCustomViewListener {


    /**
     * Six labels, in the order min X, Y, Z then max X, Y, Z. This is the order CalibrationUpdater
     * writes them.
     */
    public final TextView[] valueViews;
    public final ProgressBar progressBar;
    public final Button calibrateButton;
    public final OnDeskPanel owner;

    public CalibrationView(OnDeskPanel context) {
        this.owner = context;
        this.valueViews = new TextView[]{
                new TextView(context.getContext()),
                new TextView(context.getContext()),
                new TextView(context.getContext()),
                new TextView(context.getContext()),
                new TextView(context.getContext()),
                new TextView(context.getContext())};

        // Passing the horizontal style as defStyleAttr gives a determinate bar. The default
        // ProgressBar style is an indeterminate spinner, which would not show setProgress values.
        this.progressBar = new ProgressBar(context.getContext(), null, android.R.attr.progressBarStyleHorizontal);
        this.calibrateButton = new Button(context.getContext());
    }


    @Override
    public final void onViewCreated(RelativeLayout relativeLayout) {

        Intrinsics.checkNotNullParameter(relativeLayout, "relativeLayout");

        LinearLayout rootLayout;
        Context context = owner.getContext();
        // Throws at once if the owner has no context, for example when it is not attached.
        Intrinsics.checkNotNull(context);
        rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout minMaxLayout;
        context = owner.getContext();
        Intrinsics.checkNotNull(context);
        minMaxLayout = new LinearLayout(context);
        minMaxLayout.setOrientation(LinearLayout.HORIZONTAL);
        minMaxLayout.setGravity(Gravity.CENTER);

        LinearLayout maxValuesLayout;
        context = owner.getContext();
        Intrinsics.checkNotNull(context);
        maxValuesLayout = new LinearLayout(context);
        maxValuesLayout.setOrientation(LinearLayout.HORIZONTAL);
        maxValuesLayout.setGravity(Gravity.CENTER);

        TextView[] textViewArr = this.valueViews;

        int textViewIndex = 0;
        int index2;
        for (index2 = textViewArr.length; textViewIndex < index2; ++textViewIndex) {
            TextView textView = textViewArr[textViewIndex];

            // A width of 0 with weight 1 gives each label an equal third of its row. The -2 is
            // WRAP_CONTENT for the height.
            textView.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0F));
            textView.setGravity(Gravity.CENTER);
            List valList;
            valList = this.owner.minMaxValues;
            Intrinsics.checkNotNull(valList);
            // Label i starts with entry i of minMaxValues. Fewer than six entries throws
            // IndexOutOfBoundsException, and a non-CharSequence entry throws ClassCastException.
            textView.setText((CharSequence) valList.get(textViewIndex));

            // First three values go in the top row, the rest in the bottom row
            if (textViewIndex < 3) {

                minMaxLayout.addView(textView);
            } else {
                maxValuesLayout.addView(textView);
            }
        }

        rootLayout.addView(minMaxLayout);
        rootLayout.addView(maxValuesLayout);

        TextView hintTextView;
        context = this.owner.getContext();
        Intrinsics.checkNotNull(context);
        hintTextView = new TextView(context);
        hintTextView.setText(Html.fromHtml(DensityUtil.fromMarkup(owner.getString(R.string.screenoffandlock_on_desk_calibration_ideal_description))));
        // Inter-word justification needs API 26 or later.
        hintTextView.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        context = owner.getContext();
        Intrinsics.checkNotNull(context);
        // The 16dp top margin is converted to pixels for the current screen density.
        params.topMargin = DensityUtil.dpToPx(context, 16);

        rootLayout.addView(hintTextView, params);

        ProgressBar localProgressBar = this.progressBar;
        localProgressBar.setMax(100);
        // INVISIBLE rather than GONE keeps the bar's space reserved, so the button below does not
        // move when the bar is shown.
        localProgressBar.setVisibility(View.INVISIBLE);

        rootLayout.addView(localProgressBar);

        Button calibrateButton = this.calibrateButton;
        List valueList = this.owner.minMaxValues;
        Intrinsics.checkNotNull(valueList);
        // A first entry exactly equal to "-" selects the calibrate caption. Any other value
        // selects the recalibrate caption.
        calibrateButton.setText(this.owner.getString(Intrinsics.areEqual(valueList.get(0), "-") ? R.string.screenoffandlock_on_desk_calibrate_button : R.string.screenoffandlock_on_desk_recalibrate_button));
        // The click handler receives both this view and the owner panel, so it can reach the bar
        // and labels as well as the owner.
        calibrateButton.setOnClickListener(new ClickHandler(2, this, this.owner));

        rootLayout.addView(calibrateButton);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        context = owner.getContext();
        Intrinsics.checkNotNull(context);
        int padding = DensityUtil.dpToPx(context, 16);
        // The same 16dp value is used as the margin on all four sides of the panel within the
        // RelativeLayout.
        layoutParams.setMargins(padding, padding, padding, padding);
        relativeLayout.addView(rootLayout, layoutParams);


    }
}
