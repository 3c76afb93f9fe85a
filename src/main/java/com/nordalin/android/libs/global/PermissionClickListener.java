/*
 * Handles clicks on the permission screen's buttons, with actionType choosing the action. Types 0
 * to 2 set pendingCheck, clear dialogLayout and open a system settings screen. Type 3 clears the
 * layout and calls requestPermission. Any other type posts the failure event and finishes the
 * screen. When a settings screen cannot be opened, the same event is posted and the screen
 * finishes, so listeners see one event name for every failure.
 */
package com.nordalin.android.libs.global;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import events.BusEvent;
import events.EventBus;

public final class PermissionClickListener implements View.OnClickListener {
    public final int actionType;
    public final IGAppPermission permission;

    public PermissionClickListener(IGAppPermission iGAppPermission, int actionType) {
        this.actionType = actionType;
        this.permission = iGAppPermission;
    }

    @Override
    public final void onClick(View v) {
        switch (this.actionType) {
            case 0:
                // pendingCheck is set before the launch and stays set even when the launch fails
                // and the screen finishes.
                this.permission.pendingCheck = true;
                this.permission.dialogLayout.removeAllViews();
                Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                // NEW_TASK starts the settings activity in a new task, and EXCLUDE_FROM_RECENTS
                // keeps that task out of the recents list.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                // Every path through this try and its catches returns, so control never falls
                // through into case 1.
                try {
                    // The first attempt targets this app's own entry with a package: URI. If no
                    // activity handles that, the general screen is tried with the data cleared.
                    intent.setData(Uri.parse("package:" + this.permission.getPackageName()));
                    this.permission.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException notFound) {
                    try {
                        intent.setData(null);
                        this.permission.startActivity(intent);
                        return;
                    } catch (ActivityNotFoundException stillNotFound) {
                        // This is reached only when neither form of the intent resolves.
                        EventBus.post(new BusEvent("12b6ca0df85a72330e8502ee94d17ae6", null));
                        this.permission.finish();
                        return;
                    }
                }
            case 1:
                this.permission.pendingCheck = true;
                this.permission.dialogLayout.removeAllViews();
                // This uses the same two-step launch as case 0, this time for the overlay
                // permission screen.
                Intent overlayIntent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                overlayIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                try {
                    overlayIntent.setData(Uri.parse("package:" + this.permission.getPackageName()));
                    this.permission.startActivity(overlayIntent);
                    return;
                } catch (ActivityNotFoundException notFound) {
                    try {
                        overlayIntent.setData(null);
                        this.permission.startActivity(overlayIntent);
                        return;
                    } catch (ActivityNotFoundException stillNotFound) {
                        EventBus.post(new BusEvent("12b6ca0df85a72330e8502ee94d17ae6", null));
                        this.permission.finish();
                        return;
                    }
                }
            case 2:
                this.permission.pendingCheck = true;
                this.permission.dialogLayout.removeAllViews();
                // Unlike cases 0 and 1, this starts the screen with no package data and no
                // fallback: when it is missing, the failure event is posted and the screen closes.
                Intent usageIntent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
                usageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                try {
                    this.permission.startActivity(usageIntent);
                } catch (ActivityNotFoundException notFound) {
                    EventBus.post(new BusEvent("12b6ca0df85a72330e8502ee94d17ae6", null));
                    this.permission.finish();
                }
                return;
            case 3:
                // Unlike the other actions, this one leaves pendingCheck untouched.
                this.permission.dialogLayout.removeAllViews();
                this.permission.requestPermission();
                return;
            default:
                // RequestListener type 0 treats this event name as failure.
                EventBus.post(new BusEvent("12b6ca0df85a72330e8502ee94d17ae6", null));
                this.permission.finish();
                return;
        }
    }
}
