/*
 * Turns phone-state and outgoing-call broadcasts into the app's own call broadcasts, keeping one
 * static callActive flag that onReceive and handleOutgoingCall share. A ringing state with no call
 * active sets the flag and registers a CallStateListener for call-state changes. An idle state
 * after an active call clears the flag and sends a second broadcast. An outgoing call sets the
 * flag and hands the number to handleOutgoingCall, which either sends the call-start broadcast or
 * clears the flag again.
 */
package com.nordalin.android.screenlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public final class ServicesLauncher$CallEventReceiver extends BroadcastReceiver {

   private static final String TAG = ServicesLauncher$CallEventReceiver.class.getName();

   /**
    * Static, so every instance of this receiver sees the same value; it stops repeated ringing or
    * outgoing broadcasts during one call from registering the listener or sending twice.
    */
   private static boolean callActive = false;

   /**
    * Sends the call-start broadcast only for dialable numbers. For example, "*123#" sends nothing
    * and "5551234" sends it.
    * A service code is no call, so it clears callActive again.
    */
   static void handleOutgoingCall(Context context, String number) {
      // Numbers with * or # are service codes, not real calls
      if (!number.matches(".*[\\*|#]+.*"))
          context.sendBroadcast(new Intent("com.nordalin.android.82010115cdaf739f5a97a5fd9f29bed9_F"));
      else
          callActive = false;
   }

   @Override
    public final void onReceive(Context context, Intent intent) {

       if (intent.getAction().equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
           if (intent.getStringExtra(TelephonyManager.EXTRA_STATE).equals(TelephonyManager.EXTRA_STATE_RINGING)) {
               if (!callActive) {
                   callActive = true;
                   TelephonyManager telephonyManager =
                           (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                   CallStateListener callStateListener = new CallStateListener(context);
                   telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
               }
           } else if (intent.getStringExtra(TelephonyManager.EXTRA_STATE).equals(TelephonyManager.EXTRA_STATE_IDLE)) {
               // After a service code such as "*123#" the flag is already false, so the idle
               // broadcast that follows sends nothing.
               if (callActive) {
                   callActive = false;
                   context.sendBroadcast(new Intent("com.nordalin.android.feab186f3d01f4a7b2a8286c27e7ec79_F"));
               }
           }
       } else if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
           if (!callActive) {
               callActive = true;
               String phoneNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
               handleOutgoingCall(context, phoneNumber);
           }
       }
    }
}
