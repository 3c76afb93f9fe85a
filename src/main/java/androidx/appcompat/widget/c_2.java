package androidx.appcompat.widget;

import android.view.View;

import events.EventBus;
import app.ralvafen.panels.ScreenOffNotificationFragment;
import app.ralvafen.panels.ShortcutFragment;

import com.nordalin.android.app.screenlockapp.base.DetailsActivity;
import com.nordalin.android.libs.global.IGDialog;

import events.ColorEvent;

/**
 * Merged click listeners. 2 and 3 leave a panel's editor unsaved, the way its OK button leaves
 * after saving; 4 hands a pressed IGDialog button on by its key and closes the dialog.
 */
public final class c_2 implements View.OnClickListener {
    public final int a;
    public final Object b;
    public final Object c;

    public c_2(int id, Object owner, Object arg) {
        this.a = id;
        this.b = owner;
        this.c = arg;
    }

    @Override
    public final void onClick(View view) {
        switch (a) {
            case 2:
                ((ScreenOffNotificationFragment) b).handleBack((DetailsActivity) c);
                return;
            case 3:
                ((ShortcutFragment) b).handleBack((DetailsActivity) c);
                return;
            default:
                EventBus.post(new ColorEvent((String) c, null));
                ((IGDialog) b).finish();
        }
    }
}
