/*
 * Dialog activity built entirely from its launching intent: a title, HTML body text, a layout
 * direction for the buttons and a Bundle mapping button keys to labels. Back presses are ignored,
 * and touches outside do not finish it. Each button is wired to a ButtonClickListener that carries
 * that button's key. Custom animations play as the screen appears and leaves.
 */
package com.nordalin.android.libs.global;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import listeners.ButtonClickListener;

import com.nordalin.android.screenlock.R;

import androidx.appcompat.app.AppCompatActivity;

public class IGDialog extends AppCompatActivity {

    @Override
    public final void onBackPressed() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);
        setFinishOnTouchOutside(false);

        setContentView(R.layout.com_nordalin_android_libs_global_igdialog_activity);

        TextView dialogTitle = (TextView) findViewById(R.id.dialog_title);
        TextView dialogContent = (TextView) findViewById(R.id.dialog_content);
        LinearLayout buttonsLayout = (LinearLayout) findViewById(R.id.dialog_buttons_layout);

        // A missing title shows as an empty string.
        dialogTitle.setText(
                getIntent().getStringExtra("a3586944338b877e9b4cef87aaa1c226") == null ?
                        "" : getIntent().getStringExtra("a3586944338b877e9b4cef87aaa1c226"));
        dialogContent.setText(Html.fromHtml(getIntent().getStringExtra("1efb2ff7df39e1d18be780f79732ece6")));
        // Without this extra the buttons are laid out horizontally.
        buttonsLayout.setOrientation
                (getIntent().getBooleanExtra("b819ba1fd4762fd313bde48c62bab4b8", true) ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);


        // Clears whatever the layout file placed in the container, so only buttons from the extras
        // remain.
        buttonsLayout.removeAllViews();

        Bundle buttons =
                getIntent().getBundleExtra("d783f2778188ed868a22732d281d5dae");
        // Buttons appear in the Bundle's key iteration order, which need not match the order the
        // keys were put in; a key whose value is null or not a string gets the label Not set.
        for (String key : buttons.keySet()) {
            String text = buttons.getString(key, "Not set");
            // Inflating against the parent without attaching gives the button the container's
            // layout params before addView.
            Button button = (Button) LayoutInflater.from(buttonsLayout.getContext())
                    .inflate(R.layout.com_nordalin_android_libs_global_igdialog_activity_button,
                            buttonsLayout,
                            false);
            button.setText(text);
            button.setOnClickListener(new ButtonClickListener(4, this, key));

            buttonsLayout.addView(button);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The exit animation applies to the transition that pauses this screen, and the enter
        // animation in onResume to the one that shows it.
        overridePendingTransition(0, R.anim.activity_dialog_exit_animation);
    }

    @Override
    public final void onResume() {
        super.onResume();
        overridePendingTransition(R.anim.activity_dialog_enter_animation, 0);
    }
}
