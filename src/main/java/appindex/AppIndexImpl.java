/*
 * Concrete, final subclass of AppIndexBase that adds no members of its own.
 */
package appindex;

public final class AppIndexImpl extends appindex.AppIndexBase {}
