/*
 * Inflates the power-icon customizer layout, shows the icon in the preview and links a ViewPager
 * to a TabLayout, so the page shown both reflects and changes the icon's style. The id constructor
 * leaves view and icon null. Such an instance can serve putLinks, while post needs an instance
 * built with an icon, since only that constructor sets view.
 */
package app.widget.config;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nordalin.android.screenlock.R;

import java.util.Map;

/**
 * The app's own code, merged into one class. Built with an icon it is the power-icon customizer: a
 * preview of the icon above its Metallic and Material pages, which edit the icon in place. Built
 * with an id it is a task of that id; 6 fills a map with the app's links.
 */
public final class IconCustomizer {
    public final View view;
    public final Context context;
    public final IconDrawable icon;

    public IconCustomizer(Context context, IconDrawable icon) {
        this.context = context;
        this.icon = icon;
        // With a null parent, the layout root's layout parameters are ignored until the caller
        // attaches the view.
        this.view = LayoutInflater.from(context).inflate(R.layout.ig_power_icon_customizer, null);
        // The preview is the icon's callback, so every edit that invalidates the icon redraws it.
        ((ImageView) view.findViewById(R.id.imageView)).setImageDrawable(icon);
        ViewPager pager = (ViewPager) view.findViewById(R.id.view_pager);
        // The context must be a FragmentActivity, because the pages are fragments managed by its
        // support fragment manager.
        pager.setAdapter(new IconPagerAdapter(this, ((FragmentActivity) context).getSupportFragmentManager()));
        // Page 0 is the metallic style and page 1 the material one; the page shown is the style.
        pager.setCurrentItem(icon.metalBackground ? 0 : 1);
        // The listener is added after setCurrentItem, so it never sees the initial page selection.
        pager.addOnPageChangeListener(new PageChangeListener(this));
        ((TabLayout) view.findViewById(R.id.tab_layout)).setupWithViewPager(pager);
    }

    public IconCustomizer(Context context, int id) {
        this.context = context;
        this.view = null;
        this.icon = null;
    }

    /** Runs a change on the customizer's thread, after the event that caused it. */
    public static void post(IconCustomizer host, Runnable change) {
        host.view.post(change);
    }

    /** Id 6: the how-to link that the drawer's how-to entry opens. */
    public final void putLinks(Map map) {
        map.put("how_to_link", "https://howto.example/screen-lock");
    }
}
