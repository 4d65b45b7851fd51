/*
 * Empty interface that declares no methods for implementers to provide.
 */
package app.clean.selection;

public interface SelectionCallback {
}
