package app.widget.config;

import androidx.appcompat.widget.d4_2;

import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import app.dialogs.AlertBuilder;

public final class PageChangeListener implements OnPageChangeListener {
    public final d4_2 host;


    public PageChangeListener(d4_2 host) {
        this.host = host;
    }

    public final void onPageScrolled(float v, int i1) {
    }

    /**
     * Every selection sends host an AlertBuilder tagged 7 that carries the new page position.
     */
    public final void onPageSelected(int pos) {
        AlertBuilder builder = new AlertBuilder(pos, 7, this);
        d4_2.h(host, builder);
    }

    public final void onPageScrollStateChanged(int i) {
    }
}
