/*
 * Callback contract that receives a compound button and its new checked state.
 */
package app.ui;

import android.widget.CompoundButton;

public interface CheckChangeCallback {
    void onCheckedChanged(CompoundButton compoundButton, boolean isChecked);
}
