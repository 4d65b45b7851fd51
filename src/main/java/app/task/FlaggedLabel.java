/*
 * Holds a label and a boolean flag; the constructor chosen, by its argument order, sets kind, and
 * kind decides the format toString uses.
 */
package app.task;

public final class FlaggedLabel {
    public final int kind;
    public final boolean enabled;
    public final String label;

    public FlaggedLabel(boolean enabled, String str) {
        this.kind = 0;
        this.enabled = enabled;
        this.label = str;
    }

    public String toString() {
        switch (this.kind) {
            case 0:
            default:
                return super.toString();
            case 1:
                String str = this.label;
                return "{" + str + "}" + this.enabled;
        }
    }
    /**
     * With kind 1, toString gives "{name}true" for label "name" and flag true.
     */
    public FlaggedLabel(String str, boolean enabled) {
        this.kind = 1;
        this.label = str;
        this.enabled = enabled;
    }
}
