/*
 * Shows an IGDialog through DialogRequest and checks that it renders the title, the HTML body as
 * plain text and one view per added button. It also checks that pressing a button runs that
 * button's action and closes the activity. DialogRequest.show starts the activity by intent, which
 * the test takes from the application and launches with Robolectric.
 */
package com.nordalin.android.libs.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordalin.android.screenlock.R;

import dialogs.ButtonAction;
import dialogs.DialogRequest;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** IGDialog shows what its request holds and hands the pressed button's action on. */
@RunWith(RobolectricTestRunner.class)
public class IGDialogTest {
    /**
     * Records the names of the actions that ran, so a single press shows as exactly "ok".
     */
    private final StringBuilder pressed = new StringBuilder();

    private ButtonAction action(String name) {
        return () -> pressed.append(name);
    }

    @Test
    public void pressedButtonRunsItsAction() {
        Application app = RuntimeEnvironment.getApplication();
        // The body "<b>Body</b>" must show as "Body", so the markup is rendered rather than
        // printed.
        DialogRequest request = new DialogRequest(app, "Title", "<b>Body</b>");
        request.addButton(1, "Cancel", action("cancel"));
        request.addButton(2, "OK", action("ok"));
        request.show();
        Intent intent = shadowOf(app).getNextStartedActivity();
        IGDialog dialog = Robolectric.buildActivity(IGDialog.class, intent).setup().get();

        assertEquals("Title", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("Body", ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
        LinearLayout buttons = dialog.findViewById(R.id.dialog_buttons_layout);
        assertEquals(2, buttons.getChildCount());
        // Button order in the layout is not assumed; the OK button is picked by its text.
        Button ok = (Button) buttons.getChildAt(0);
        if (!"OK".contentEquals(ok.getText())) ok = (Button) buttons.getChildAt(1);
        ok.performClick();
        // 300 ms of looper time lets work posted by the click, delayed by up to that much, run
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        assertEquals("ok", pressed.toString());
        assertTrue(dialog.isFinishing());
    }
}
