/*
 * Dialog-themed activity that lists the shake options currently enabled as a multi-choice list,
 * with checked states read from ScreenLockService's static flags. onCreate builds the item arrays
 * and then shows the dialog; checking an item and the settings and done buttons are handled by
 * separate listener objects built with this activity.
 */
package com.nordalin.android.screenlock;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

public class ScreenLockPlayPauseSettings extends Activity {

	private CharSequence[] itemNames;
	private boolean[] checkedStates;
	private boolean[] activeStates;
	/**
	 * Maps each shown row to its option index; it has one slot, which matches the single row the
	 * loop can add.
	 */
	int[] itemIds = { -1 };

	private void showToggleDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle("Active or pause").setIcon(R.drawable.ic_shake).setCancelable(false)
				.setMultiChoiceItems(itemNames, checkedStates, new ItemCheckListener(this));

		builder.setNeutralButton("Settings...", new OpenSettingsListener(this));

		builder.setPositiveButton("Done", new DoneListener(this));

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	final void openSettings() {
		Intent intent = new Intent(this, ScreenLockSettings.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			setTheme(R.style.DeviceDefaultDialogTheme);
		}

		super.onCreate(savedInstanceState);

		// Only slot 0 is filled; the other two stay false and the switch has no case for them, so
		// at most one row is produced.
		activeStates = new boolean[3];
		activeStates[0] = ScreenLockService.shakeToLockEnabled;

		int countActive = 0;

		CharSequence[] tempItemsNames = new CharSequence[activeStates.length];
		boolean[] tempCheckedStates = new boolean[activeStates.length];

		for (int i = 0; i < activeStates.length; i++) {
			switch (i) {
			case 0:
				if (activeStates[0]) {
					itemIds[countActive] = 0;
					tempItemsNames[countActive] = "Shake to lock";
					tempCheckedStates[countActive] = ScreenLockService.shakeActive;
					countActive++;
				}
				break;
			}

		}

		// Arrays are trimmed to the rows actually added; with shake-to-lock off both are empty and
		// the dialog shows only its buttons.
		itemNames = new CharSequence[countActive];
		checkedStates = new boolean[countActive];

		for (int i = 0; i < countActive; i++) {
			if (tempItemsNames[i] != null) {
				itemNames[i] = tempItemsNames[i];
				checkedStates[i] = tempCheckedStates[i];
			}
		}

		showToggleDialog();
	}
}
