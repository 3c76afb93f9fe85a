/*
 * A serializable function object with a fixed arity whose text form comes from LambdaRenderer.
 */
package runtime;

import java.io.Serializable;

public abstract class Lambda implements FunctionBase, Serializable {
    public final int arity;

    public Lambda(int arity) {

        this.arity = arity;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final String toString() {

        String rendered = LambdaRenderer.render(this);
        return rendered;
    }
}
