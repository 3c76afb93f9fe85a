/*
 * Wraps one object in a final data field that get returns. getInstance lazily creates one shared
 * holder around an empty Hashtable, checking for null before and inside a lock on the class, and
 * put writes into that shared table. Holders built with the one-argument constructor wrap whatever
 * object they are given and have no part in put.
 */
package util;

import android.view.accessibility.AccessibilityNodeInfo;

import java.util.function.Supplier;

import java.util.Hashtable;
import java.util.Map;

/**
 * Holds one object. The shared instance holds a map, through which one screen hands an object over
 * to the next under a key; the colour picker's views hold their dialog in one.
 */
public final class ObjectHolder implements Supplier {
    public final Object data;
    /**
     * Created by the first getInstance call and reused from then on.
     */
    public static ObjectHolder instance;

    @Override
    public final Object get() {
        return this.data;
    }

    /**
     * The shared instance holds a Hashtable, which put writes into.
     */
    public static ObjectHolder getInstance() {
        // The outer check skips the lock once the instance exists. The inner one stops two threads
        // that both saw null from each creating a holder.
        if (instance == null) {
            synchronized (ObjectHolder.class) {
                if (instance == null) {
                    instance = new ObjectHolder();
                }
            }
        }
        return instance;
    }

    /**
     * Wraps a CollectionItemInfo rather than a map, so put must not target this holder.
     */
    public static ObjectHolder obtainCollectionItem(int row, int rowSpan, int columnIndex, int columnSpan, boolean heading, boolean selected) {
        return new ObjectHolder(AccessibilityNodeInfo.CollectionItemInfo.obtain(row, rowSpan, columnIndex, columnSpan, heading, selected));
    }

    /**
     * The value comes first and the key second. Hashtable rejects a null key or value.
     */
    public static void put(Object value, String key) {
        ((Map<Object, Object>) getInstance().data).put(key, value);
    }

    public ObjectHolder() {
        // Hashtable synchronizes each call, so puts from different threads do not interleave
        // inside the table.
        this.data = new Hashtable<>();
    }

    public ObjectHolder(Object obj) {
        this.data = obj;
    }
}
