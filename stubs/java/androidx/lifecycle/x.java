package androidx.lifecycle;

/**
 * Stand-in for ViewModel under its shortened name.
 */
public abstract class x extends ViewModel {
}
