/*
 * Lets the user pick one of a ChoicePreference's entries, from a PopupMenu or from a single-choice
 * AlertDialog depending on showAsMenu. Both are built on the first tap and then reused. Either
 * path stores the picked position in selectedIndex and, if a listener is set, posts selectRunnable
 * so onItemSelected runs later on the preference's handler.
 */
package prefs.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

public final class ChoiceItemView extends PreferenceItemView implements View.OnClickListener, DialogInterface.OnClickListener, PopupMenu.OnMenuItemClickListener {
    public AlertDialog dialog;
    public PopupMenu menuHelper;
    public final ChoicePreference preference;

    public ChoiceItemView(ChoicePreference choicePreference, Context context, LinearLayout linearLayout) {
        super(choicePreference, context, linearLayout);
        this.preference = choicePreference;
    }

    @Override
    public final void bindViews(View view) {
        super.bindViews(view);
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ChoicePreference choicePreference = this.preference;
        // which is the tapped position in entries, because the dialog was built from that same
        // array.
        choicePreference.selectedIndex = which;
        OnChoiceSelectedListener onChoiceSelectedListener = choicePreference.listener;
        if (onChoiceSelectedListener != null) {
            choicePreference.handler.post(choicePreference.selectRunnable);
        }
        dialogInterface.dismiss();
        // Dropping the dialog makes the next tap rebuild it with the new selectedIndex checked; a
        // dialog cancelled without a pick keeps its old instance and old checked item.
        this.dialog = null;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // The index comes back from the extra keyed by the entry's text. Returning true keeps
        // the menu from starting the item's intent.
        Intent intent = menuItem.getIntent();
        ChoicePreference choicePreference = this.preference;
        choicePreference.selectedIndex = intent.getIntExtra(intent.getAction(), choicePreference.selectedIndex);
        if (choicePreference.listener != null) {
            choicePreference.handler.post(choicePreference.selectRunnable);
        }
        return true;
    }

    @Override
    public final void onClick(View view) {
        ChoicePreference choicePreference = this.preference;
        if (choicePreference.showAsMenu) {
            // The menu is filled only once, so later changes to entries or disabledIndices do not
            // reach a menu that already exists.
            if (this.menuHelper == null) {
                this.menuHelper = new PopupMenu(this.context, this.layout);
                for (int i = 0; i < choicePreference.entries.length; i++) {
                    // Each item carries an intent whose action and extra key are the entry text
                    // and whose extra value is its index, e.g. entry "Blue" at position 2 gives
                    // action "Blue" with extra "Blue" = 2.
                    Intent intent = new Intent((String) choicePreference.entries[i]);
                    int[] disabled = choicePreference.disabledIndices;
                    intent.putExtra((String) choicePreference.entries[i], i);
                    MenuItem item = this.menuHelper.getMenu().add(0, 0, 0, choicePreference.entries[i]);
                    if (disabled != null && disabled.length > 0) {
                        // An index in disabledIndices that equals i greys out that item; indices
                        // outside the entries range match nothing.
                        for (int index : disabled) {
                            if (i == index) {
                                item.setEnabled(false);
                            }
                        }
                    }
                    item.setIntent(intent);
                }
                this.menuHelper.setOnMenuItemClickListener(this);
            }
            // A popup that is already showing is left alone.
            this.menuHelper.show();
            return;
        }
        if (this.dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
            builder.setCancelable(true);
            CharSequence[] entries = choicePreference.entries;
            int selectedIndex = choicePreference.selectedIndex;
            builder.setSingleChoiceItems(entries, selectedIndex, this);
            this.dialog = builder.create();
        }
        this.dialog.show();
    }
}
