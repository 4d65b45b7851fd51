/*
 * Immutable pair of ints, read either through the public fields or through component1 and
 * component2.
 */
package app.clean.selection;

public final class IntPair {
    public final int first;

    public final int second;

    public IntPair(final int first, final int second) {
        this.first = first;
        this.second = second;
    }

    public int component1() {
        return first;
    }

    public int component2() {
        return second;
    }

}
