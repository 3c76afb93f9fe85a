/*
 * Acts as a fixed version source and as a stack-trace shortener, both driven by limit: the local
 * version is always limit and the remote version always 0. dedupeStackTrace cuts a trace down to
 * limit frames in mode 1 and, in any other mode, collapses back-to-back repeats of a frame cycle.
 */
package app.crashreport;

import android.content.Context;

import java.util.HashMap;

import x6.StackTraceFilter;

public final class ConfigurableVersionSource implements VersionSource, StackTraceFilter {
    /**
     * Picks the shortening strategy: 1 means head-and-tail truncation, and any other value means
     * cycle collapsing.
     */
    public final int mode;
    /**
     * In mode 1, a negative value makes the array allocation throw, and 0 returns an empty trace
     * for any non-empty input.
     */
    public final int limit;

    /**
     * Leaves mode at 0, so this instance collapses repeated cycles.
     */
    public ConfigurableVersionSource(int limit) {
        this.mode = 0;
        this.limit = limit;
    }

    @Override
    public final int getLocalVersion(Context context, String string) {
        return this.limit;
    }

    @Override
    public final int getRemoteVersion(Context context, String string, boolean noLocalVersion) {
        return 0;
    }

    @Override
    public final StackTraceElement[] dedupeStackTrace(StackTraceElement[] elements) {
        switch (this.mode) {
            case 1: {
                if (elements.length <= this.limit) return elements;
                // The odd frame goes to the head: limit 5 on 10 frames keeps frames 0-2 and 8-9.
                int tailCount = this.limit / 2;
                int headCount = this.limit - tailCount;
                StackTraceElement[] truncated = new StackTraceElement[this.limit];
                System.arraycopy(elements, 0, truncated, 0, headCount);
                System.arraycopy(elements, elements.length - tailCount, truncated, headCount, tailCount);
                return truncated;
            }
        }
        HashMap<StackTraceElement, Integer> lastIndex = new HashMap<StackTraceElement, Integer>();
        StackTraceElement[] buffer = new StackTraceElement[elements.length];
        int count = 0;
        int repeats = 1;
        int index = 0;
        while (index < elements.length) {
            boolean repeated;
            StackTraceElement key = elements[index];
            Integer previous = (Integer) lastIndex.get(key);
            // A frame last seen at previous may start a second copy of the cycle
            // previous..index-1, and it counts only if that whole copy fits in the array and
            // matches frame by frame.
            if (previous != null && (repeated = index + (index - previous) <= elements.length)) {
                boolean allMatch = true;
                for (int i = 0; i < index - previous; ++i) {
                    if (elements[previous + i].equals(elements[index + i]))
                        continue;
                    allMatch = false;
                    break;
                }
                repeated = allMatch;
            } else {
                repeated = false;
            }
            int current = index;
            if (repeated) {
                // Keep at most limit copies of a repeating cycle.
                int cycleLength = index - previous;
                if (repeats < this.limit) {
                    System.arraycopy(elements, index, buffer, count, cycleLength);
                    count += cycleLength;
                    ++repeats;
                }
                // Skips the rest of the cycle; with limit 2, A B A B A B becomes A B A B.
                index += cycleLength - 1;
            } else {
                buffer[count] = elements[index];
                ++count;
                repeats = 1;
            }
            // After a repeat, only the copy's first frame gets its position updated, and the
            // skipped frames keep their older positions.
            lastIndex.put(key, current);
            ++index;
        }
        StackTraceElement[] result = new StackTraceElement[count];
        System.arraycopy(buffer, 0, result, 0, count);
        // The input array itself is returned when nothing was removed.
        elements = count < elements.length ? result : elements;
        return elements;
    }

    public ConfigurableVersionSource(int limit, int mode) {
        this.mode = mode;
        this.limit = limit;
    }
}
