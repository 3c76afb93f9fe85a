/*
 * Stateless button handler; dismissing the dialog is all it does, so it needs no activity
 * reference.
 */
package com.nordalin.android.screenlock;

import android.content.DialogInterface;

/**
 * OK in the message dialog of the settings closes it.
 */
final class MessageOkListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
