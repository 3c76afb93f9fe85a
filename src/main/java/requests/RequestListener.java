/*
 * One bus subscriber for each outstanding request; type decides how target is read. Type 0 waits
 * for either of two permission answer events and hands the answer to PermissionAnswerTask. Type 1
 * looks the event name up in a map of DialogButtons and schedules a ColorUpdateTask. Any other
 * type treats target as a TonePickCallback and waits for a picked or cancelled tone. In every case
 * the request ends when the listener unregisters itself, and events that do not match are ignored.
 */
package requests;


import dialogs.DialogButton;
import android.os.Handler;

import events.BusEvent;

import java.util.Map;

import events.EventBus;
import events.EventSubscriber;
import sound.TonePickCallback;
import app.colorpicker.ColorUpdateTask;
import sound.RingtoneResult;

/**
 * Handles bus events for one pending request. The type decides which events end the subscription.
 */
public final class RequestListener implements EventSubscriber {
    public final int type;
    public final Object target;

    public RequestListener(Object req, int type) {
        this.type = type;
        this.target = req;
    }

    @Override
    public final void onEvent(BusEvent evt) {
        switch (type) {
            case 1:
                // The event name is used as a key into the request's map of panels.
                DialogButton item = (DialogButton) ((Map<?, ?>) ((PendingRequest) target).value).get((String) evt.name);
                if (item != null) {
                    // The panel refresh is delayed by 250 ms.
                    new Handler().postDelayed(new ColorUpdateTask(item, 5), 250L);
                    // Unregisters only when a panel matched. Otherwise it keeps listening.
                    EventBus.unregister(this);
                    return;
                }
                return;
            default:
                if (((String) evt.name).equals("621fa7bd00bde3615be504e9619f7691")) {
                    // The payload must be a RingtoneResult, or Class.cast throws.
                    RingtoneResult result = RingtoneResult.class.cast(evt.payload);
                    ((TonePickCallback) target).onTonePicked(result.uri, result.title);
                    EventBus.unregister(this);
                    return;
                }
                // A cancelled pick calls nothing back.
                if (((String) evt.name).equals("IGTonePicker.CANCELLED")) {
                    EventBus.unregister(this);
                }
                return;
            case 0:
                if (((String) evt.name).equals("9450bd477a462a47e3c00ed1b408e684")) {
                    // Result 0 leads to onResult, and result 1 to onFailure, in PermissionAnswerTask.
                    new Handler().post(new PermissionAnswerTask((PendingRequest) target, 0));
                } else if (((String) evt.name).equals("12b6ca0df85a72330e8502ee94d17ae6")) {
                    new Handler().post(new PermissionAnswerTask((PendingRequest) target, 1));
                } else {
                    return;
                }
                // Unregisters after the answer; any other event leaves it listening.
                EventBus.unregister(this);
                return;
        }
    }
}
