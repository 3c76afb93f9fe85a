/*
 * Value type pairing a name with a map of properties, equal only when both match.
 */
package descriptor;

import java.util.Collections;
import java.util.Map;

import app.measurement.events.OptionValue;

public final class FieldDescriptor {
    public final String name;
    public final Map properties;

    public FieldDescriptor(String str, Map map) {
        this.name = str;
        this.properties = map;
    }

    /**
     * Builds an OptionValue from the name and the number 1; ofNameOnly is the factory that yields
     * a FieldDescriptor.
     */
    public static OptionValue ofName(String str) {
        return new OptionValue(str, 1);
    }

    public static FieldDescriptor ofNameOnly(String str) {
        return new FieldDescriptor(str, Collections.emptyMap());
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor fieldDescriptor = (FieldDescriptor) obj;
        // name is dereferenced, so it must be non-null; maps with equal contents count as equal.
        if (this.name.equals(fieldDescriptor.name) && this.properties.equals(fieldDescriptor.properties)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Uses the same two parts equals compares, so equal descriptors hash alike.
        return this.properties.hashCode() + (this.name.hashCode() * 31);
    }

    public final String toString() {
        // Prints property values without their keys: a map {a=1} shows as [1].
        String b = "FieldDescriptor{name=" + this.name + ", properties=" + this.properties.values() + "}";
        return b;
    }
}
