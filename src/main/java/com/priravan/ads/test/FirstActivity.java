/*
 * Test screen for an ad SDK. It shows a title-less layout with two buttons and passes a hidden
 * LinearLayout, a TextView and an ImageView to the SDK singleton's text-link setup. Both buttons
 * open SecActivity.
 */
package com.priravan.ads.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priravan.adssdk.control.AzadveriseControl;
import com.nordalin.android.screenlock.R;

public class FirstActivity extends Activity implements View.OnClickListener {
	private Button bannerButton, popButton;
	private LinearLayout layout;
	private TextView mTextView;
	private ImageView mImageView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or the framework throws once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_first);
		layout = (LinearLayout) findViewById(R.id.fade_out);
		mTextView = (TextView) findViewById(R.id.old_tv_style);
		mImageView = (ImageView) findViewById(R.id.swipe_up);
		bannerButton = (Button) findViewById(R.id.take_down);
		popButton = (Button) findViewById(R.id.zoom_in_out);
		bannerButton.setOnClickListener(this);
		popButton.setOnClickListener(this);
		// The container starts GONE, and nothing in this class makes it visible again before the
		// three views go to azInitTextLink.
		layout.setVisibility(View.GONE);
		AzadveriseControl.getInstance().azInitTextLink(FirstActivity.this,
				layout, mTextView, mImageView);

	}

	@Override
	public void onClick(View v) {
		// The two cases do the same thing: each starts SecActivity with no extras.
		switch (v.getId()) {

		case R.id.take_down:
			Intent intent = new Intent(FirstActivity.this, SecActivity.class);
			startActivity(intent);
			break;
		case R.id.zoom_in_out:
			Intent popIntent = new Intent(FirstActivity.this, SecActivity.class);
			startActivity(popIntent);
			break;
		}
	}
}
