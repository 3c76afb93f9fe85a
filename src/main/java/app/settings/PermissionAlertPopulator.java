/*
 * Fills a custom preference view on the general tab with a permission alert. The alert is a
 * TextView holding the formatted alert string with the app name filled in. It is added to the
 * given layout, filling it, with 16 dp margins on every side.
 */
package app.settings;

import android.text.Html;
import android.text.Spanned;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.settings.ScreenOffAndLockFragment.GeneralTabFragment;
import com.nordalin.android.screenlock.R;
import prefs.ui.OnCustomViewListener;
import util.AppState;

public final class PermissionAlertPopulator implements OnCustomViewListener {

    public final GeneralTabFragment owner;

    public PermissionAlertPopulator(GeneralTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onViewCreated(RelativeLayout layout) {
        TextView view = new TextView(layout.getContext());
        Object[] args = new Object[]{this.owner.getString(R.string.app_name)};
        // The string goes through AppState.formatText and is then parsed as HTML, so it may carry
        // markup. The same Spanned also serves as the content description for screen readers.
        Spanned spanned = Html.fromHtml(AppState.formatText(this.owner.getString(R.string.permission_mi_alert, args)));
        view.setText(spanned);
        view.setContentDescription(spanned);
        ViewGroup.MarginLayoutParams params;
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        int margin = AppState.dpToPx(layout.getContext(), 16);
        params.setMargins(margin, margin, margin, margin);
        layout.addView(view, params);
    }
}
