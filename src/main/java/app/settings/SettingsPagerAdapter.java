package app.settings;

import java.util.ArrayList;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.settings.ScreenOffAndLockFragment.AdvancedTabFragment;
import app.settings.ScreenOffAndLockFragment.GeneralTabFragment;
import app.settings.ScreenOffAndLockFragment.PersonalizationTabFragment;
import app.settings.ScreenOffAndLockFragment.TabFragment;
import app.settings.ScreenOffAndLockFragment.WorkaroundTabFragment;

/**
 * Pager adapter over four fixed settings tabs. The list order set here is the page order, so
 * positions 0 to 3 are General, Personalization, Advanced and Workaround.
 */
public final class SettingsPagerAdapter extends FragmentPagerAdapter {

    public final ArrayList tabs;
    public final ScreenOffAndLockFragment host;

    public SettingsPagerAdapter(ScreenOffAndLockFragment host, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.host = host;
        this.tabs = new ArrayList();
        this.tabs.add(new GeneralTabFragment());
        this.tabs.add(new PersonalizationTabFragment());
        this.tabs.add(new AdvancedTabFragment());
        this.tabs.add(new WorkaroundTabFragment());
    }

    @Override
    public final int b() {
        return this.tabs.size();
    }

    @Override
    public final CharSequence c(int position) {
        // Titles are asked of each tab on demand, so every entry must be a TabFragment. A position
        // outside 0 to 3 throws from get.
        return ((TabFragment) this.tabs.get(position)).getTitle(this.host.o());
    }

    @Override
    public final Fragment f(int position) {
        return (Fragment) this.tabs.get(position);
    }
}
