/* Stand-in: the shortened name of DataBindingComponent that six binding classes take. */
package androidx.databinding;

public interface f {
}
