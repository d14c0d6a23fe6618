package kotlin;

import kotlin.jvm.functions.Function0;

/**
 * Compile-only stand-in for a Kotlin library type named by kotlin/LazyKt.java (unused code).
 */
public class LazyKt__LazyJVMKt {

    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        // Returns null instead of the library's lazy holder and never calls the initializer.
        return null;
    }
}
