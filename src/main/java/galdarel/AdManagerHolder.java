/*
 * Creates one ads-library manager from the given context and provider at construction and keeps it
 * in a final field.
 */
package galdarel;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbko;
import com.google.android.gms.internal.ads.zzbkp;

public final class AdManagerHolder {
    public final zzbko adManager;

    public AdManagerHolder(Context context, zzbkp adUnitProvider) {
        adManager = new zzbko(context, adUnitProvider);
    }
}
