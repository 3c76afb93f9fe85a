/*
 * Builds and owns the on-screen row for one BasePreference. prepare() runs the subclass hooks in a
 * fixed order: createView inflates into the group's layout, bindViews looks up the parts, and bind
 * fills them from the owner's state. It then pushes the owner's enabled flag down the view tree.
 * Later, BasePreference calls applyEnabled on itemView and bind again when its own state changes.
 */
package prefs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * The row of one BasePreference in the LinearLayout of its group. The constructor only stores its
 * arguments; prepare() inflates and binds the row, once the subclass's own fields are set.
 */
public abstract class BaseItemView {
    public final BasePreference owner;
    public final Context context;
    public final LinearLayout layout;
    public View itemView;

    public BaseItemView(BasePreference owner, Context context, LinearLayout layout) {
        this.owner = owner;
        this.context = context;
        this.layout = layout;
    }

    /**
     * Inflates the row, looks up and binds its views and applies the enabled state. Later calls
     * keep the row as it is.
     */
    public final void prepare() {
        if (this.itemView != null) {
            return;
        }
        View view = createView(LayoutInflater.from(this.context), this.layout);
        bindViews(view);
        // itemView is set before bind() so a bind implementation can read it. It is also the guard
        // that makes prepare() do its work only once.
        this.itemView = view;
        bind();
        applyEnabled(view, this.owner.enabled);
    }

    /**
     * Recurses depth-first through every descendant, so nested children are disabled too. A plain
     * View only gets its own flag.
     */
    public static void applyEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyEnabled(group.getChildAt(i), enabled);
            }
        }
    }

    public abstract void bind();

    public abstract View createView(LayoutInflater layoutInflater, LinearLayout linearLayout);

    public abstract void bindViews(View view);
}
