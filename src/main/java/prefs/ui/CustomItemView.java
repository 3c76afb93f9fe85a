/*
 * Item view for a kind-0 ViewPreference: it inflates an empty custom layout and hands it to the
 * OnCustomViewListener stored in value, so caller code can add its own content.
 */
package prefs.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nordalin.android.screenlock.R;

import prefs.BaseItemView;

public final class CustomItemView extends BaseItemView {
    public final ViewPreference source;

    public CustomItemView(ViewPreference viewPreference, Context context, LinearLayout linearLayout) {
        super(viewPreference, context, linearLayout);
        this.source = viewPreference;
    }

    /**
     * Nothing to refresh here: the content belongs to the listener and is filled in bindViews.
     */
    @Override
    public final void bind() {
    }

    @Override
    public final View createView(LayoutInflater layoutInflater, LinearLayout linearLayout) {
        return layoutInflater.inflate(R.layout.com_nordalin_android_igprefs_prefs_custom, linearLayout, false);
    }

    @Override
    public final void bindViews(View view) {
        ViewPreference viewPreference = this.source;
        // A null value leaves the layout empty; the cast needs the layout's root to be a
        // RelativeLayout.
        if (viewPreference.value != null) {
            ((OnCustomViewListener) viewPreference.value).onViewCreated((RelativeLayout) view);
        }
    }
}
