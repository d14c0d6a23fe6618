package kotlin;

/**
 * Compile-only stand-in for a Kotlin library type named by kotlin/LazyKt.java (unused code).
 */
public interface Lazy<T> {
}
