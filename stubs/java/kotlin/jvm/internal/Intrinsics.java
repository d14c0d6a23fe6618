package kotlin.jvm.internal;

/**
 * Compile-only stand-in for a Kotlin library type named by kotlin/jvm/internal/TypeIntrinsics.java (unused code).
 */
public class Intrinsics {

    /**
     * Leaves the trace untouched, whereas Kotlin's version removes the frames of the named class.
     */
    public static void sanitizeStackTrace(Throwable throwable, String classNameToDrop) {
    }
}
