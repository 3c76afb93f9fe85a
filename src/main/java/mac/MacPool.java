/*
 * Holds a single shared SeededRandomLocal, created once when the class loads.
 */
package mac;

import app.crashreport.SeededRandomLocal;

public abstract class MacPool {
   public static final SeededRandomLocal macLocal = new SeededRandomLocal(1);
}
