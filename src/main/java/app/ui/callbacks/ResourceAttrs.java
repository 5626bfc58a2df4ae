/*
 * Two static int arrays, one holding a single value and one holding two, set once when the class
 * loads.
 */
package app.ui.callbacks;

public final class ResourceAttrs
{
    public static final int[] PAIR_ATTRS;
    public static final int[] SINGLE_ATTRS;

    static {
        SINGLE_ATTRS = new int[] { 2130969508 };
        PAIR_ATTRS = new int[] { 2130969506, 2130969507 };
    }
}
