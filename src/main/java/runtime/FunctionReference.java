/*
 * A function reference that caches its reflected element. Because computeReflected returns the
 * reference itself, rendering and comparison use its own fields. Against another
 * FunctionReference, equality checks name, signature, flags, arity, receiver and owner container.
 * Against any other FunctionElement, it defers to that element's equals.
 */
package runtime;

import androidx.activity.z_2;

import kotlin.jvm.internal.Intrinsics;
import reflect.CallableElement;
import reflect.FunctionElement;

public abstract class FunctionReference extends CallableBase implements FunctionBase, FunctionElement {

	public final int arity;
	public final int flags;

	public FunctionReference(int arity, Class owner, String name, String signature, int flags) {
		// Bit 0 of flags marks a top-level owner, and the remaining bits are shifted down into the
		// flags field; for example, flags 5 gives top-level true and stored flags 2.
		super(NoReceiver.INSTANCE, owner, name, signature, (flags & 1) == 1);
		this.arity = arity;
		this.flags = flags >> 1;
	}

	/**
	 * Binds a zero-arity reference to updateEnabledCallbacks on the given receiver, with a
	 * non-top-level owner.
	 */
	public FunctionReference(z_2 receiver) {
		super(receiver, z_2.class, "updateEnabledCallbacks", "updateEnabledCallbacks()V", false);
		this.arity = 0;
		this.flags = 0;
	}

	@Override
	public final CallableElement computeReflected() {
		return this;
	}

	@Override
	public final int getArity() {
		return arity;
	}

	@Override
	public final boolean equals(Object other) {
		return equalsImpl(other);
	}

	public final boolean equalsImpl(Object other) {
		if (other == this) {
			return true;
		}
		if (other instanceof FunctionReference) {
			FunctionReference that = (FunctionReference) other;
			return name.equals(that.name)
				&& signature.equals(that.signature)
				&& flags == that.flags
				&& arity == that.arity
				&& Intrinsics.areEqual(receiver, that.receiver)
				&& Intrinsics.areEqual(getOwner(), that.getOwner());
		}
		if (other instanceof FunctionElement) {
			CallableElement reflected = this.reflected;
			if (reflected == null) {
				reflected = computeReflected();
				this.reflected = reflected;
			}
			return other.equals(reflected);
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return computeHashCode();
	}

	public final int computeHashCode() {
		// Starts from the owner hash times 31, or from 0 without an owner. Receiver, flags and
		// arity are left out, so references that equalsImpl finds equal still hash alike.
		int result = (getOwner() == null ? 0 : getOwner().hashCode() * 31);
		result = (result + name.hashCode()) * 31;
		result = result + signature.hashCode();
		return result;
	}

	@Override
	public final String toString() {
		return computeToString();
	}

	public final String computeToString() {
		CallableElement reflected = this.reflected;
		if (reflected == null) {
			reflected = computeReflected();
			this.reflected = reflected;
		}
		if (reflected != this) {
			return reflected.toString();
		}
		String name = this.name;
		return "<init>".equals(name) ?
			"constructor (Kotlin reflection is not available)"
			: androidx.activity.h_2.n("function ", name, " (Kotlin reflection is not available)");
	}

}
