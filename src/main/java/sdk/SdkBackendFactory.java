package sdk;

import app.random.ThreadLocalRandomSource;

import backend.Backend;
import backend.LegacyBackend;

import factory.BackendFactory;

/**
 * Factory that picks a {@link Backend} implementation based on the stored SDK version.
 */
public class SdkBackendFactory extends BackendFactory {

	/**
	 * Creates a {@link Backend} based on the stored SDK version.
	 * If the version is unknown or 34 or higher, a {@link ThreadLocalRandomSource} is created.
	 * Otherwise, a {@link LegacyBackend} is created.
	 *
	 * @return A {@link Backend} instance.
	 */
	@Override
	public final Backend createBackend() {
		final Integer sdkVersion = SdkVersion.current;
		// A new backend is built on every call; nothing is cached between calls.
		return (sdkVersion == null || sdkVersion.intValue() >= 34) ? new ThreadLocalRandomSource() : new LegacyBackend();
	}
}
