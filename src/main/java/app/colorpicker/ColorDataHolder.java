package app.colorpicker;

import android.view.accessibility.AccessibilityNodeInfo;

import java.util.function.Supplier;

import java.util.Hashtable;
import java.util.Map;

public final class ColorDataHolder implements Supplier {
    public final Object data;
    public static ColorDataHolder instance;

    @Override
    public final Object get() {
        return this.data;
    }

    /**
     * The shared instance holds a Hashtable, which put writes into.
     */
    public static ColorDataHolder getInstance() {
        if (instance == null) {
            synchronized (ColorDataHolder.class) {
                if (instance == null) {
                    instance = new ColorDataHolder();
                }
            }
        }
        return instance;
    }

    /**
     * Wraps a CollectionItemInfo rather than a map, so put must not target this holder.
     */
    public static ColorDataHolder obtainCollectionItem(int row, int rowSpan, int columnIndex, int columnSpan, boolean heading, boolean selected) {
        return new ColorDataHolder(AccessibilityNodeInfo.CollectionItemInfo.obtain(row, rowSpan, columnIndex, columnSpan, heading, selected));
    }

    /**
     * The value comes first and the key second. Hashtable rejects a null key or value.
     */
    public static void put(Object value, String key) {
        ((Map<Object, Object>) getInstance().data).put(key, value);
    }

    public ColorDataHolder() {
        this.data = new Hashtable<>();
    }

    public ColorDataHolder(Object obj) {
        this.data = obj;
    }
}
