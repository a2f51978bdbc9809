/*
 * Supplies random numbers from ThreadLocalRandom, so each thread gets its own generator without
 * contention.
 */
package app.random;

import app.platform.RandomProvider;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomProvider extends RandomProvider {
    @Override
    public Random getRandom() {
        // The returned instance is bound to the calling thread and must not be passed to other
        // threads.
        return ThreadLocalRandom.current();
    }
}
