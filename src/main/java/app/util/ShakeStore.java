/*
 * Plain mutable holder with no logic. Its times are in milliseconds, and every field starts at 0.
 */
package app.util;

/**
 * A shake in progress: the hits counted so far, when the first came, and when its window ends.
 */
public final class ShakeStore {
    public int count;
    public long firstMillis;
    public long deadlineMillis;
}
