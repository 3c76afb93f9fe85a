/*
 * Abstracts creating a crypto engine object for an algorithm name and a given provider; lookup
 * failures reach the caller as checked exceptions.
 */
package mac;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.NoSuchPaddingException;

public interface MacFactory {
   Object create(String algorithm, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException;
}
