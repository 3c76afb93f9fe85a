package app.widget.config;

import android.content.Context;
import android.content.res.Resources;

import androidx.fragment.app.Fragment;

/**
 * settings is assigned by IconPagerAdapter before the page is shown; subclasses edit settings.icon.
 */
public abstract class IconTypeFragment extends Fragment {
    public IconCustomizer settings;

    public abstract CharSequence getTypeName(Resources resources);

    public final void onAttach(Context context) {
        super.onAttach(context);
        context.getApplicationContext();
    }
}
