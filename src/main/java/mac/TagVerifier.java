/*
 * Verifies message tags with a BlockTransform: the tag is recomputed over the data at the
 * configured size and compared with the expected tag, and any mismatch raises
 * GeneralSecurityException.
 */
package mac;

import cipher.BlockTransform;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import auth.MacVerifier;

public final class TagVerifier implements MacVerifier {
   public final BlockTransform mac;
   public final int tagSize;

   public TagVerifier(BlockTransform mac, int tagSize) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
      this.mac = mac;
      this.tagSize = tagSize;
      // Tag sizes under 10 bytes are refused.
      if (tagSize < 10) {
         throw new InvalidAlgorithmParameterException("tag size too small, need at least 10 bytes");
      } else {
         // Computing one tag over an empty array means a transform that throws for this size does
         // so in the constructor rather than on the first verify.
         mac.transform(tagSize, new byte[0]);
      }
   }

   @Override
   public final void verifyMac(byte[] expectedTag, byte[] data) throws GeneralSecurityException {
      byte[] computedTag = this.mac.transform(this.tagSize, data);
      boolean valid = false;
      // Null tags, or tags of different lengths, are never valid.
      if (computedTag != null && expectedTag != null && computedTag.length == expectedTag.length) {
         // constant-time comparison of both tags
         int difference = 0;
         for (int index = 0; index < computedTag.length; ++index) {
            // Any differing byte leaves a nonzero bit, for example 0x3A ^ 0x3B = 0x01, and OR
            // keeps it to the end.
            difference |= computedTag[index] ^ expectedTag[index];
         }

         if (difference == 0) {
            valid = true;
         }
      }

      if (!valid) {
         throw new GeneralSecurityException("invalid MAC");
      }
   }
}
