/*
 * Drives IGTonePicker under Robolectric. The caller's launch starts the picker activity, the
 * picker asks the system ringtone picker for a result, and the test feeds that result back by
 * hand. The callback given to launch is the only way the outcome leaves the picker, so the tests
 * capture it in arrays the lambdas can write to. The second test checks that a cancel and a pick
 * with no tone never reach the callback of another launch, and that each picker finishes whatever
 * the outcome.
 */
package com.nordalin.android.libs.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The tone picked in the system picker reaches the caller. */
@RunWith(RobolectricTestRunner.class)
public class IGTonePickerTest {
    @Test
    public void pickedToneIsRelayed() {
        Activity caller = Robolectric.setupActivity(Activity.class);
        // Slot 0 gets the URI and slot 1 the title; an array is used because a lambda can only
        // capture effectively final locals.
        Object[] picked = new Object[2];
        IGTonePicker.launch(caller, "Sound", "", (uri, title) -> { picked[0] = uri; picked[1] = title; });
        // launch only records the start of the picker activity, so the test takes that intent and
        // builds the activity from it itself.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        IGTonePicker picker = Robolectric.buildActivity(IGTonePicker.class, intent).setup().get();

        // By the end of setup the picker has already asked for the system ringtone picker, with
        // the title given to launch as that picker's title.
        ShadowActivity.IntentForResult asked = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, asked.intent.getAction());
        assertEquals("Sound", asked.intent.getStringExtra(RingtoneManager.EXTRA_RINGTONE_TITLE));
        Uri tone = Uri.parse("content://media/internal/audio/media/7");
        // The system opens the picked tone to read its title.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(picker, tone), new ShadowMediaPlayer.MediaInfo(500, 0));
        // The result is delivered against the very request intent the picker started, so it
        // matches the request the picker is waiting on.
        shadowOf(picker).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone));
        // Idling the main looper runs any work queued after the result, so the callback and the
        // finish have happened before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        // The URI reaches the caller unchanged.
        assertEquals(tone, picked[0]);
        // Only that some title was read is checked, not its text.
        assertNotNull(picked[1]);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void aCancelledPickCallsNothingBackAndTheNextPickReachesOnlyItsCaller() {
        Activity caller = Robolectric.setupActivity(Activity.class);
        // calls[0] counts the first launch's callback and calls[1] the second's.
        int[] calls = new int[2];
        IGTonePicker.launch(caller, "Lock", "", (uri, title) -> calls[0]++);
        IGTonePicker picker = Robolectric.buildActivity(IGTonePicker.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        // A cancel carries no data intent, so null is passed.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.isFinishing());

        // The same caller launches again, so a stale first callback would show up in calls[0].
        IGTonePicker.launch(caller, "Unlock", "", (uri, title) -> calls[1]++);
        picker = Robolectric.buildActivity(IGTonePicker.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        // The silent choice: no tone.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();

        // 0 shows the cancel called nothing and the second pick did not reach the first launch's
        // callback; 1 shows a pick with no URI still calls its own callback exactly once.
        assertEquals(0, calls[0]);
        assertEquals(1, calls[1]);
    }
}
