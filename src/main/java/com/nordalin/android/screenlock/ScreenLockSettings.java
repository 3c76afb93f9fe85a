/*
 * Settings screen built from an XML preference file. onCreate looks up each preference, sets
 * summaries from stored values, attaches click listeners and disables dependent entries whose
 * parent checkbox is off. While resumed, it listens for preference changes to keep summaries and
 * enabled states in step. Any change to the notification or shake keys starts
 * ScreenLockNotification, which re-applies those settings. Lock and unlock sounds are picked with
 * the system ringtone picker; onActivityResult stores each pick with its title.
 */
package com.nordalin.android.screenlock;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.provider.Settings;

public class ScreenLockSettings extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

	SharedPreferences preferences;
	Preference goProPref;
	Preference shortcutPref;
	Preference widgetPref;
	CheckBoxPreference shakeToLockPref;
	CheckBoxPreference shakeDelayedPref;
	ListPreference sysAnimationPref;
	Preference animationPreviewPref;
	CheckBoxPreference vibrateOnLockPref;
	ListPreference vibrateStrengthPref;
	CheckBoxPreference lockSoundEnabledPref;
	Preference lockSoundPref;
	CheckBoxPreference onAnimationStartPref;
	CheckBoxPreference unlockSoundEnabledPref;
	Preference unlockSoundPref;

	/**
	 * Not cancelable, so it only closes through its OK button.
	 */
	private void showMessage(CharSequence message, int icon) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle(R.string.etc_information).setIcon(icon).setCancelable(false).setMessage(message);

		builder.setPositiveButton(R.string.etc_button_ok, new MessageOkListener());

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Opens the ringtone picker limited to notification sounds. An empty stored value asks the
	 * picker to offer the default entry; otherwise the stored URI is passed so the current choice
	 * is preselected. The pick returns to onActivityResult under requestCode.
	 */
	final void pickRingtone(String title, String key, int requestCode) {
		Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);

		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, title);

		String stored = preferences.getString(key, "");
		if (stored.equals("")) {
			intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
		} else {
			intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(stored));
		}

		startActivityForResult(intent, requestCode);
	}

	/**
	 * ScreenLockLauncher forwards this flag to the lock activity it starts.
	 */
	protected void launchPreview() {
		Intent intent = new Intent(this, ScreenLockLauncher.class);
		intent.putExtra("com.nordalin.android.screenlock.ANIMATION_PREVIEW", true);
		startActivity(intent);
	}

	protected void showWidgetDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		String message = " 1. Go to Home screen\n 2. Long click on empty space\n"
				+ " 3. Select Widget from list\n 4. Click Screen Lock";

		builder.setTitle(R.string.etc_adding_widget).setMessage(message).setCancelable(true);

		builder.setPositiveButton("Ok", new WidgetOkListener());

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Sends the launcher's install-shortcut broadcast; the shortcut opens ScreenLockLauncher with
	 * the lock icon and the app name.
	 */
	protected void createShortcut() {
		Intent shortcutIntent = new Intent(this, ScreenLockLauncher.class);

		Intent intent = new Intent();
		intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));

		Parcelable iconResource = Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.drawable.ic_locknow);
		intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
		intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");

		getApplicationContext().sendBroadcast(intent);
	}

	/**
	 * Tries the store app's market: scheme first; if starting it throws, for example when no app
	 * handles that scheme, it opens the web page for the same package.
	 */
	protected void openStorePage() {
		try {
			Intent rateIntent = new Intent(Intent.ACTION_VIEW);
			rateIntent.setData(Uri.parse("market://details?id=com.nordalin.android.screenlockpro"));
			startActivity(rateIntent);
		} catch (Exception e) {
			Intent rateIntent = new Intent(Intent.ACTION_VIEW);
			rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.nordalin.android.screenlockpro"));
			startActivity(rateIntent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent output) {
		switch (requestCode) {
		// Unlock-sound picker result; the next case handles the lock sound. Each stores the URI
		// string and its title together, so the summary set in onCreate matches the saved sound; a
		// null URI leaves the stored values unchanged.
		case 1012197901:
			if (resultCode == RESULT_OK) {
				Uri uri = output.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
				if (uri != null) {
					Ringtone ringtone = RingtoneManager.getRingtone(this, uri);
					String title = ringtone.getTitle(this);
					preferences.edit()
							.putString("unlockSound", uri.toString())
							.putString("unlockSoundTitle", title)
							.commit();
					unlockSoundPref.setSummary(title);
				}
			}
			break;
		case 1012197902:
			if (resultCode == RESULT_OK) {
				Uri uri = output.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
				if (uri != null) {
					Ringtone ringtone = RingtoneManager.getRingtone(this, uri);
					String title = ringtone.getTitle(this);
					preferences.edit().putString("lockSound", uri.toString())
							.putString("lockSoundTitle", title)
							.commit();
					lockSoundPref.setSummary(title);
				}
			}
			break;
		default:
			super.onActivityResult(requestCode, resultCode, output);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			setTheme(R.style.DeviceDefaultTheme);
		}

		super.onCreate(savedInstanceState);

		// Preferences must be inflated before any findPreference call below, or those lookups
		// return null.
		addPreferencesFromResource(R.xml.settings);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		/* Go pro */
		goProPref = findPreference("goPro");
		goProPref.setOnPreferenceClickListener(new GoProPrefListener(this));

		/* Create shortcut */
		shortcutPref = findPreference("createShortcut");
		shortcutPref.setOnPreferenceClickListener(new ShortcutPrefListener(this));

		/* Use widget */
		widgetPref = findPreference("useWidget");
		widgetPref.setOnPreferenceClickListener(new WidgetPrefListener(this));

		/* Shake to lock */
		shakeToLockPref = (CheckBoxPreference) findPreference("shakeToLock");
		shakeDelayedPref = (CheckBoxPreference) findPreference("shakeToLockDelayed");
		// Dependent entries start disabled when their parent checkbox is off;
		// onSharedPreferenceChanged keeps them in step afterwards.
		if (!shakeToLockPref.isChecked()) {
			shakeDelayedPref.setEnabled(false);
		}

		/* Animation */
		sysAnimationPref = (ListPreference) findPreference("selectSysAnimation");
		AnimationPicker.setup(sysAnimationPref);
		// getEntry gives the label of the stored value, so the summary shows the current choice.
		sysAnimationPref.setSummary(sysAnimationPref.getEntry());

		/* Animation preview */
		animationPreviewPref = findPreference("selectedAnimationPreview");
		animationPreviewPref.setOnPreferenceClickListener(new AnimationPreviewPrefListener(this));

		/* Vibrate on lock */
		vibrateOnLockPref = (CheckBoxPreference) findPreference("vibrateOnLock");
		vibrateStrengthPref = (ListPreference) findPreference("vibrateStrengthOnLock");
		vibrateStrengthPref.setSummary(vibrateStrengthPref.getEntry());
		if (!vibrateOnLockPref.isChecked()) {
			vibrateStrengthPref.setEnabled(false);
		}

		/* Lock sound */
		lockSoundEnabledPref = (CheckBoxPreference) findPreference("lockSoundEnabled");
		onAnimationStartPref = (CheckBoxPreference) findPreference("onAnimationStart");
		lockSoundPref = findPreference("lockSound");
		lockSoundPref.setSummary(preferences.getString("lockSoundTitle", "Default"));
		lockSoundPref.setOnPreferenceClickListener(new LockSoundPrefListener(this));
		if (!lockSoundEnabledPref.isChecked()) {
			lockSoundPref.setEnabled(false);
			onAnimationStartPref.setEnabled(false);
		}

		/* Unlock sound */
		unlockSoundEnabledPref = (CheckBoxPreference) findPreference("unlockSoundEnabled");
		unlockSoundPref = findPreference("unlockSound");
		unlockSoundPref.setSummary(preferences.getString("unlockSoundTitle", "Default"));
		unlockSoundPref.setOnPreferenceClickListener(new UnlockSoundPrefListener(this));
		if (!unlockSoundEnabledPref.isChecked()) {
			unlockSoundPref.setEnabled(false);
		}
		
		// An optional "oops" string extra is shown as a dialog when the screen opens.
		String message = getIntent().getStringExtra("oops");
		if(message != null){
			showMessage(message, R.drawable.ic_shake);
		}
	}

	@Override
	protected void onPause() {
		// Registered only between onResume and onPause, so changes made while paused do not reach
		// the handler below.
		preferences.unregisterOnSharedPreferenceChangeListener(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		preferences.registerOnSharedPreferenceChangeListener(this);
		super.onResume();
	}

	@SuppressLint({ "InlinedApi", "NewApi" })
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		if (key.equals("selectSysAnimation")) {
			sysAnimationPref.setSummary(sysAnimationPref.getEntry());

			// Any choice other than "None" checks the system transition animation scale, from the
			// Global setting on API 17 and later and the System one before. A scale of 1.0 shows
			// nothing; a scale of 0 shows the warning with a version-specific hint.
			if (!sysAnimationPref.getEntry().toString().equals("None")) {
				String message = "Animations are off in your device.\n\n";
				float scale = 0.0F;

				try {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
						scale = Settings.Global.getFloat(getContentResolver(), Settings.Global.TRANSITION_ANIMATION_SCALE);
					} else {
						scale = Settings.System.getFloat(getContentResolver(), Settings.System.TRANSITION_ANIMATION_SCALE);
					}

					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
						message += "Make sure \"Setting > Developer options > Transition animation scale\" is not set to \"Animation off\".";
					} else {
						message += "Make sure \"Settings > Display > Animation\" > \"All animations\" should be selected.";
					}
				} catch (Settings.SettingNotFoundException e) {
					// Unknown scale is treated as animations off
				}

				if (scale <= 0) {
					message += "\n\nUnless you change it, animations will not be visible.";
					showMessage(message, R.drawable.ic_locknow);
				}
			}
		} else if (key.equals("useNotification")
				|| key.equals("shakeToLock")
				|| key.equals("shakeToLockDelayed")) {
			// The delayed option can only be changed while shake-to-lock is checked.
			if (key.equals("shakeToLock")) {
				if (shakeToLockPref.isChecked()) {
					shakeDelayedPref.setEnabled(true);
				} else {
					shakeDelayedPref.setEnabled(false);
				}
			}

			// ScreenLockNotification re-reads these settings and starts or stops the service and
			// the ongoing notification to match; NO_HISTORY keeps it out of the back stack.
			Intent intent = new Intent(this, ScreenLockNotification.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(intent);
		} else if (key.equals("vibrateOnLock")) {
			if (vibrateOnLockPref.isChecked()) {
				vibrateStrengthPref.setEnabled(true);
			} else {
				vibrateStrengthPref.setEnabled(false);
			}
		} else if (key.equals("vibrateStrengthOnLock")) {
			// Summary refreshed to the label of the newly stored strength.
			vibrateStrengthPref.setSummary(vibrateStrengthPref.getEntry());
		} else if (key.equals("lockSoundEnabled")) {
			if (lockSoundEnabledPref.isChecked()) {
				lockSoundPref.setEnabled(true);
				onAnimationStartPref.setEnabled(true);
			} else {
				lockSoundPref.setEnabled(false);
				onAnimationStartPref.setEnabled(false);
			}
		} else if (key.equals("unlockSoundEnabled")) {
			if (unlockSoundEnabledPref.isChecked()) {
				unlockSoundPref.setEnabled(true);
			} else {
				unlockSoundPref.setEnabled(false);
			}
		}

	}

}
