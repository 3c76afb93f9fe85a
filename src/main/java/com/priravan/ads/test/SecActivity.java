/*
 * Shows the activity_sec layout without a title bar and asks the ad SDK singleton to set up a
 * banner on this activity.
 */
package com.priravan.ads.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.priravan.adssdk.control.AzadveriseControl;
import com.nordalin.android.screenlock.R;

public class SecActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_sec);
		// 横幅
		AzadveriseControl.getInstance().azInitBanner(SecActivity.this);
	}
}
