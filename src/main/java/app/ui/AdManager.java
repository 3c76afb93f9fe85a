package app.ui;

import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.zzbci;
import com.google.android.gms.internal.ads.zzbdz;
import com.google.android.gms.internal.ads.zzbou;
import com.google.android.gms.internal.ads.zzcai;
import com.google.android.gms.internal.ads.zzcat;
import com.nordalin.android.screenlock.R;

import e3.t;

import g.q_2;

import app.parcel.creators.f3_2;
import app.parcel.creators.i1_2;
import app.parcel.creators.p2_2;
import app.parcel.creators.q2_2;
import app.parcel.creators.r2_2;
import app.parcel.creators.x_2;

public final class AdManager {
    public e3.i_2 adView;
    public boolean initialized;

    /**
     * Each call adds a new banner view and layout listener. adView keeps only the latest one.
     */
    public final void showBanner(q_2 activity, String adUnitId) {
        FrameLayout container = (FrameLayout) activity.findViewById(R.id.ads);
        container.setVisibility(View.VISIBLE);
        r2_2 settings = r2_2.e();
        // The SDK is started only once; later calls go straight on to the banner view.
        initialization:
        {
            // Under lock a, a set b or c means initialization is under way or done. Setting b
            // claims it for this call.
            synchronized (settings.a) {
                if (settings.b || settings.c) {
                    break initialization;
                }
                settings.b = true;
            }
            // Setup runs under lock d, not a, so later callers see b and skip without waiting for
            // it.
            synchronized (settings.d) {
                try {
                    settings.d(activity);
                    ((i1_2) settings.f).zzs(new q2_2(settings));
                    ((i1_2) settings.f).zzo(new zzbou());
                    // The request configuration is sent only when a or b differs from -1.
                    if (((t) settings.h).a != -1 || ((t) settings.h).b != -1) {
                        try {
                            ((i1_2) settings.f).zzu(new f3_2((t) settings.h));
                        } catch (RemoteException e) {
                            zzcat.zzh("Unable to set request configuration parcel.", e);
                        }
                    }
                } catch (RemoteException e2) {
                    // A RemoteException during setup is logged and the remaining steps still run.
                    zzcat.zzk("MobileAdsSettingManager initialization failed", e2);
                }
                zzbci.zza(activity);
                // Flags decide where the last step runs: on one of two executors, or on the
                // calling thread.
                if (!((Boolean) zzbdz.zza.zze()).booleanValue() || !((Boolean) x_2.d.c.zzb(zzbci.zzkl)).booleanValue()) {
                    if (((Boolean) zzbdz.zzb.zze()).booleanValue() && ((Boolean) x_2.d.c.zzb(zzbci.zzkl)).booleanValue()) {
                        zzcai.zzb.execute(new p2_2(settings, activity, 1));
                    } else {
                        zzcat.zze("Initializing on calling thread");
                        settings.g(activity);
                    }
                } else {
                    zzcat.zze("Initializing on bg thread");
                    zzcai.zza.execute(new p2_2(settings, activity, 0));
                }
            }
        }
        // Reached whether or not initialization ran here, so the banner is always set up.
        e3.i_2 bannerView = new e3.i_2(activity);
        this.adView = bannerView;
        container.addView(bannerView);
        // The ad size depends on the container width, so sizing waits for layout.
        container.getViewTreeObserver().addOnGlobalLayoutListener(new AdLayoutListener(this, adUnitId, activity, container));
    }
}
