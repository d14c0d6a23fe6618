/*
 * Stand-in for the DataBindingComponent interface that the data-binding compiler generates; a shrunk
 * build names it f.
 */
package androidx.databinding;

public interface DataBindingComponent extends f {
}
