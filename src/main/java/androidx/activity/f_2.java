/*
 * Turns the result registry held by the wrapped object into a Bundle for saved state. It writes
 * the registry map's values and keys, the launched-key collection and a copy of the pending-result
 * bundle under four fixed keys. The output is a fresh Bundle on each call.
 */
package androidx.activity;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;

import savedstate.StateProvider;

public final class f_2 implements StateProvider {
    public final n_2 a;

    public f_2(androidx.fragment.app.w_2 activity) {
        this.a = activity;
    }

    @Override
    public final Bundle saveState() {
        Bundle bundle = new Bundle();
        n_2 activity = this.a;
        activity.getClass();
        androidx.activity.result.e_2 resultRegistry = activity.p;
        resultRegistry.getClass();
        HashMap hashMap = resultRegistry.b;
        // The values and keySet of one unmodified HashMap iterate in the same order, so entry i of
        // this integer list pairs with entry i of the key list written next.
        bundle.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS", new ArrayList(hashMap.values()));
        bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", new ArrayList(hashMap.keySet()));
        bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", new ArrayList(resultRegistry.d));
        // The pending bundle is cloned, so later changes to the registry's bundle do not alter the
        // saved state.
        bundle.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", (Bundle) resultRegistry.g.clone());
        return bundle;
    }
}
