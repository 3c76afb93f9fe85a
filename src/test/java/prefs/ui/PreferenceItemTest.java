/*
 * Builds preference rows into an ItemGroup on a real activity layout and checks what a tap, a drag
 * or a menu choice passes to each listener and keeps in the item. An item gets its holder when it
 * is added, so holder is read only after add. Listeners set after add are still called. The looper
 * is idled after each action so that posted work runs before the checks.
 */
package prefs.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.PopupMenu;

import com.nordalin.android.screenlock.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.parcel.creators.ItemGroup;

@RunWith(RobolectricTestRunner.class)
public class PreferenceItemTest {
    private AppCompatActivity activity;
    private ItemGroup group;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        // The list is built as the tabs and panels build theirs: a group in the frame container.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setContentView(R.layout.ig_panel_frame_container);
        FrameContainer container = new FrameContainer((FrameLayout) activity.findViewById(R.id.frameContainer));
        group = ContainerBuilder.newGroup(0, container);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void switchTapSavesAndARebuiltListShowsIt() {
        SharedPreferences prefs = activity.getSharedPreferences("prefs_test", 0);
        TogglePreference toggle = new TogglePreference("Boost sensors", 1);
        toggle.setChecked(prefs.getBoolean("boost", false));
        // apply updates the in-memory value at once, so the read after the click sees it.
        toggle.listener = (OnCheckedListener) checked -> prefs.edit().putBoolean("boost", checked).apply();
        group.add(toggle);

        // A tap anywhere on the row must toggle the switch and call the listener with true, since
        // the stored value started false.
        toggle.holder.itemView.performClick();
        idle();
        assertTrue(prefs.getBoolean("boost", false));

        // A second item built from the stored value stands for a reopened list, and its switch
        // must show the saved state once bound.
        TogglePreference again = new TogglePreference("Boost sensors", 1);
        again.setChecked(prefs.getBoolean("boost", false));
        group.add(again);
        assertTrue(((SwitchItemView) again.holder).switchView.isChecked());
    }

    @Test
    public void seekBarReportsEachChangeThenTheCommittedValue() {
        SeekBarPreference seek = new SeekBarPreference("Volume");
        seek.setMax(100);
        seek.setProgress(10);
        group.add(seek);
        seek.listener = new SeekBarListener() {
            @Override
            public void onValueChanged(SeekBarPreference preference, int value) {
                calls.add("changed " + value);
            }

            @Override
            public void onValueCommitted(SeekBarPreference preference, int value) {
                calls.add("committed " + value);
            }
        };
        SeekBarItemView view = (SeekBarItemView) seek.holder;

        // The test moves the bar itself and then calls onStopTrackingTouch as a released drag
        // would. The listener must see the change first and the commit second, both with 40, and
        // the item's progress must follow.
        view.seekBar.setProgress(40);
        view.onStopTrackingTouch(view.seekBar);
        idle();

        assertEquals(Arrays.asList("changed 40", "committed 40"), calls);
        assertEquals(40, seek.progress);
    }

    @Test
    public void dividedSwitchRowTapOnlyClicksAndSwitchTapOnlyToggles() {
        DividedSwitchPreference item = new DividedSwitchPreference("Smart lock");
        item.clickListener = preference -> calls.add("row");
        item.switchListener = (preference, checked) -> calls.add("switch " + checked);
        group.add(item);

        // The row's base area and its switch frame are separate targets. A tap on the base must
        // call only the click listener and leave checked false.
        item.holder.itemView.findViewById(R.id.igview_viewbase).performClick();
        idle();
        assertEquals(Arrays.asList("row"), calls);
        assertFalse(item.checked);

        // A tap on the switch frame turns the switch on and reports true to the switch listener
        // only.
        item.holder.itemView.findViewById(R.id.igview_switch_frame).performClick();
        idle();
        assertEquals(Arrays.asList("row", "switch true"), calls);
        assertTrue(((DividedSwitchItemView) item.holder).switchView.isChecked());
    }

    @Test
    public void menuChoiceSelectsTheTappedEntryAndKeepsDisabledOnesOff() {
        ChoicePreference choice = new ChoicePreference("Lock sound upon", true);
        choice.entries = new String[]{"Always", "Silent only", "Never"};
        // Index 1 is disabled before add, so the menu item at that position must be off.
        choice.setDisabledIndices(new int[]{1});
        choice.listener = (preference, entry, index) -> calls.add(entry + " " + index);
        group.add(choice);

        // A row tap opens the popup menu that the item view keeps as menuHelper.
        choice.holder.itemView.performClick();
        PopupMenu popup = ((ChoiceItemView) choice.holder).menuHelper;
        assertFalse(popup.getMenu().getItem(1).isEnabled());
        ((MenuBuilder) popup.getMenu()).performItemAction(popup.getMenu().getItem(2), 0);
        idle();

        // Acting on position 2 stands for choosing Never: the listener gets the entry text and its
        // index, and selectedIndex follows.
        assertEquals(Arrays.asList("Never 2"), calls);
        assertEquals(2, choice.selectedIndex);
    }
}
