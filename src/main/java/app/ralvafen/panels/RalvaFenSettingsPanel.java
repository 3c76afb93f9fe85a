/*
 * Drives the floating-widget settings screen in one of two modes chosen by adminMode. In admin
 * mode, buildSettings hides the toolbar switch, fills the frame container with an IconCustomizer
 * and wires the OK and Cancel buttons from the layout that createContentView inflates only in that
 * mode; back then swaps in a fresh panel in the normal mode. Otherwise buildSettings reads the
 * screen-off-and-lock SharedPreferences to seed rows for the widget's icon, size, alpha, tap
 * actions, drag position, placement and landscape hiding, groups them under three headers, and
 * passes them all to a FloatingWidgetSwitchListener on the toolbar switch. buildSettings finds
 * views through getView(), so the fragment's view must exist.
 */
package app.ralvafen.panels;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.view.Gravity;

import androidx.appcompat.widget.SwitchCompat;
import app.widget.config.IconCustomizer;

import app.parcel.creators.ItemGroup;
import app.service.EventDispatcher;
import app.settings.ScreenOffAndLockFragment;
import app.widget.config.IconDrawable;
import prefs.ui.ContainerBuilder;
import util.AppState;
import prefs.ui.FrameContainer;
import kotlin.jvm.internal.Intrinsics;
import prefs.BasePreference;
import prefs.ui.ButtonPreference;
import prefs.ui.ChoicePreference;
import prefs.ui.SeekBarPreference;
import prefs.ui.TogglePreference;
import prefs.ui.ViewPreference;
import helpers.ToolbarHelper;

import com.nordalin.android.app.screenlockapp.base.DetailsActivity;
import com.nordalin.android.libs.global.IGAppPermission;
import com.nordalin.android.screenlock.R;

import java.util.LinkedHashMap;

public final class RalvaFenSettingsPanel extends SettingsPanelFragment {

    /**
     * Selects the admin or the normal screen in buildSettings, createContentView and handleBack;
     * it starts false, including in the panel created by handleBack.
     */
    public boolean adminMode;
    public final LinkedHashMap entries;
    /**
     * Its only use here is a not-null check just before the alpha preference's bindService call.
     */
    public final EventDispatcher eventDispatcher;

    public RalvaFenSettingsPanel() {
        this.entries = new LinkedHashMap();
        this.eventDispatcher = new EventDispatcher();
    }

