/*
 * A property reference that adds a synthetic flag to the shared callable fields and caches its
 * reflected element. Against another PropertyBase, equality compares owner container, name,
 * signature and receiver. Against any other PropertyElement, it defers to that element's equals on
 * this reference's reflected element.
 */
package runtime;

import kotlin.jvm.internal.Intrinsics;
import reflect.CallableElement;
import reflect.PropertyElement;
import strings.Concat;

public abstract class PropertyBase extends CallableBase implements PropertyElement {


    public final boolean synthetic;

    public PropertyBase(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, (flags & 1) == 1);
        // Bit 0 of flags selects a top-level owner and bit 1 marks a synthetic Java property;
        // flags 3 sets both.
        this.synthetic = (flags & 2) == 2;
    }

    public final CallableElement getReflected() {
        CallableElement result;
        // A synthetic property never computes or caches a reflected element and stands for itself.
        if (this.synthetic) {
            result = this;
        } else {
            result = this.reflected;
            if (result == null) {
                result = this.computeReflected();
                this.reflected = result;
            }
        }

        return result;
    }

    @Override
    public final boolean equals(Object other) {

        if (other == this) {
            return true;
        } else if (other instanceof PropertyBase) {
            PropertyBase r = (PropertyBase)other;
            return this.getOwner().equals(r.getOwner()) && this.name.equals(r.name) && this.signature.equals(r.signature) && Intrinsics.areEqual(this.receiver, r.receiver);
        } else if (other instanceof PropertyElement) {
            return other.equals(this.getReflected());
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Uses the same fields as equals except the receiver, so equal properties hash alike.
        return ((this.getOwner().hashCode() * 31 + this.name.hashCode()) * 31 + this.signature.hashCode());
    }

    @Override
    public final String toString() {

        CallableElement reflected = this.getReflected();
        String result;
        if (reflected != this) {
            result = reflected.toString();
        } else {
            result = Concat.build(new StringBuilder("property "), this.name, " (Kotlin reflection is not available)");
        }

        return result;
    }
}
