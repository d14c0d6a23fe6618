package kotlin.jvm.internal.markers;

/**
 * Compile-only stand-in for a Kotlin library type named by kotlin/jvm/internal/TypeIntrinsics.java (unused code).
 */
public interface KMappedMarker {
}
