/*
 * Reports ViewPager page selections to the icon customizer and ignores scrolling.
 */
package app.widget.config;


import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import app.dialogs.SelectionAction;

public final class PageChangeListener implements OnPageChangeListener {
    public final IconCustomizer host;


    public PageChangeListener(IconCustomizer host) {
        this.host = host;
    }

    public final void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    /**
     * Every selection sends host a SelectionAction tagged 7 that carries the new page position.
     */
    public final void onPageSelected(int pos) {
        SelectionAction action = new SelectionAction(pos, 7, this);
        // Sent through IconCustomizer's static post; position 0 is the metallic page and 1 the
        // material page, in IconPagerAdapter's order.
        IconCustomizer.post(host, action);
    }

    public final void onPageScrollStateChanged(int state) {
    }
}
