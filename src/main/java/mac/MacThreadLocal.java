/*
 * Gives each thread its own javax.crypto.Mac, created lazily on the first get() from the algorithm
 * and key in params and initialized with that key. Setup failures are rethrown as
 * IllegalStateException.
 */
package mac;

import java.security.GeneralSecurityException;
import java.security.Key;

import javax.crypto.Mac;

import common.BitmapCache;

public final class MacThreadLocal extends ThreadLocal {
   public final BitmapCache params;

   public MacThreadLocal(BitmapCache params) {
      this.params = params;
   }

   @Override
   public final Object initialValue() {
      try {
         Mac mac = (Mac)CryptoFactory.factory.getMac((String)this.params.algorithm);
         mac.init((Key)this.params.key);
         return mac;
      } catch (GeneralSecurityException e) {
         throw new IllegalStateException(e);
      }
   }
}
