/*
 * Builds one of two objects on each get() call, with the branch chosen by the kind fixed at
 * construction. It reads its four held providers in a set order and passes their casted values to
 * a constructor, so every call returns a newly created instance.
 */
package y2;

import android.content.Context;

import java.util.concurrent.Executor;

import z2.k_2;
import z2.l_2;

public final class e_2 implements w2.b_2 {
    public final int g;
    public final m8.a_2 h;
    public final m8.a_2 i;
    public final m8.a_2 j;
    public final m8.a_2 k;

    /**
     * A kind of 0 selects the first branch of get(), and any other value selects the second.
     */
    public e_2(m8.a_2 first, m8.a_2 second, w2.b_2 third, m8.a_2 fourth, int kind) {
        this.g = kind;
        this.h = first;
        this.i = second;
        this.j = third;
        this.k = fourth;
    }

    @Override
    public final Object get() {
        int kind = this.g;
        m8.a_2 fourth = this.k;
        m8.a_2 third = this.j;
        m8.a_2 second = this.i;
        m8.a_2 first = this.h;
        switch (kind) {
            case 0:
                Context context = (Context) first.get();
                a3.d_2 store = (a3.d_2) second.get();
                z2.b_2 config = (z2.b_2) third.get();
                // The fourth provider is still read, but its value is not passed on.
                c3.a_2 ignored = (c3.a_2) fourth.get();
                return new z2.d_2(context, store, config);
            // Any kind other than 0, such as 1 or -3, ends here and builds a k_2 from all four
            // values.
            default:
                Executor executor = (Executor) first.get();
                a3.d_2 executorStore = (a3.d_2) second.get();
                l_2 scheduler = (l_2) third.get();
                b3.c_2 guard = (b3.c_2) fourth.get();
                return new k_2(executor, executorStore, scheduler, guard);
        }
    }
}
