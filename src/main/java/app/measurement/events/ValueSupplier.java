/*
 * A single-method source of a value, returned as Object by get.
 */
package app.measurement.events;

public interface ValueSupplier {
    Object get();

}
