/*
 * Shared state for function and property references: receiver, owning class, name, signature and a
 * top-level flag, plus a transient cache that subclasses fill from computeReflected.
 */
package runtime;

import java.io.Serializable;

import reflect.CallableElement;

public abstract class CallableBase implements CallableElement, Serializable {
    public transient CallableElement reflected;
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final boolean isTopLevel;

    public CallableBase(Object receiver, Class owner, String name, String signature, boolean isTopLevel) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.isTopLevel = isTopLevel;
    }

    public abstract CallableElement computeReflected();

    /**
     * Builds a fresh container on each call: ClassReference for a top-level owner,
     * DeclaringClassReference otherwise, and null when no owner class was given.
     */
    public final ClassContainer getOwner() {
        Class owner = this.owner;
        ClassContainer container;
        if (owner == null) {
            container = null;
        } else if (isTopLevel) {
            container = new ClassReference(owner);
        } else {
            container = new DeclaringClassReference(owner);
        }
        return container;
    }
}
