/*
 * Shared view for titled rows: createView inflates a title, summary and icon layout, bindViews
 * looks up those three children, and bind fills them from the PreferenceItem. Subclasses call
 * super in both steps and add their own widget; bindViews must run before bind, since bind writes
 * into the views it found.
 */
package prefs.ui;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordalin.android.screenlock.R;

import prefs.BaseItemView;

public abstract class PreferenceItemView extends BaseItemView {
    public ImageView iconView;
    public final PreferenceItem preference;
    public TextView summaryView;
    public TextView titleView;

    public PreferenceItemView(PreferenceItem preferenceItem, Context context, LinearLayout linearLayout) {
        super(preferenceItem, context, linearLayout);
        this.preference = preferenceItem;
    }

    @Override
    public void bind() {
        // A pro-flagged item shows its title with three spaces and "(Pro)" appended.
        this.titleView.setText(this.preference.pro ? this.preference.title + "   (Pro)" : this.preference.title);
        bindSummary();
        // Resource icon first, drawable second: when both are set, the drawable is applied last
        // and is what shows.
        bindIconRes();
        bindIconDrawable();
    }

    @Override
    public View createView(LayoutInflater layoutInflater, LinearLayout linearLayout) {
        return layoutInflater.inflate(R.layout.com_nordalin_android_igprefs_prefs_title_summery, linearLayout, false);
    }

    @Override
    public void bindViews(View view) {
        this.iconView = (ImageView) view.findViewById(R.id.igview_icon);
        this.titleView = (TextView) view.findViewById(R.id.igview_title);
        this.summaryView = (TextView) view.findViewById(R.id.igview_summery);
    }

    public final void bindIconRes() {
        PreferenceItem preferenceItem = this.preference;
        if (preferenceItem.iconRes != 0) {
            this.iconView.setVisibility(View.VISIBLE);
            this.iconView.setImageResource(preferenceItem.iconRes);
            return;
        }
        // The icon is hidden only when neither a resource nor a drawable is set, e.g. iconRes 0
        // and icon null.
        if (preferenceItem.icon == null) {
            this.iconView.setVisibility(View.GONE);
        }
    }

    public final void bindIconDrawable() {
        PreferenceItem preferenceItem = this.preference;
        if (preferenceItem.icon != null) {
            this.iconView.setVisibility(View.VISIBLE);
            this.iconView.setImageDrawable(preferenceItem.icon);
            return;
        }
        if (preferenceItem.iconRes == 0) {
            this.iconView.setVisibility(View.GONE);
        }
    }

    public final void bindSummary() {
        PreferenceItem preferenceItem = this.preference;
        if (preferenceItem.summary != null) {
            this.summaryView.setVisibility(View.VISIBLE);
            // The summary is parsed as HTML, so markup in it is rendered rather than shown
            // literally.
            this.summaryView.setText(Html.fromHtml(preferenceItem.summary));
            return;
        }
        this.summaryView.setVisibility(View.GONE);
    }
}
