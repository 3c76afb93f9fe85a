/*
 * Draws a title-and-summary row from string resource ids and passes clicks to an optional
 * listener. withSummary returns the item so it can be chained after the constructor. Subclasses
 * can change the layout or the summary through getLayout and getSummary.
 */
package com.nordalin.android.libs.settings.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordalin.android.libs.settings.SettingsAdapter;
import com.nordalin.android.libs.settings.base.SettingsItem;
import com.nordalin.android.screenlock.R;

/**
 * Row with a title and a summary that hands a click to its clickListener.
 */
public class ActionItem extends SettingsItem {

    public final int titleRes;
    /**
     * 0 means no summary, and the summary view is then hidden.
     */
    public int summaryId;
    public SettingsItem.OnClickListener clickListener;

    public ActionItem(int titleRes) {
        this.titleRes = titleRes;
    }

    public ActionItem withSummary(int summaryId) {
        this.summaryId = summaryId;
        return this;
    }

    protected int getLayout() {
        return R.layout.com_nordalin_android_igprefs_prefs_title_summery;
    }

    protected int getSummary() {
        return summaryId;
    }

    @Override
    public View getView(SettingsAdapter adapter, ViewGroup parent) {
        View view = adapter.inflate(getLayout(), parent);
        // The shared layout has an icon slot that this item never uses.
        view.findViewById(R.id.igview_icon).setVisibility(View.GONE);
        TextView title = (TextView) view.findViewById(R.id.igview_title);
        TextView summary = (TextView) view.findViewById(R.id.igview_summery);
        title.setText(titleRes);
        if (getSummary() != 0) {
            summary.setText(getSummary());
        } else {
            summary.setVisibility(View.GONE);
        }
        // Greying both texts shows that the row is disabled. The adapter separately blocks the
        // click through isClickable.
        title.setEnabled(enabled);
        summary.setEnabled(enabled);
        return view;
    }

    @Override
    public void onClick(SettingsAdapter adapter) {
        if (clickListener != null) {
            clickListener.onClick(this);
        }
    }
}
