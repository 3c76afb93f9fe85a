package prefs.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import dialog.AppDialog;
import dialog.DialogBuilder;
import dialog.DialogParams;

import menu.MenuEntry;
import menu.MenuModel;
import menu.PopupController;

import popup.AnchoredPopup;

/**
 * Opens a popup menu when showAsMenu is set, otherwise a single-choice dialog. Each is built on
 * the first tap and reused, so later changes to entries or disabledIndices are not shown in it.
 */
public final class ChoiceItemView extends PreferenceItemView implements View.OnClickListener, DialogInterface.OnClickListener {
    public AppDialog dialog;
    public AnchoredPopup menuHelper;
    public final ChoicePreference preference;

    public ChoiceItemView(ChoicePreference choicePreference, Context context, LinearLayout linearLayout) {
        this.preference = choicePreference;
        super(choicePreference, context, linearLayout);
    }

    @Override // prefs.ui.PreferenceItemView, prefs.BaseItemView
    public final void bindViews(View view) {
        super.bindViews(view);
        view.setOnClickListener(this);
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        ChoicePreference choicePreference = this.preference;
        choicePreference.selectedIndex = which;
        OnChoiceSelectedListener onChoiceSelectedListener = choicePreference.listener;
        if (onChoiceSelectedListener != null) {
            choicePreference.handler.post(choicePreference.selectRunnable);
        }
        dialogInterface.dismiss();
        // Dropping the dialog makes the next tap rebuild it, checked on the new selectedIndex.
        this.dialog = null;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChoicePreference choicePreference = this.preference;
        boolean anchored = true;
        if (choicePreference.showAsMenu) {
            if (this.menuHelper == null) {
                this.menuHelper = new AnchoredPopup(this.context, this.layout);
                for (int i = 0; i < choicePreference.entries.length; i++) {
                    // Each entry's text becomes the intent action and also the key of an extra
                    // holding its index. Entries must therefore be Strings.
                    Intent intent = new Intent((String) choicePreference.entries[i]);
                    int[] disabled = choicePreference.disabledIndices;
                    intent.putExtra((String) choicePreference.entries[i], i);
                    MenuEntry item = ((MenuModel) this.menuHelper.menu).addEntry(0, 0, 0, choicePreference.entries[i]);
                    // Each index in disabledIndices disables the entry at that position. Values
                    // out of range match no entry.
                    if (disabled != null && disabled.length > 0) {
                        for (int index : disabled) {
                            if (i == index) {
                                item.setEnabled(false);
                            }
                        }
                    }
                    item.intent = intent;
                }
                this.menuHelper.listener = this;
            }
            PopupController popupController = (PopupController) this.menuHelper.helper;
            if (!popupController.isShowing()) {
                // A popup that is already showing is left alone. One with no anchor is not shown
                // and the click throws IllegalStateException.
                if (popupController.anchor == null) {
                    anchored = false;
                } else {
                    popupController.showPopup(0, 0, false, false);
                }
            }
            if (!anchored) {
                throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
            }
            return;
        }
        if (this.dialog == null) {
            DialogBuilder builder = new DialogBuilder(this.context);
            DialogParams params = (DialogParams) builder.params;
            params.cancelable = true;
            CharSequence[] entries = choicePreference.entries;
            // selectedIndex starts at -1, which is what the first dialog gets as its checked item.
            int selectedIndex = choicePreference.selectedIndex;
            params.items = entries;
            params.clickListener = this;
            params.checkedItem = selectedIndex;
            params.singleChoice = true;
            this.dialog = builder.create();
        }
        this.dialog.show();
    }
}
