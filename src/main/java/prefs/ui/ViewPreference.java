package prefs.ui;

import android.content.Context;
import android.widget.LinearLayout;

import prefs.BaseItemView;
import prefs.BasePreference;

/**
 * Kind 0 holds an {@link OnCustomViewListener} for a custom view;
 * any other kind holds the text of a heading.
 */
public final class ViewPreference extends BasePreference {
    public final int kind;
    public final Object value;

    /**
     * The type of value must match kind: an OnCustomViewListener for 0, otherwise a String or
     * null. A mismatch makes the item view's cast fail.
     */
    public ViewPreference(Object value, int kind) {
        super();
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final BaseItemView createItemView(Context context, LinearLayout linearLayout) {
        switch(this.kind) {
            case 0:
                return new CustomItemView(this, context, linearLayout);
            default:
                return new HeadingItemView(this, context, linearLayout);
        }
    }
}
