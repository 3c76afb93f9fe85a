/*
 * Two integer attribute arrays; ATTRS_SET begins with the framework layout_gravity attribute.
 */
package styleable;

public abstract class StyleableAttrs {
	public static final int[] ATTRS_PAIR = new int[] {
			2130969193,
			2130969593
	};

	public static final int[] ATTRS_SET = new int[] {
			android.R.attr.layout_gravity,
			2130969205,
			2130969206,
			2130969207,
			2130969256,
			2130969266,
			2130969267
	};
}
