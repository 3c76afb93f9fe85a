/*
 * Serves the two icon style pages to a ViewPager, metallic at position 0 and material at position
 * 1, creating both fragments up front. Both pages get the same IconCustomizer, so they read and
 * edit one customizer.icon.
 */
package app.widget.config;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

import androidx.appcompat.app.AppCompatActivity;

public final class IconPagerAdapter extends FragmentPagerAdapter {
    public final ArrayList fragments = new ArrayList();
    public final IconCustomizer host;

    public IconPagerAdapter(IconCustomizer host, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.host = host;

        fragments.add(new MetallicIconFragment());
        fragments.add(new MaterialIconFragment());

        // This must happen before a page starts, since both fragments read customizer in onStart.
        for (Object element : this.fragments) {
            ((IconTypeFragment) element).customizer = this.host;
        }
    }

    public final Fragment getItem(int pos) {
        return (Fragment) this.fragments.get(pos);
    }

    public final int getCount() {
        return this.fragments.size();
    }

    public final CharSequence getPageTitle(int pos) {
        // The title text comes from each fragment's getTypeName, using resources from
        // host.context.
        return ((IconTypeFragment) this.fragments.get(pos)).getTypeName(((AppCompatActivity) this.host.context).getResources());
    }
}
