/*
 * Asks for one permission and reports the answer to a PermissionCallback. A permission already
 * held is reported synchronously, before request() returns. Otherwise a type-0 RequestListener is
 * put on the bus and then the permission activity is started. That listener waits for one of two
 * answer events and posts a PermissionAnswerTask, which calls onResult or onFailure with the
 * permission name.
 */
package permission;

import android.content.Context;
import android.content.Intent;

import com.nordalin.android.libs.global.IGAppPermission;

import events.EventBus;
import requests.RequestListener;

/**
 * Asks for one permission through IGAppPermission. The answer comes back on the bus and reaches
 * the callback as onResult or onFailure with the permission name. A null title or rationale
 * shows no explanation.
 */
public final class PermissionRequest {
    public final Context context;
    public final String title;
    public final String rationale;
    public final PermissionCallback callback;

    public PermissionRequest(Context context, String title, String rationale, PermissionCallback callback) {
        this.context = context;
        this.title = title;
        this.rationale = rationale;
        this.callback = callback;
    }

    public final void request(String permission) {
        // A permission already held is answered at once, without a screen.
        if (IGAppPermission.hasPermission(context, permission)) {
            callback.onResult(permission);
            return;
        }
        // Registered before startActivity so an answer event cannot arrive with no listener in
        // place. The listener stays on the bus until one of the two answer events comes.
        EventBus.register(new RequestListener(new requests.PendingRequest(permission, callback), 0));
        Intent intent = new Intent(context, IGAppPermission.class);
        // Callers may pass the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("673dc350025b72d155cfa0f7a03bf03f", permission);
        intent.putExtra("6f9dccd85b2e0786c8d522045365eb48", title);
        intent.putExtra("989fb06fd85362c9d0b07fc78c840ef0", rationale);
        context.startActivity(intent);
    }
}
