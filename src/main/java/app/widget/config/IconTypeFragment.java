package app.widget.config;

import android.content.Context;
import android.content.res.Resources;

import androidx.appcompat.widget.d4_2;
import androidx.fragment.app.Fragment;

/**
 * settings is assigned by IconPagerAdapter before the page is shown; subclasses read settings.g as
 * an IconDrawable.
 */
public abstract class IconTypeFragment extends Fragment {
    public d4_2 settings;

    public abstract CharSequence getTypeName(Resources resources);

    public final void onAttach(Context context) {
        super.onAttach(context);
        context.getApplicationContext();
    }
}
