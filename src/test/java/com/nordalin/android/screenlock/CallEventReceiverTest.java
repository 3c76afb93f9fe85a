/*
 * Checks that ServicesLauncher$CallEventReceiver turns a dialled call, and the phone going idle
 * afterwards, into two app broadcasts in that order. The receiver is called directly, so no
 * registration or manifest filter is involved.
 */
package com.nordalin.android.screenlock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.telephony.TelephonyManager;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CallEventReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aDialledCallAndItsEndAreBroadcast() {
        ServicesLauncher$CallEventReceiver receiver = new ServicesLauncher$CallEventReceiver();
        // The dialled number rides in the outgoing-call extra; only the resulting broadcast's
        // action is checked.
        receiver.onReceive(app, new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "5551234"));
        receiver.onReceive(app, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Broadcasts are recorded in send order, so index 0 belongs to the dialled call and index
        // 1 to the idle state; the action strings are matched as they stand.
        assertEquals("com.nordalin.android.82010115cdaf739f5a97a5fd9f29bed9_F", sent.get(0).getAction());
        assertEquals("com.nordalin.android.feab186f3d01f4a7b2a8286c27e7ec79_F", sent.get(1).getAction());
    }
}
