/*
 * Dialog-styled activity that obtains one permission named in its launching intent and reports the
 * outcome on the EventBus, posting one event for granted and another for denied or abandoned, then
 * finishing. Ordinary runtime permissions go through ActivityCompat.requestPermissions and come
 * back in onRequestPermissionsResult. Write-settings, overlay and usage-stats access have no
 * runtime request, so onCreate always shows the rationale for them and leaves the OK button to a
 * PermissionClickListener. When pendingCheck is set, onResume re-reads the state with
 * hasPermission and reports it. showRationale must run before okButton is used, because it assigns
 * that field.
 */
package com.nordalin.android.libs.global;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.nordalin.android.screenlock.R;

import androidx.appcompat.app.AppCompatActivity;

import events.BusEvent;

import events.EventBus;

public class IGAppPermission extends AppCompatActivity {

    public ViewGroup dialogLayout;
    public Button okButton;
    public String permission;
    /**
     * Once true, the next onResume reports the current state and finishes.
     */
    public boolean pendingCheck = false;

    /**
     * The three special permissions are read from their own Settings or app-op state; every other
     * permission uses the normal runtime check.
     */
    public static boolean hasPermission(Context context, String permission) {
        if (permission.equals(Manifest.permission.WRITE_SETTINGS)) {
            return Settings.System.canWrite(context);
        }

        if (permission.equals(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            return Settings.canDrawOverlays(context);
        }

        if (permission.equals(Manifest.permission.PACKAGE_USAGE_STATS)) {
            // The usage-stats app-op decides. MODE_DEFAULT defers to the manifest permission
            // check.
            final  int myUid = Process.myUid();
            try {
                AppOpsManager appOpsManager = (AppOpsManager)context.getSystemService(APP_OPS_SERVICE);
                int mode = 0;
                // From Android 10 unsafeCheckOpNoThrow takes the place of checkOpNoThrow, and
                // MODE_FOREGROUND also counts as granted there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    mode = appOpsManager.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, myUid, context.getPackageName());
                    if (mode == AppOpsManager.MODE_DEFAULT) {
                        return context.checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED;
                    }
                    else if (mode == AppOpsManager.MODE_IGNORED) {
                        return false;
                    }
                    return (mode == AppOpsManager.MODE_ALLOWED) || mode == AppOpsManager.MODE_FOREGROUND;
                }
                else {
                    mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, myUid, context.getPackageName());
                    if (mode == AppOpsManager.MODE_DEFAULT) {
                        return context.checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED;
                    }
                    else if (mode == AppOpsManager.MODE_IGNORED) {
                        return false;
                    }
                    return (mode == AppOpsManager.MODE_ALLOWED);
                }
            } catch (Exception e) {
                // If the app-op lookup throws, access is treated as granted.
                return true;
            }
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public final void onBackPressed() {
        // Backing out posts the same event as a denial.
        EventBus.post(new BusEvent("12b6ca0df85a72330e8502ee94d17ae6", null));
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);
        setFinishOnTouchOutside(false);

        // Every branch below compares against this name, so the extra is expected to be present.
        permission = getIntent().getStringExtra("673dc350025b72d155cfa0f7a03bf03f");

        if (permission.equals(Manifest.permission.WRITE_SETTINGS)) {
            showRationale();
            okButton.setOnClickListener(new PermissionClickListener(this, 0));
        }
        else if (permission.equals(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            showRationale();
            okButton.setOnClickListener(new PermissionClickListener(this, 1));
        }
        else if (permission.equals(Manifest.permission.PACKAGE_USAGE_STATS)) {
            showRationale();
            okButton.setOnClickListener(new PermissionClickListener(this, 2));
        }
        else {
            // The notification permission never shows a rationale on releases without it
            if (((Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || !TextUtils.equals(Manifest.permission.POST_NOTIFICATIONS, permission))
                    ? !ActivityCompat.shouldShowRequestPermissionRationale(this, permission) : true)
                    || !showRationale()) {
                // Reached directly when no rationale is due, in which case showRationale is never
                // called, or after showRationale returns false because the title or rationale
                // extra is missing; POST_NOTIFICATIONS below Android 13 always lands here.
                requestPermission();
            }
            else {
                // Only reached once showRationale has inflated the dialog and set okButton; the
                // actual request is then left to the listener.
                okButton.setOnClickListener(new PermissionClickListener(this, 3));
            }
        }

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 2018 is the code requestPermission uses; results for any other code are ignored and the
        // activity stays open.
        if (requestCode == 2018) {
             // An empty result array, as when the request is interrupted, counts as denied.
             if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                 EventBus.post(new BusEvent("9450bd477a462a47e3c00ed1b408e684", null));
             }
             else {
                 EventBus.post(new BusEvent("12b6ca0df85a72330e8502ee94d17ae6", null));
             }
            finish();
        }

    }

    @Override
    public final void onResume() {
        super.onResume();

        if (pendingCheck) {
            if (hasPermission(this, permission)) {
                EventBus.post(new BusEvent("9450bd477a462a47e3c00ed1b408e684", null));
            }
            else {
                EventBus.post(new BusEvent("12b6ca0df85a72330e8502ee94d17ae6", null));
            }
            finish();
        }
    }

    public final void requestPermission() {
        ActivityCompat.requestPermissions(this,
                new String[] {permission}, 2018);

    }

    public final boolean showRationale() {
        String title = getIntent().getStringExtra("6f9dccd85b2e0786c8d522045365eb48");
        String rationale = getIntent().getStringExtra("989fb06fd85362c9d0b07fc78c840ef0");

        // Missing either extra means no dialog: nothing is inflated and okButton stays unset,
        // which the generic branch of onCreate takes as a cue to request at once.
        if (title == null || rationale == null) {
            return false;
        }

        setContentView(R.layout.com_nordalin_android_libs_global_igapppermission_dialog_activity);
        TextView titleView = findViewById(R.id.ml_title);
        titleView.setText(title);

        TextView rationaleView = findViewById(R.id.ml_rationale);
        // The rationale extra is parsed as HTML, so its markup is rendered.
        rationaleView.setText(Html.fromHtml(rationale));

        dialogLayout =
                (ViewGroup) findViewById(R.id.ml_layout);
        okButton = (Button) findViewById(R.id.okButton);

        Button cancelButton = (Button) findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(new PermissionClickListener(this, 4));
        return true;
    }

}
