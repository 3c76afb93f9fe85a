/*
 * Launches IGDialog with the collected buttons. The buttons are kept in insertion order, and show
 * copies their labels into a Bundle, registers a RequestListener on the EventBus with the button
 * map, and then starts the dialog activity.
 */
package dialogs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nordalin.android.libs.global.IGDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import events.EventBus;
import requests.RequestListener;

/**
 * Shows a message in IGDialog. Each button is keyed by its id; the pressed key comes back on the
 * bus and its action runs.
 */
public final class DialogRequest {
    public final Context context;
    public final String title;
    public final String text;
    /**
     * Keeps the buttons in the order they were added. The keys are the ids as strings, the same
     * keys used in the labels Bundle, so a pressed key finds its button here.
     */
    public final LinkedHashMap<String, DialogButton> buttons = new LinkedHashMap<>();

    public DialogRequest(Context context, String title, String text) {
        this.context = context;
        this.title = title;
        this.text = text;
    }

    /**
     * A second button with the same id replaces the first.
     */
    public final void addButton(int id, String label, ButtonAction action) {
        buttons.put(String.valueOf(id), new DialogButton(label, action));
    }

    public final void show() {
        Bundle labels = new Bundle();
        for (Map.Entry<String, DialogButton> button : buttons.entrySet()) {
            labels.putString(button.getKey(), button.getValue().label);
        }
        // The listener is registered before the activity starts, so it already exists when the
        // dialog can post a pressed key.
        EventBus.register(new RequestListener(new requests.PendingRequest(buttons, null), 1));
        Intent intent = new Intent(context, IGDialog.class);
        // Callers may pass the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("a3586944338b877e9b4cef87aaa1c226", title);
        intent.putExtra("1efb2ff7df39e1d18be780f79732ece6", text);
        intent.putExtra("d783f2778188ed868a22732d281d5dae", labels);
        context.startActivity(intent);
    }
}
