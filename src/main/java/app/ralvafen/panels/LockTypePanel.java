/*
 * Builds a lock-type settings panel: a choice preference listing the admin and smart lock entries,
 * whose summary names whichever lock flag is set in the screen-off-and-lock preferences, and below
 * it a separate group holding a view preference filled by a LayoutFiller. buildSettings finds
 * frameContainer through getView(), so it can only run once the fragment's view exists.
 * createContentView returns null and handleBack always reports true.
 */
package app.ralvafen.panels;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.parcel.creators.ItemGroup;
import app.settings.ScreenOffAndLockFragment;
import prefs.ui.FrameContainer;
import kotlin.jvm.internal.Intrinsics;
import prefs.ui.ChoicePreference;
import prefs.ui.ViewPreference;

import com.nordalin.android.app.screenlockapp.base.DetailsActivity;
import com.nordalin.android.screenlock.R;

import java.util.LinkedHashMap;

public final class LockTypePanel extends SettingsPanelFragment {

    public final LinkedHashMap entries;

    public LockTypePanel() {
        this.entries = new LinkedHashMap();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.entries.clear();
    }

    @Override
    public final void buildSettings(DetailsActivity detailsActivity) {
        Intrinsics.checkNotNullParameter(detailsActivity, "detailsActivity");
        String title = this.getString(R.string.lock_types);
        ChoicePreference choicePreference = new ChoicePreference(title, true);
        CharSequence entry1 = getString(R.string.lock_admin);

        Intrinsics.checkNotNullExpressionValue(entry1, "getString(R.string.lock_admin)");
        CharSequence entry2 = getString(R.string.lock_smart);

        CharSequence[] choices = {entry1, entry2};

        Intrinsics.checkNotNullExpressionValue(entry2, "getString(R.string.lock_smart)");
        choicePreference.entries = choices;
        SharedPreferences preferences;
        String entry;
        boolean lockEnabled;
        preferences = ScreenOffAndLockFragment.getPrefs(requireContext());
        // The admin flag is checked first, so if both flags are stored true the summary shows the
        // admin entry; if neither is true, no summary is set at all.
        lockEnabled = preferences.getBoolean("d90343b79d774fd455ddaad65e36792a", false);
        if (lockEnabled) {
            entry = getString(R.string.lock_admin);
            choicePreference.setSummary(entry);
        } else {
            preferences = ScreenOffAndLockFragment.getPrefs(requireContext());
            lockEnabled = preferences.getBoolean("3b26dd5a65674e9281b07570d4fa4ae5", false);
            if (lockEnabled) {
                entry = getString(R.string.lock_smart);
                choicePreference.setSummary(entry);
            }
        }
        // Selections go to a PanelCallback bound to this panel with the value 20; the same class
        // with 19 serves the landscape toggle in RalvaFenSettingsPanel.
        choicePreference.listener = new PanelCallback(this, 20);
        LayoutFiller fillerPanel = new LayoutFiller(this, 1);
        ViewPreference viewPreference = new ViewPreference(fillerPanel, 0);
        View view = getView();
        // Throws NullPointerException if this runs before the view is created or after it is
        // destroyed.
        Intrinsics.checkNotNull(view);
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.frameContainer);
        ViewGroup viewGroup = frameLayout;
        FrameContainer frameContainer = new FrameContainer(viewGroup);
        // Each preference gets its own ItemGroup, added to the container before being filled; the
        // choice group is added first, then the view-preference group.
        ItemGroup itemList = new ItemGroup(0);
        frameContainer.add(itemList);
        itemList.add(choicePreference);
        ItemGroup listGroup = new ItemGroup(0);
        frameContainer.add(listGroup);
        listGroup.add(viewPreference);
    }

    @Override
    public final boolean handleBack(DetailsActivity detailsActivity) {
        Intrinsics.checkNotNullParameter(detailsActivity, "detailsActivity");
        // Returns true with no other work, unlike RalvaFenSettingsPanel, which returns false in
        // admin mode after swapping panels.
        return true;
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return null;
    }

    @Override
    public final String getTitle() {
        String string = this.getString(R.string.screenoffandlock_launcher_option);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.scree\u2026fandlock_launcher_option)");
        return string;
    }
}
