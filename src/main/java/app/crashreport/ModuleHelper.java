package app.crashreport;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.nordalin.android.app.screenlockapp.screenoffandlock.services.IGAccessibilityService;

import mac.MacFactory;

import d9.StringSplitter;

import util.DpConverter;

import prefs.BasePreference;

import accessibility.AccessibilityLogger;

import app.service.ServiceHandle;

import util.DensityUtil;

import o0.TimeHelper;

import o6.LifecycleListener;

import kotlin.collections.CollectionsKt;

import p5.MeasuredTabView;

import kotlin.jvm.internal.Intrinsics;

import r4.Task;
import r4.TaskResultHandler;

import r6.CryptoFactory;

import t4.Interpolator;

import w6.BackoffOptions;
import w6.BackoffPolicy;
import w6.TaskContinuation;

import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.crypto.KeyAgreement;

import org.json.JSONObject;

public class ModuleHelper implements ModuleLoader,
        MacFactory,
        TaskResultHandler,
        LifecycleListener,
        CryptoFactory,
        TaskContinuation {
    public static ModuleHelper instance;
    public int mode;

    public ModuleHelper() {
        this.mode = 10;
    }

    public static RectF computeIndicatorRect(TabLayout tabLayout, View view) {
        boolean noView = view == null;
        if (noView) {
            return new RectF();
        }
        if (!tabLayout.K && view instanceof MeasuredTabView) {
            MeasuredTabView measuredTabView = (MeasuredTabView) view;
            int contentWidth = measuredTabView.getContentWidth();
            int contentHeight = measuredTabView.getContentHeight();
            int minWidth = (int) DpConverter.dpToPx(measuredTabView.getContext(), 24);
            if (contentWidth < minWidth) contentWidth = minWidth;
            int tabLeft = measuredTabView.getLeft();
            int centerX = (measuredTabView.getRight() + tabLeft) / 2;
            int tabTop = measuredTabView.getTop();
            int centerY = (measuredTabView.getBottom() + tabTop) / 2;
            int halfWidth = contentWidth / 2;
            int rectTop = centerY - contentHeight / 2;
            int halfCenterX = centerX / 2;
            int rectLeft = centerX - halfWidth;
            float rectRight = centerX + halfWidth;
            return new RectF((float) rectLeft, (float) rectTop, rectRight, (float) (centerY + halfCenterX));
        }
        float left = view.getLeft();
        float top = view.getTop();
        float right = view.getRight();
        float bottom = view.getBottom();
        return new RectF((float) left, (float) top, (float) right, (float) bottom);
    }

    public static BackoffPolicy createBackoffPolicy(CrashReportConfig crashReportConfig) {
        TimeHelper timeHelper = new TimeHelper(8);
        BackoffOptions backoffOptions = new BackoffOptions(true, false, false);
        long now = System.currentTimeMillis();
        return new BackoffPolicy(3600000 + now, timeHelper,
                backoffOptions, 10.0, 1.2, 60);
    }

    public static ArrayList splitToLists(String string) {
        ArrayList<String> parts = CollectionsKt.toArrayList((Collection) StringSplitter.split(string, new char[]{}));
        ArrayList<ArrayList<String>> lists = new ArrayList<ArrayList<String>>();
        Iterator<String> iterator = parts.iterator();
        while (iterator.hasNext()) {
            lists.add(CollectionsKt.toArrayList((Collection) StringSplitter.split(iterator.next(), new char[]{})));
        }
        return CollectionsKt.toArrayList(lists);
    }

    @Override
    public final BackoffPolicy createPolicyFromJson(CrashReportConfig crashReportConfig, JSONObject jSONObject) {
        return ModuleHelper.createBackoffPolicy(crashReportConfig);
    }

    public void drawIndicatorTransition(TabLayout tabLayout, View view, View view2, float f, Drawable drawable) {
        RectF startRect = ModuleHelper.computeIndicatorRect(tabLayout, view);
        RectF endRect = ModuleHelper.computeIndicatorRect(tabLayout, view2);
        drawable.setBounds(Interpolator.lerp(f, (int) startRect.left, (int) endRect.left), drawable.getBounds().top,
                Interpolator.lerp(f, (int) startRect.right, (int) endRect.right), drawable.getBounds().bottom);
    }

    @Override
    public final String getDefaultKey() {
        return null;
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final void onRestoreState(Bundle bundle) {
    }

    @Override
    public final void onWait(String string, long value) {
    }

    @Override
    public final Object then(Task task) {
        if (!task.isSuccessful()) {
            task.getException();
        }
        return null;
    }

    public ModuleHelper(int mode) {
        this.mode = mode;
    }

    // Modes 14 to 29 are kept as given; any other mode falls back to 13.
    public ModuleHelper(int mode, int ignored) {
        this(mode >= 14 && mode <= 29 ? mode : 13);
    }

    @Override
    public final ModuleResult loadModule(Context context, String string, VersionSource versionSource) {
        switch (this.mode) {
            case 0: {
                ModuleResult moduleResult = new ModuleResult();
                moduleResult.localVersion = versionSource.getLocalVersion(context, string);
                if (moduleResult.localVersion != 0) {
                    moduleResult.remoteVersion = versionSource.getRemoteVersion(context, string, false);
                } else {
                    moduleResult.remoteVersion = versionSource.getRemoteVersion(context, string, true);
                }
                if (moduleResult.localVersion == 0 && moduleResult.remoteVersion == 0) {
                    moduleResult.selection = 0;
                    return moduleResult;
                }
                if (moduleResult.localVersion >= moduleResult.remoteVersion) {
                    moduleResult.selection = -1;
                    return moduleResult;
                }
                moduleResult.selection = 1;
                return moduleResult;
            }
            default: {
                ModuleResult moduleResult = new ModuleResult();
                moduleResult.localVersion = versionSource.getLocalVersion(context, string);
                if (moduleResult.localVersion != 0) {
                    moduleResult.remoteVersion = versionSource.getRemoteVersion(context, string, false);
                } else {
                    moduleResult.remoteVersion = versionSource.getRemoteVersion(context, string, true);
                }
                if (moduleResult.localVersion == 0 && moduleResult.remoteVersion == 0) {
                    moduleResult.selection = 0;
                    return moduleResult;
                }
                if (moduleResult.remoteVersion >= moduleResult.localVersion) {
                    moduleResult.selection = 1;
                    return moduleResult;
                }
                moduleResult.selection = -1;
                return moduleResult;
            }
        }
    }

    @Override
    public final Object create(String string, Provider provider) throws NoSuchAlgorithmException {
        switch (this.mode) {
            default: {
                if (provider == null) {
                    return MessageDigest.getInstance(string);
                }
                return MessageDigest.getInstance(string, provider);
            }
            case 5: {
                if (provider == null) {
                    return KeyAgreement.getInstance(string);
                }
                return KeyAgreement.getInstance(string, provider);
            }
            case 6:
        }
        if (provider == null) {
            return KeyPairGenerator.getInstance(string);
        }
        return KeyPairGenerator.getInstance(string, provider);
    }

    public final void runAction(Context context, ServiceHandle service, BasePreference callback) {
        switch (this.mode) {
            case 24:
                Intrinsics.checkNotNullParameter(service, "service");
                callback.onComplete();
                callback.onResult(false);
                return;
            default:
                Intrinsics.checkNotNullParameter(service, "service");
                callback.onComplete();
                callback.onResult(false);
                return;
        }
    }

    public final boolean isAccessibilityEnabled(Context context) {
        switch (this.mode) {
            case 23:
                Intrinsics.checkNotNullParameter(context, "context");
                return IGAccessibilityService.helper.isAccessibilityEnabled(context);
            default:
                Intrinsics.checkNotNullParameter(context, "context");
                try {
                    int enabled = Settings.Secure.getInt(context.getContentResolver(), "accessibility_enabled");
                    if (enabled == 1) {
                        String services = Settings.Secure.getString(context.getContentResolver(),
                                "enabled_accessibility_services");
                        if (services != null) {
                            TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
                            splitter.setString(services);
                            while (splitter.hasNext()) {
                                String accessibilityService = splitter.next();
                                Intrinsics.checkNotNullExpressionValue(accessibilityService, "accessibilityService");
                                String packageName = context.getPackageName();
                                Intrinsics.checkNotNullExpressionValue(packageName, "context.packageName");
                                if (accessibilityService.startsWith(packageName)) {
                                    return true;
                                }
                            }
                            return false;
                        }
                    }
                } catch (Settings.SettingNotFoundException e) {
                    e.getMessage();
                }
                return false;
        }
    }

    public final boolean hasRequiredCapability(Context context) {
        switch (this.mode) {
            case 19:
                Intrinsics.checkNotNullParameter(context, "context");
                return DensityUtil.hasCapability(context, 8);
            case 20:
                Intrinsics.checkNotNullParameter(context, "context");
                return DensityUtil.hasCapability(context, 8);
            default:
                Intrinsics.checkNotNullParameter(context, "context");
                return DensityUtil.hasCapability(context, 1);
        }
    }

    public final boolean openAccessibilitySettings(Context context) {
        switch (this.mode) {
            case 23:
                Intrinsics.checkNotNullParameter(context, "context");
                return IGAccessibilityService.helper.openAccessibilitySettings(context);
            default: {
                Intrinsics.checkNotNullParameter(context, "context");
                Intent intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
                intent.addFlags(276824064);
                try {
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                    context.startActivity(intent);
                    AccessibilityLogger.logEvent(context, "accessibility_opening");
                } catch (ActivityNotFoundException e) {
                    // Retry without the package URI.
                    try {
                        intent.setData(null);
                        context.startActivity(intent);
                        AccessibilityLogger.logEvent(context, "accessibility_opening");
                    } catch (ActivityNotFoundException e1) {
                        AccessibilityLogger.logEvent(context, "accessibility_not_found");
                        return false;
                    }
                }
                return true;
            }
        }
    }
}
