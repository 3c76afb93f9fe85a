/*
 * A mutable property reference to a dataStore accessor on DataStoreAccess that takes a Context. It
 * has no bound receiver, and its flags of 0 make it neither top-level nor synthetic. It acts as
 * its own reflected element, so a set call always ends in ReflectionUnavailableError.
 */
package runtime;

import errors.ReflectionUnavailableError;
import reflect.CallableElement;
import reflect.MutablePropertyElement;
import storage.DataStoreAccess;

public final class DataStorePropertyReference extends PropertyBase implements MutablePropertyElement {
    public DataStorePropertyReference() {
        super(NoReceiver.INSTANCE, DataStoreAccess.class, "dataStore",
                "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0);
    }

    @Override
    public final CallableElement computeReflected() {

        return this;
    }

    @Override
    public final Object set(Object receiver, Object value) {
        // callSetter never returns normally
        this.callSetter();
        throw null;
    }


    /**
     * Because computeReflected returns this, the reflected == this branch is the one taken.
     */
    public final void callSetter() {
        if (this.synthetic) {
            throw new UnsupportedOperationException("Kotlin reflection is not yet supported for synthetic Java properties");
        } else {
            CallableElement reflected = this.getReflected();
            if (reflected == this) {
                throw new ReflectionUnavailableError();
            } else {
                ((DataStorePropertyReference) reflected).callSetter();
            }
        }
    }
}
