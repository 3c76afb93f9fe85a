/*
 * Dismisses the dialog it was called for, whichever button was pressed.
 */
package com.nordalin.android.screenlock;

import android.content.DialogInterface;

/**
 * OK in the widget help dialog closes it.
 */
final class WidgetOkListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
