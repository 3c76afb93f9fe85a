/*
 * Keeps the screen-lock service running across boot, unlock and app updates. For a locked or
 * normal boot, a user-present event or this package being replaced, it starts
 * ScreenOffAndLockService when ServiceHelper reports it is not running. After an update it also
 * opens MessagingActivity with a fixed action, in a new task with no animation and no recents
 * entry.
 */
package com.nordalin.android.app.screenlockapp.commons.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nordalin.android.app.screenlockapp.base.MessagingActivity;
import com.nordalin.android.app.screenlockapp.screenoffandlock.services.ScreenOffAndLockService;

import kotlin.jvm.internal.Intrinsics;

import helpers.ServiceHelper;

public final class IGStartReceiver
    extends BroadcastReceiver
{

    public IGStartReceiver()
    {
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        String action = intent.getAction();
        if(action != null)
        {
            // Any other action returns here without touching the service, and a null action skips
            // the whole block, so unrelated broadcasts do nothing.
            switch(action)
            {
            case Intent.ACTION_LOCKED_BOOT_COMPLETED:
                break;

            case Intent.ACTION_BOOT_COMPLETED:
                break;

            case Intent.ACTION_USER_PRESENT:
                break;

            case Intent.ACTION_MY_PACKAGE_REPLACED:
                break;

            default:
                return;
            }
            if(!ServiceHelper.isServiceRunning(context.getApplicationContext()))
                ScreenOffAndLockService.start(context.getApplicationContext());
            if(Intrinsics.areEqual(intent.getAction(), Intent.ACTION_MY_PACKAGE_REPLACED))
            {
                // The intent names the receiver's context but is started from the application
                // context, which is why FLAG_ACTIVITY_NEW_TASK must be set.
                Intent messagingIntent = new Intent(context, MessagingActivity.class);
                messagingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                messagingIntent.setAction("a94afe1ee1ba131a417737f181f16415");
                context.getApplicationContext().startActivity(messagingIntent);
            }
        }
    }
}
