/*
 * Base for rows with a title, optional summary and icon; setters store the value and refresh just
 * that part of an attached view.
 */
package prefs.ui;

import android.graphics.drawable.Drawable;

import prefs.BasePreference;

public abstract class PreferenceItem extends BasePreference {
    public Drawable icon;
    public int iconRes;
    public String summary;
    public final String title;

    public PreferenceItem(String title) {
        this.title = title;
    }

    public final void setIcon(Drawable drawable) {
        this.icon = drawable;
        if (isAttached()) {
            ((PreferenceItemView) PreferenceItemView.class.cast(this.holder)).bindIconDrawable();
        }
    }

    public final void setSummary(String summary) {
        this.summary = summary;
        if (isAttached()) {
            ((PreferenceItemView) PreferenceItemView.class.cast(this.holder)).bindSummary();
        }
    }
}
