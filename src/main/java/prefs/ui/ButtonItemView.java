/*
 * Row view for a ButtonPreference: a tap anywhere on the row posts the preference's shared
 * clickRunnable to its handler, which later calls onPressed, so the listener runs after the click
 * returns. A tap with no listener set posts nothing.
 */
package prefs.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public final class ButtonItemView extends PreferenceItemView implements View.OnClickListener {
    public final ButtonPreference preference;

    public ButtonItemView(ButtonPreference buttonPreference, Context context, LinearLayout linearLayout) {
        super(buttonPreference, context, linearLayout);
        this.preference = buttonPreference;
    }

    @Override
    public final void bindViews(View view) {
        super.bindViews(view);
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        ButtonPreference buttonPreference = this.preference;
        if (buttonPreference.listener != null) {
            buttonPreference.handler.post(buttonPreference.clickRunnable);
        }
    }
}
