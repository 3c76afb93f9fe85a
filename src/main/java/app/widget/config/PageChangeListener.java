package app.widget.config;


import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import app.dialogs.AlertBuilder;

public final class PageChangeListener implements OnPageChangeListener {
    public final IconCustomizer host;


    public PageChangeListener(IconCustomizer host) {
        this.host = host;
    }

    public final void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    /**
     * Every selection sends host an AlertBuilder tagged 7 that carries the new page position.
     */
    public final void onPageSelected(int pos) {
        AlertBuilder builder = new AlertBuilder(pos, 7, this);
        IconCustomizer.post(host, builder);
    }

    public final void onPageScrollStateChanged(int i) {
    }
}
