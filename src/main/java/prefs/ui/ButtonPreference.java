package prefs.ui;

import android.content.Context;
import android.widget.LinearLayout;

import prefs.BaseItemView;

/**
 * Clickable row with no stored value. The same clickRunnable is reposted on every tap and passes
 * the preference to the listener.
 */
public final class ButtonPreference extends PreferenceItem {
    public OnPressListener listener;
    public final DispatchRunnable clickRunnable = new DispatchRunnable(this, 2);

    public ButtonPreference(String title) {
        super(title);
    }

    @Override
    public final BaseItemView createItemView(Context context, LinearLayout linearLayout) {
        return new ButtonItemView(this, context, linearLayout);
    }
}
