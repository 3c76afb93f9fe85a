/*
 * Handles a choice made in one of the floating widget's list settings. It shows the chosen label
 * as the row's summary and saves the chosen index. Type 0 is the single-tap action and type 1 the
 * double-tap action, both saved through AppState. Type 2 and every higher value write straight to
 * preferences under their own keys, then send ServiceRequest 13 or 11 through the panel's
 * eventDispatcher.
 */
package app.ralvafen.panels;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import events.ServiceRequest;
import util.AppState;
import prefs.ui.ChoicePreference;
import prefs.ui.OnChoiceSelectedListener;
import prefs.ui.PreferenceItem;
import app.settings.ScreenOffAndLockFragment;

/**
 * A single listener class serves four choice settings. type picks which one is saved, and card is
 * the index of the selected entry.
 */
public final class FloatingWidgetChoiceListener implements OnChoiceSelectedListener {

    /**
     * Fixed at construction, so every call on this instance takes the same branch.
     */
    public final int type;
    /**
     * The row whose summary is rewritten; it is this field, not the choicePreference argument,
     * that changes.
     */
    public final ChoicePreference item;
    public final RalvaFenSettingsPanel panel;

    public FloatingWidgetChoiceListener(ChoicePreference choicePreference, RalvaFenSettingsPanel floatingWidgetPanel, int type) {
        this.type = type;
        this.item = choicePreference;
        this.panel = floatingWidgetPanel;
    }

    @Override
    public final void onItemSelected(ChoicePreference choicePreference, CharSequence item, int card) {
        int type = this.type;
        RalvaFenSettingsPanel floatingWidgetPanel = this.panel;
        PreferenceItem preferenceItem = this.item;
        // Every branch updates the summary first and then saves the index. Values above 2 all fall
        // into the default branch.
        switch (type) {
            case 0:
                // These checks reject only null captured fields; the same checks repeat in every
                // branch.
                Intrinsics.checkNotNullParameter(preferenceItem, "$it");
                Intrinsics.checkNotNullParameter(floatingWidgetPanel, "this$0");

                // The summary gets the chosen entry's label, while the index card is what is
                // saved.
                preferenceItem.setSummary(item.toString());
                Context context = floatingWidgetPanel.getContext();
                Intrinsics.checkNotNull(context);
                // AppState does the saving for the single-tap choice; its key and write mode are
                // defined there.
                AppState.saveSingleTapAction(context, card);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(preferenceItem, "$it");
                Intrinsics.checkNotNullParameter(floatingWidgetPanel, "this$0");

                preferenceItem.setSummary(item.toString());
                Context context2 = floatingWidgetPanel.getContext();
                Intrinsics.checkNotNull(context2);
                // Same as type 0, but the index is saved as the double-tap choice.
                AppState.saveDoubleTapAction(context2, card);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(preferenceItem, "$it");
                Intrinsics.checkNotNullParameter(floatingWidgetPanel, "this$0");

                preferenceItem.setSummary(item.toString());
                Context context3 = floatingWidgetPanel.getContext();
                Intrinsics.checkNotNull(context3);
                // apply() updates the in-memory preferences at once, so the event sent next is
                // dispatched after the new value is already readable in this process.
                ScreenOffAndLockFragment.getPrefs(context3).edit().putInt("8e3b431347aca2524a0a75d07065506b", card).apply();
                Context context4 = floatingWidgetPanel.getContext();
                Intrinsics.checkNotNull(context4);
                // Types 0 and 1 save through AppState and send no event. Only types 2 and above
                // notify the dispatcher.
                floatingWidgetPanel.eventDispatcher.bind(context4, new ServiceRequest(13));
                return;
            default:
                Intrinsics.checkNotNullParameter(preferenceItem, "$it");
                Intrinsics.checkNotNullParameter(floatingWidgetPanel, "this$0");

                preferenceItem.setSummary(item.toString());
                Context context5 = floatingWidgetPanel.getContext();
                Intrinsics.checkNotNull(context5);
                // Same as type 2, with its own preference key and request code 11 instead of 13.
                ScreenOffAndLockFragment.getPrefs(context5).edit().putInt("113176a704c41548bbff39da0ac9c1fb", card).apply();
                Context context6 = floatingWidgetPanel.getContext();
                Intrinsics.checkNotNull(context6);
                floatingWidgetPanel.eventDispatcher.bind(context6, new ServiceRequest(11));
                return;
        }
    }
}
