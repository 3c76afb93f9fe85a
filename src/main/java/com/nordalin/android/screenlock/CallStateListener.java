/*
 * One-shot phone-state listener. The first ringing state it sees is reported through
 * ServicesLauncher$CallEventReceiver.handleOutgoingCall, and then it unregisters itself. Other
 * states, such as idle or off-hook, are ignored and leave it registered.
 */
package com.nordalin.android.screenlock;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Registered when a call rings. It sends the call-start broadcast for the ringing number, like an
 * outgoing call does, and then stops listening.
 */
final class CallStateListener extends PhoneStateListener {

   private final Context context;

   CallStateListener(Context context) {
      this.context = context;
   }

   @Override
   public void onCallStateChanged(int state, String phoneNumber) {
      if (state == TelephonyManager.CALL_STATE_RINGING) {
         // A hidden or unknown number arrives as null and is passed on as the empty string.
         ServicesLauncher$CallEventReceiver.handleOutgoingCall(context, phoneNumber == null ? "" : phoneNumber);
         ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).listen(this, PhoneStateListener.LISTEN_NONE);
      }
   }
}
