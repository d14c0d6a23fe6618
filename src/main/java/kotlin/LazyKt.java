/*
 * Offers lazy on the class that also inherits LazyKt__LazyKt's members, so callers need only this
 * one class.
 */
package kotlin;

import kotlin.jvm.functions.Function0;

public final class LazyKt extends LazyKt__LazyKt {

    /**
     * Only forwards the initializer to LazyKt__LazyJVMKt.lazy.
     */
    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        return LazyKt__LazyJVMKt.lazy(initializer);
    }
}
