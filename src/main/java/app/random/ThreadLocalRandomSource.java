/*
 * Supplies the calling thread's ThreadLocalRandom to RandomBase, so each thread draws from its own
 * generator.
 */
package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;
import kotlin.jvm.internal.Intrinsics;
import randomness.RandomBase;

public final class ThreadLocalRandomSource extends RandomBase {
    @Override
    public final Random getRandom() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        // Throws if the call returned null. Otherwise the value is returned unchanged.
        Intrinsics.notNullExpression(current, "current()");
        return current;
    }
}