    /**
     * Runs when the view goes and drops all collected entries, so a later build starts from an
     * empty map.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.entries.clear();
    }

    @Override
    public final void buildSettings(DetailsActivity detailsActivity) {
        Intrinsics.checkNotNullParameter(detailsActivity, "detailsActivity");
        // Declared early but first read when the drag-position index is loaded further down.
        String dragPositionKey = "8e3b431347aca2524a0a75d07065506b";
        if (this.adminMode) {
            ToolbarHelper toolbarHelper = detailsActivity.toolbarHelper;
            // The switch listener is cleared before the switch is hidden, so in admin mode no
            // toggle handler stays attached from an earlier build.
            toolbarHelper.toggleListener = null;
            ((SwitchCompat) toolbarHelper.toggleSwitch).setVisibility(View.GONE);
            View view = getView();
            Intrinsics.checkNotNull(view);
            // frameContainer here comes from the OK/Cancel layout that createContentView inflates
            // only when adminMode is set.
            FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.frameContainer);
            Context context = this.getContext();
            Intrinsics.checkNotNull(context);
            // The same AppState lookup supplies the style row's icon in normal mode.
            IconDrawable icon = AppState.getFloatingWidgetIcon(context);

            IconCustomizer toolBarView = new IconCustomizer(detailsActivity, icon);
            frameLayout.addView(toolBarView.view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            View cancelParent = getView();
            Intrinsics.checkNotNull(cancelParent);
            ((Button) cancelParent.findViewById(R.id.cancelButton)).setOnClickListener(new ClickHandler(0, this, detailsActivity));
            View okParent = getView();
            Intrinsics.checkNotNull(okParent);
            ((Button) okParent.findViewById(R.id.okButton)).setOnClickListener(new IconSaveListener(this, toolBarView, detailsActivity, 0));
            // Returning here skips every normal-mode row, so none of them exist in admin mode.
            return;
        }
        String styleTitle = this.getString(R.string.screenoffandlock_floating_widget_style);
        ButtonPreference buttonPreference = new ButtonPreference(styleTitle);
        Context context = this.getContext();
        Intrinsics.checkNotNull(context);
        IconDrawable icon = AppState.getFloatingWidgetIcon(context);
        buttonPreference.setIcon(icon);
        buttonPreference.listener = new SubPanelOpener(detailsActivity, 0);
        String sizeTitle = this.getString(R.string.screenoffandlock_floating_widget_size);
        SeekBarPreference sizePreference = new SeekBarPreference(sizeTitle);
        sizePreference.setMax(300);
        Context sizeContext = this.getContext();
        Intrinsics.checkNotNull(sizeContext);
        SharedPreferences sizePrefs = ScreenOffAndLockFragment.getPrefs(sizeContext);
        String sizeKey = "3d0de7c1bfec7a732acee32f004dc18c";
        // The slider holds pixels minus 50, so a max of 300 spans 50 to 350 px. The default 75
        // gives progress 25 and a summary of "75 px"; a stored 200 gives progress 150 and "200
        // px".
        int iSize = sizePrefs.getInt(sizeKey, 75);
        sizePreference.setProgress(iSize - 50);
        // Summary and description are both rebuilt from progress plus 50 rather than from iSize,
        // so they show what the slider holds.
        sizePreference.setSummary((sizePreference.progress + 50) + " px");
        StringBuilder sb = new StringBuilder();
        sb.append(sizePreference.progress + 50);
        sb.append(" pixel");
        String description = sb.toString();
        sizePreference.setDescription(description);
        sizePreference.listener = new SliderValueListener(sizePreference, this);
        String alphaTitle = this.getString(R.string.screenoffandlock_floating_widget_alpha);
        SeekBarPreference alphaPreference = new SeekBarPreference(alphaTitle);
        alphaPreference.setMax(75);
        Context alphaContext = this.getContext();
        Intrinsics.checkNotNull(alphaContext);
        SharedPreferences alphaPrefs = ScreenOffAndLockFragment.getPrefs(alphaContext);
        String alphaKey = "0b1b75ab0f070741e790de3d6ea15b7a";
        float fAlpha = alphaPrefs.getFloat(alphaKey, 0.5F);
        // Alpha is stored as a fraction and shown as a percent offset by 25, so a max of 75 spans
        // 25% to 100%. The default 0.5 gives (int) 50 minus 25, a progress of 25 and "50%"; the
        // int cast truncates, so 0.559 shows as 55%.
        alphaPreference.setProgress((int) (fAlpha * 100) - 25);
        alphaPreference.setSummary((alphaPreference.progress + 25) + "%");
        StringBuilder sb2 = new StringBuilder();
        sb2.append(alphaPreference.progress + 25);
        sb2.append("% ");
        // The description puts the percent before the title, for example "50% " followed by the
        // alpha title.
        sb2.append(alphaTitle);
        String description2 = sb2.toString();
        alphaPreference.setDescription(description2);
        Context serviceContext = this.getContext();
        Intrinsics.checkNotNull(serviceContext);
        Intrinsics.checkNotNullParameter(this.eventDispatcher, "service");
        alphaPreference.bindService();
        // This disabled state does not last: the enable pass below sets the alpha row from the
        // switch state.
        alphaPreference.setEnabled(false);
        String singleTapTitle = this.getString(R.string.screenoffandlock_floating_widget_event_single_tap);
        ChoicePreference singleTapPreference = new ChoicePreference(singleTapTitle, true);
        Resources resources = this.getResources();
        // Single and double tap share one event-name array, so their indices refer to the same
        // entries.
        CharSequence[] singleTapEvents = (CharSequence[]) resources.getStringArray(R.array.screenoffandlock_floating_widget_eventnames);
        singleTapPreference.entries = singleTapEvents;
        Context singleTapContext = this.getContext();
        Intrinsics.checkNotNull(singleTapContext);
        Context applicationContext = singleTapContext.getApplicationContext();
        String writeSettings = "android.permission.WRITE_SETTINGS";
        // The default single-tap index depends on WRITE_SETTINGS: 1 when the permission is held, 0
        // when not. Double tap below uses the inverse, so with no stored values the two rows start
        // on different entries.
        int hasPermission = IGAppPermission.hasPermission(applicationContext, writeSettings) ? 1 : 0;
        SharedPreferences singleTapPrefs = ScreenOffAndLockFragment.getPrefs(singleTapContext);
        String singleTapKey = "2ff4d4466bd3b56920a5ea0ee9a775be";
        int singleTapIndex = singleTapPrefs.getInt(singleTapKey, hasPermission);
        singleTapPreference.selectedIndex = singleTapIndex;
        // The stored index goes straight into the event-name array, so it must lie within the
        // array's length or the lookup throws.
        CharSequence singleTapEntry = singleTapPreference.entries[singleTapIndex];
        singleTapPreference.setSummary(singleTapEntry.toString());
        // The same listener class serves all four choice rows; the last argument, 0 to 3, tells
        // them apart.
        singleTapPreference.listener = new FloatingWidgetChoiceListener(singleTapPreference, this, 0);
        String doubleTapTitle = this.getString(R.string.screenoffandlock_floating_widget_event_double_tap);
        ChoicePreference doubleTapPreference = new ChoicePreference(doubleTapTitle, true);
        Resources doubleTapResources = this.getResources();
        CharSequence[] doubleTapEvents = (CharSequence[]) doubleTapResources.getStringArray(R.array.screenoffandlock_floating_widget_eventnames);
        doubleTapPreference.entries = doubleTapEvents;
        Context doubleTapContext = this.getContext();
        Intrinsics.checkNotNull(doubleTapContext);
        // Inverse of hasPermission: 1 when WRITE_SETTINGS is missing, so with the permission held
        // single tap defaults to 1 and double tap to 0.
        int lacksPermission = !IGAppPermission.hasPermission(doubleTapContext.getApplicationContext(), writeSettings) ? 1 : 0;

        SharedPreferences doubleTapPrefs = ScreenOffAndLockFragment.getPrefs(doubleTapContext);
        int doubleTapIndex = doubleTapPrefs.getInt("f6dab38a0b48db17edd588c53d44f52e", lacksPermission);
        doubleTapPreference.selectedIndex = doubleTapIndex;
        CharSequence doubleTapEntry = doubleTapPreference.entries[doubleTapIndex];
        doubleTapPreference.setSummary(doubleTapEntry.toString());
        doubleTapPreference.listener = new FloatingWidgetChoiceListener(doubleTapPreference, this, 1);
        String dragTitle = this.getString(R.string.screenoffandlock_floating_widget_position_to_drag);
        ChoicePreference dragPreference = new ChoicePreference(dragTitle, true);
        Resources dragResources = this.getResources();
        CharSequence[] dragPositions = (CharSequence[]) dragResources.getStringArray(R.array.screenoffandlock_floating_widget_positions);
        dragPreference.entries = dragPositions;
        Context dragContext = this.getContext();
        Intrinsics.checkNotNull(dragContext);
        SharedPreferences dragPrefs = ScreenOffAndLockFragment.getPrefs(dragContext);
        // Drag position and placement both default to the first entry, index 0, when nothing is
        // stored.
        int dragIndex = dragPrefs.getInt(dragPositionKey, 0);
        dragPreference.selectedIndex = dragIndex;
        String dragSummary = dragPreference.entries[dragIndex].toString();
        String dragSummaryText = dragSummary;
        dragPreference.setSummary(dragSummaryText);
        dragPreference.listener = new FloatingWidgetChoiceListener(dragPreference, this, 2);
        String placementTitle = this.getString(R.string.screenoffandlock_floating_widget_position_placement);
        ChoicePreference placementPreference = new ChoicePreference(placementTitle, true);
        Resources placementResources = this.getResources();
        CharSequence[] placements = (CharSequence[]) placementResources.getStringArray(R.array.screenoffandlock_floating_widget_placements);
        placementPreference.entries = placements;
        Context placementContext = this.getContext();
        Intrinsics.checkNotNull(placementContext);
        SharedPreferences placementPrefs = ScreenOffAndLockFragment.getPrefs(placementContext);
        int placementIndex = placementPrefs.getInt("113176a704c41548bbff39da0ac9c1fb", 0);
        placementPreference.selectedIndex = placementIndex;
        String placementSummary = placementPreference.entries[placementIndex].toString();
        String placementSummaryText = placementSummary;
        placementPreference.setSummary(placementSummaryText);
        placementPreference.listener = new FloatingWidgetChoiceListener(placementPreference, this, 3);
        String landscapeTitle = this.getString(R.string.screenoffandlock_floating_widget_hide_in_landscape);
        TogglePreference landscapePreference = new TogglePreference(landscapeTitle, 0);
        Context landscapeContext = this.getContext();
        Intrinsics.checkNotNull(landscapeContext);
        SharedPreferences landscapePrefs = ScreenOffAndLockFragment.getPrefs(landscapeContext);
        boolean hideInLandscape = landscapePrefs.getBoolean("411de5935db26c91cb38494c1c5014d2", false);
        landscapePreference.setChecked(hideInLandscape);
        // The landscape toggle reports through a PanelCallback bound to this panel with the value
        // 19.
        landscapePreference.listener = new PanelCallback(this, 19);
        SwitchCompat toggleSwitch = (SwitchCompat) detailsActivity.toolbarHelper.toggleSwitch;
        Context switchContext = this.getContext();
        Intrinsics.checkNotNull(switchContext);
        SharedPreferences switchPrefs = ScreenOffAndLockFragment.getPrefs(switchContext);
        String enabledKey = "33b5c17fd53dca718af92ce2487efebf";
        boolean enabled = switchPrefs.getBoolean(enabledKey, false);
        // The toolbar switch shows the stored enabled flag, false when nothing is stored.
        toggleSwitch.setChecked(enabled);
        ToolbarHelper toolbar = detailsActivity.toolbarHelper;
        // The listener is set after setChecked, so restoring the stored state does not reach it;
        // it gets every row built above.
        toolbar.toggleListener = new FloatingWidgetSwitchListener(this, buttonPreference, sizePreference, alphaPreference, singleTapPreference, doubleTapPreference, dragPreference, placementPreference, landscapePreference);
        ((SwitchCompat) toolbar.toggleSwitch).setVisibility(View.VISIBLE);
        // Only the five rows from style through double tap follow the switch; drag, placement and
        // landscape are set enabled whatever its state.
        boolean checked = ((SwitchCompat) detailsActivity.toolbarHelper.toggleSwitch).isChecked();
        buttonPreference.setEnabled(checked);
        sizePreference.setEnabled(checked);
        BasePreference alphaItem = alphaPreference;
        alphaItem.setEnabled(checked);
        singleTapPreference.setEnabled(checked);
        BasePreference doubleTapItem = doubleTapPreference;
        doubleTapItem.setEnabled(checked);
        BasePreference dragItem = dragPreference;
        dragItem.setEnabled(true);
        BasePreference placementItem = placementPreference;
        placementItem.setEnabled(true);
        BasePreference landscapeItem = landscapePreference;
        landscapeItem.setEnabled(true);
        View containerView = getView();
        Intrinsics.checkNotNull(containerView);
        FrameLayout frameLayout = (FrameLayout) containerView.findViewById(R.id.frameContainer);
        FrameContainer frameContainer = new FrameContainer((ViewGroup) frameLayout);
        // Three groups are built in order: icon (header, style, size, alpha), action (header,
        // single and double tap) and configure (header, drag, placement, landscape). The third is
        // created and added by hand rather than through ContainerBuilder.newGroup.
        ItemGroup iconGroup = ContainerBuilder.newGroup(0, frameContainer);
        String iconTitle = this.getString(R.string.action_icon);
        ViewPreference iconHeader = new ViewPreference(iconTitle, 1);
        iconGroup.add(iconHeader);
        iconGroup.add(buttonPreference);
        iconGroup.add(sizePreference);
        iconGroup.add(alphaItem);
        ItemGroup actionGroup = ContainerBuilder.newGroup(0, frameContainer);
        String actionTitle = this.getString(R.string.action_action);
        ViewPreference actionHeader = new ViewPreference(actionTitle, 1);
        actionGroup.add(actionHeader);
        actionGroup.add(singleTapPreference);
        actionGroup.add(doubleTapItem);
        ItemGroup configureGroup = new ItemGroup(0);
        frameContainer.add(configureGroup);
        String configureTitle = this.getString(R.string.action_configure);
        ViewPreference configureHeader = new ViewPreference(configureTitle, 1);
        configureGroup.add(configureHeader);
        configureGroup.add(dragItem);
        configureGroup.add(placementItem);
        configureGroup.add(landscapeItem);

    }

    @Override
    public final boolean handleBack(DetailsActivity detailsActivity) {
        Intrinsics.checkNotNullParameter(detailsActivity, "detailsActivity");
        if (this.adminMode) {
            // In admin mode, back replaces this panel with a fresh one whose adminMode is false
            // and returns false; the normal screen returns true with no other work.
            detailsActivity.showFragment(new RalvaFenSettingsPanel());
            return false;
        } else {
            return true;
        }

    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        if (this.adminMode) {
            // Inflated without attaching to viewGroup; in normal mode null is returned and no
            // content view is supplied here.
            return inflater.inflate(R.layout.ig_panel_frame_container_with_ok_cancel, viewGroup, false);
        }
        return null;

    }

    @Override
    public final String getTitle() {
        String string = getString(R.string.screenoffandlock_floating_widget);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.scree\u2026fandlock_floating_widget)");
        return string;
    }


}
