/*
 * Caches one AppIndexing instance behind a static WeakReference and returns it from a synchronized
 * factory, creating a new instance when none is reachable.
 */
package appindex;

import android.content.Context;

import com.google.android.gms.internal.appindex.zzab;

import java.lang.ref.WeakReference;

import common.ServiceHelper;

public abstract class AppIndexing {
   public static final String APP_INDEXING_API_TAG = "UserActions";
   private static WeakReference instance;

   /**
    * The weak reference lets the instance be collected when unused. The next call then builds a
    * fresh one from the application context rather than the caller's context.
    */
   public static synchronized AppIndexing getInstance(Context context) {
      ServiceHelper.checkContext(context);
      WeakReference reference = instance;
      AppIndexing current;
      if(reference == null) {
         current = null;
      } else {
         current = (AppIndexing)reference.get();
      }

      if(current == null) {
         context = context.getApplicationContext();
         zzab created = new zzab(context);
         instance = new WeakReference(created);
         current = created;
      }

      return current;
   }
}
