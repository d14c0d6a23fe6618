package e;

/**
 * Compile-only stand-in for an obfuscated Kotlin library type named by e/f.java (unused code).
 */
public interface e_2<T> {
}
