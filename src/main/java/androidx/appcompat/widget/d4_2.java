package androidx.appcompat.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.widget.config.IconDrawable;
import app.widget.config.IconPagerAdapter;
import app.widget.config.PageChangeListener;

import com.google.android.material.tabs.TabLayout;
import com.nordalin.android.screenlock.R;

import java.util.Map;

/**
 * The app's own code, merged into one class. Built with an icon it is the power-icon customizer: a
 * preview of the icon above its Metallic and Material pages, which edit the icon in place (g). Built
 * with an id it is a task of that id; 6 fills a map with the app's links.
 */
public final class d4_2 {
    /** The settings the icon pages edit: this customizer, whose icon is g. */
    public final d4_2 a;
    public final View b;
    public final Context c;
    public final Object g;

    public d4_2(Context context, IconDrawable icon) {
        this.a = this;
        this.c = context;
        this.g = icon;
        this.b = LayoutInflater.from(context).inflate(R.layout.ig_power_icon_customizer, null);
        // The preview is the icon's callback, so every edit that invalidates the icon redraws it.
        ((ImageView) b.findViewById(R.id.imageView)).setImageDrawable(icon);
        ViewPager pager = (ViewPager) b.findViewById(R.id.view_pager);
        pager.setAdapter(new IconPagerAdapter(this, ((FragmentActivity) context).getSupportFragmentManager()));
        // Page 0 is the metallic style and page 1 the material one; the page shown is the style.
        pager.setCurrentItem(icon.metalBackground ? 0 : 1);
        pager.addOnPageChangeListener(new PageChangeListener(this));
        ((TabLayout) b.findViewById(R.id.tab_layout)).setupWithViewPager(pager);
    }

    public d4_2(Context context, int id) {
        this.a = this;
        this.c = context;
        this.b = null;
        this.g = null;
    }

    /** Runs a change on the customizer's thread, after the event that caused it. */
    public static void h(d4_2 host, Runnable change) {
        host.b.post(change);
    }

    /** Id 6: the how-to link that the drawer's how-to entry opens. */
    public final void r(Map map) {
        map.put("how_to_link", "https://howto.example/screen-lock");
    }
}
