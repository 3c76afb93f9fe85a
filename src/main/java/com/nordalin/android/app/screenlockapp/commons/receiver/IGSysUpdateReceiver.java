package com.nordalin.android.app.screenlockapp.commons.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import events.BusEvent;

import events.EventBus;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes the pinned-shortcut broadcast on to the event bus as a BusEvent with the same action
 * string and no payload.
 */
public final class IGSysUpdateReceiver
    extends BroadcastReceiver
{

    public IGSysUpdateReceiver()
    {
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        String action = intent.getAction();
        // A null action or any other action is ignored.
        if(action != null && action.equals("com.nordalin.android.intent.ACTION_PINED_SHORTCUT_CREATED"))
            EventBus.post(new BusEvent("com.nordalin.android.intent.ACTION_PINED_SHORTCUT_CREATED", null));
    }
}
