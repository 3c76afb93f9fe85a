package app.crypto;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import security.Crypto;

/**
 * AES-GCM with a key loaded from a KeyStore. Ciphertext layout is IV (12 bytes), then the
 * encrypted data, then the tag (16 bytes).
 */
public final class KeystoreCipher implements Crypto {
    public final SecretKey secretKey;

    public KeystoreCipher(String keyID, KeyStore keyStore) throws InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        // getKey returns null when no entry exists for keyID. The null password is passed as is.
        secretKey =  (SecretKey) keyStore.getKey(keyID, null);

        if (secretKey == null){
            throw new InvalidKeyException("Keystore cannot load the key with ID: " + keyID);
        }
    }

    @Override
    public byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        // Split ciphertext into IV & rest. Decrypt the rest using the IV.
        // 12-byte IV, 16-byte (128-bit) tag.
        if (ciphertext.length < 12 + 16) {
            // Minimum is 28 bytes, the IV plus the tag. An empty plaintext encrypts to exactly 28
            // bytes.
            throw new GeneralSecurityException("ciphertext too short");
        }

        // The IV is read from the first 12 bytes. 128 is the tag length in bits.
        GCMParameterSpec gcmSpec =
                new GCMParameterSpec(
                        128,
                        ciphertext,
                        0,
                        12);

        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, secretKey, gcmSpec);

        // Associated data must equal what was passed to encrypt, or doFinal throws
        // AEADBadTagException.
        cipher.updateAAD(associatedData);
        return cipher.doFinal(
                ciphertext, 12, ciphertext.length - 12);
    }

    @Override
    public byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        // 2147483619 is Integer.MAX_VALUE minus 28, so 12 + length + 16 can't overflow int.
        if (plaintext.length > 2147483619) {
            throw new GeneralSecurityException("plaintext too long");
        }

        // Create a IV and write to the beginning of ciphertext.
        byte[] ciphertext =
                new byte[12 + plaintext.length + 16];
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");

        // No IV is passed, so the cipher picks a fresh one, read back below with getIV.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        cipher.updateAAD(associatedData);

        // Encrypt and write as following:
        // C := ciphertext
        // C[0..IV_SIZE] := IV
        // C[IV_SIZE..IV_SIZE+plaintext.length] := encrypted plaintext
        // C[IV_SIZE+plaintext.length..] := tag

        cipher.doFinal(
                plaintext,
                0,
                plaintext.length,
                ciphertext,
                12);
        // Always expect to generate the tag in `cipher.doFinal()`. Copy the IV into the output.
        System.arraycopy(cipher.getIV(), 0, ciphertext, 0, 12);
        // Length is plaintext + 28. For example, 10 bytes in gives 38 bytes out.
        return ciphertext;
    }

}
