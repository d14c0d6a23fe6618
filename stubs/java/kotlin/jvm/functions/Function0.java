package kotlin.jvm.functions;

/**
 * Compile-only stand-in for a Kotlin library type named by kotlin/LazyKt.java (unused code).
 */
public interface Function0<R> {
}
