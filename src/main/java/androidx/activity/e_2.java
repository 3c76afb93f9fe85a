/*
 * Action whose invoke calls reportFullyDrawn on the object given at construction and returns null
 * as its result.
 */
package androidx.activity;

import androidx.fragment.app.w_2;

import functions.Action;

public final class e_2 implements Action {
    public final n_2 g;

    public e_2(w_2 activity) {
        this.g = activity;
    }

    @Override
    public final Object invoke() {
        this.g.reportFullyDrawn();
        return null;
    }
}
