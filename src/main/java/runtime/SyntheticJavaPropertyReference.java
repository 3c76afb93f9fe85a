/*
 * A property reference to classSimpleName that, when invoked, returns the simple class name of its
 * bound receiver.
 */
package runtime;

import lambdas.NoArgFunction;
import reflect.CallableElement;
import util.DpConverter;

public abstract class SyntheticJavaPropertyReference extends PropertyBase implements NoArgFunction {
    public SyntheticJavaPropertyReference(Object receiver) {
        // Flags 1 sets a top-level owner without the synthetic bit.
        super(receiver, DpConverter.class, "classSimpleName", "getClassSimpleName(Ljava/lang/Object;)Ljava/lang/String;", 1);
    }

    @Override
    public final CallableElement computeReflected() {

        return this;
    }

    @Override
    public final Object invoke() {

        return this.receiver.getClass().getSimpleName();
    }
}
