/*
 * Acts as a component factory whose create result depends on kind. Kind 0 builds a TracingEntry,
 * labelled with name, whose value describes the running app or device. Any other kind delegates to
 * a wrapped ComponentInfo factory inside a system trace section. Each branch casts payload without
 * a check, so its type must match kind.
 */
package app.diagnostics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Trace;

import androidx.appcompat.widget.d4_2;

import com.google.firebase.FirebaseCommonRegistrar;

import app.components.ComponentInfo;
import app.components.DialogButtonListener;
import app.platform.AppEvent;

public final class TracingInfoProvider implements DialogButtonListener {
    public final String name;
    public final Object payload;
    public final int kind;

    public TracingInfoProvider(String name, Object payload, int kind) {
    	this.kind = kind;
        this.name = name;
        this.payload = payload;
    }

    @Override
    public final Object create(d4_2 container) {
    	// kind 0 reports a platform value, any other kind runs the wrapped factory inside a trace section
    	switch (kind) {
	    	
	    	case 0:
	    		VersionExtractor extractor = (VersionExtractor) payload;
		        Context context = (Context) container.a(Context.class);
		        // The empty string is reported whenever a lookup gives nothing, such as a null
		        // ApplicationInfo or no matching feature.
		        String str = "";
		        // The payload is cast to VersionExtractor and then to AppEvent, so it must be
		        // both; AppEvent's kind picks the value.
		        switch (((AppEvent) extractor).kind) {
		            case 12:
		                ApplicationInfo applicationInfo = context.getApplicationInfo();
		                if (applicationInfo != null) {
		                    str = String.valueOf(applicationInfo.targetSdkVersion);
		                }
		                return new TracingEntry(name, str);
		            case 13:
		                applicationInfo = context.getApplicationInfo();
		                if (applicationInfo != null) {
		                    str = String.valueOf(applicationInfo.minSdkVersion);
		                }
		                return new TracingEntry(name, str);
		            case 14:
		                // Features are tested in order and the first match wins, so a device
		                // reporting both television and watch counts as tv.
		                if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
		                    str = "tv";
		                } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
		                    str = "watch";
		                } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
		                    str = "auto";
		                } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
		                    str = "embedded";
		                }
		                return new TracingEntry(name, str);
		            default:
		                // Every kind other than 12 to 14 lands here; with no installer recorded,
		                // the entry keeps the empty value.
		                PackageManager packageManager = context.getPackageManager();
		                String installerPackageName = packageManager.getInstallerPackageName(context.getPackageName());
		                if (installerPackageName != null) {
		                    return new TracingEntry(name, FirebaseCommonRegistrar.a(installerPackageName));
		                }
		                return new TracingEntry(name, str);
		        }
	    		
	    	default:
	    		ComponentInfo registrarV = (ComponentInfo) payload;
		        try {
		            // The finally block ends the section even when the factory throws, so begin
		            // and end calls stay paired.
		            Trace.beginSection(name);
		            return registrarV.factory.create(container);
		        } finally {
		            Trace.endSection();
		        }
   
    	}
    }
}
