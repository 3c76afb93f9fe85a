package app.ui;

import com.google.android.gms.internal.consent_sdk.zzc;
import com.google.android.gms.internal.consent_sdk.zzl;

import g.q_2;

import java.util.concurrent.atomic.AtomicBoolean;

import app.callbacks.IndexedCallback;
import events.AppEvent;

public final class ConsentManager {
    public static final int DEFAULT_STATUS = 0;
    public final q_2 activity;
    public final BaseSettingsFragment callback;
    public final zzl consentInfo;
    public final AtomicBoolean formShown;

    public ConsentManager(q_2 appCompatActivity, BaseSettingsFragment settingsFragment) {
        this.activity = appCompatActivity;
        this.callback = settingsFragment;
        this.formShown = new AtomicBoolean(false);
        r4.q_2 builder = new r4.q_2(1);
        builder.g = false;
        u5.g_2 debugSettings = new u5.g_2(builder);
        zzl consentInformation = zzc.zza(appCompatActivity).zzb();
        this.consentInfo = consentInformation;
        // The update result arrives later through IndexedCallback. The check below acts on consent
        // state already stored.
        consentInformation.requestConsentInfoUpdate(appCompatActivity, debugSettings, new IndexedCallback(this, 17), new AppEvent(2));
        if (consentInformation.canRequestAds()) {
            showPrivacyOptions();
        }
    }

    // Runs only once; tells the callback whether privacy options are required.
    public final void showPrivacyOptions() {
        // getAndSet lets only the first caller through, even when the constructor and the update
        // callback race.
        if (formShown.getAndSet(true)) {
            return;
        }
        zzl consentInformation = consentInfo;
        // Reports true only for REQUIRED. Every other status reports false.
        callback.onConsentReady(consentInformation.getPrivacyOptionsRequirementStatus() == u5.f_2.REQUIRED);
    }
}
