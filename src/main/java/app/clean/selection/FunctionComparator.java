/*
 * Adapts C7.k to Comparator by invoking it on both items and returning the intValue of its Number
 * result.
 */
package app.clean.selection;

import java.util.Comparator;

public final class FunctionComparator implements Comparator {
    public final C7.k function;

    public FunctionComparator(C7.k function) {
        this.function = function;
    }

    @Override
    public final int compare(final Object a, final Object t) {
        return ((Number) this.function.invoke(a, t)).intValue();
    }
}
