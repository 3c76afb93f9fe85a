/*
 * A function type that also reports how many arguments it takes.
 */
package runtime;

import functions.Function;

public interface FunctionBase extends Function {
    int getArity();
}
