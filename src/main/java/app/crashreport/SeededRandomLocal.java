/*
 * Gives each thread its own lazily created value, chosen by mode: mode 0 yields a Long zero, mode
 * 1 a SecureRandom, and any other mode a plain Random.
 */
package app.crashreport;

import java.security.SecureRandom;
import java.util.Random;

import mac.MacPool;

public final class SeededRandomLocal extends ThreadLocal {
    public final int mode;

    public SeededRandomLocal(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object initialValue() {
        switch (this.mode) {
            case 0: {
                return 0L;
            }
            case 1: {
                // Reading the field makes sure MacPool is initialized first.
                SeededRandomLocal seededRandomLocal = MacPool.macLocal;
                SecureRandom secureRandom = new SecureRandom();
                // Drawing one value makes the generator seed itself now rather than on the
                // thread's first real use.
                secureRandom.nextLong();
                return secureRandom;
            }
            default: {
                return new Random();
            }
        }
    }
}
