/*
 * Binds a tab fragment to the screen-off service. On connect it takes the service out of the
 * ServiceBinder and stores it in the tab's service field. On disconnect it sets that field back to
 * null, so the field is null after the service drops.
 */
package app.settings;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.service.ServiceBinder;
import app.settings.ScreenOffAndLockFragment.TabFragment;
import com.nordalin.android.app.screenlockapp.screenoffandlock.services.ScreenOffAndLockService;

public final class ScreenOffServiceConnection implements ServiceConnection {

    public final TabFragment owner;

    public ScreenOffServiceConnection(TabFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        ScreenOffAndLockService service = (ScreenOffAndLockService) ((ServiceBinder) binder).service;
        this.owner.service = service;
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        this.owner.service = null;
    }
}
