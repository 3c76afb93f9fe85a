/*
 * Shows a single-choice dialog over a string-array resource and stores the picked value together
 * with its position, so the next dialog opens with the same row checked. The entries array is what
 * the user sees and the values array is what is stored. Both are indexed by the same position, so
 * they must have the same order and length.
 */
package com.nordalin.android.libs.settings.items;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.nordalin.android.libs.settings.SettingsAdapter;

/**
 * Choice from a string array. The chosen value is stored under the key, and its position under
 * the key plus "_index".
 */
public class ListItem extends ActionItem implements DialogInterface.OnClickListener {

    public final String key;
    public final int entriesRes;
    public final int valuesRes;

    public ListItem(String key, int titleRes, int entriesRes, int valuesRes) {
        super(titleRes);
        this.key = key;
        this.entriesRes = entriesRes;
        this.valuesRes = valuesRes;
    }

    @Override
    public void onClick(SettingsAdapter adapter) {
        // -1, used when nothing has been stored yet, opens the dialog with no row checked.
        int checked = adapter.preferences.getInt(key + "_index", -1);
        new AlertDialog.Builder(adapter.context)
                .setTitle(titleRes)
                .setSingleChoiceItems(entriesRes, checked, this)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the tapped row; for example, 2 stores the third element of the values array.
        String value = adapter.context.getResources().getStringArray(valuesRes)[which];
        adapter.preferences.edit().putString(key, value).putInt(key + "_index", which).commit();
        // Tapping a single-choice row does not close the dialog by itself, so it is dismissed
        // here.
        dialog.dismiss();
        adapter.notifyDataSetChanged();
    }
}
