package app.widget.config;

import android.content.Context;
import android.content.res.Resources;

import androidx.fragment.app.Fragment;

/**
 * customizer is assigned by IconPagerAdapter before the page is shown; subclasses edit customizer.icon.
 */
public abstract class IconTypeFragment extends Fragment {
    public IconCustomizer customizer;

    public abstract CharSequence getTypeName(Resources resources);

    public final void onAttach(Context context) {
        super.onAttach(context);
        context.getApplicationContext();
    }
}
