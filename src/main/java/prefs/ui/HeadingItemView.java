/*
 * Section heading for a ViewPreference of any kind other than 0: it shows value as the text of a
 * single TextView and handles no clicks.
 */
package prefs.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordalin.android.screenlock.R;

import prefs.BaseItemView;

public final class HeadingItemView extends BaseItemView {
    public final ViewPreference preference;
    public TextView headingView;

    public HeadingItemView(ViewPreference viewPreference, Context context, LinearLayout linearLayout) {
        super(viewPreference, context, linearLayout);
        this.preference = viewPreference;
    }

    @Override
    public final void bind() {
        // value must be a String or this cast throws; null keeps whatever text the layout defines.
        String str = (String) this.preference.value;
        if (str != null) {
            this.headingView.setText(str);
        }
    }

    @Override
    public final View createView(LayoutInflater layoutInflater, LinearLayout linearLayout) {
        return layoutInflater.inflate(R.layout.com_nordalin_android_igprefs_prefs_heading, linearLayout, false);
    }

    @Override
    public final void bindViews(View view) {
        // Only the heading text is looked up, and bind writes into it, so this must run before
        // bind.
        this.headingView = (TextView) view.findViewById(R.id.igview_heading);
    }
}
