package kotlin.reflect;

/**
 * Compile-only stand-in for a Kotlin library type named by kotlin/jvm/internal/Reflection.java (unused code).
 */
public interface KDeclarationContainer {
}
