/*
 * Shows the activity_thr layout without a title bar and asks the ad SDK singleton to set up a
 * pop-up ad on this activity.
 */
package com.priravan.ads.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.priravan.adssdk.control.AzadveriseControl;
import com.nordalin.android.screenlock.R;

public class ThrActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature is requested even before super.onCreate; it only has to come before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_thr);
		// Pop
		AzadveriseControl.getInstance().azInitPopad(ThrActivity.this);
	}
}
