package kotlin.jvm.internal;

import kotlin.reflect.KFunction;

/**
 * Compile-only stand-in for a Kotlin library type named by kotlin/jvm/internal/Reflection.java (unused code).
 */
public interface FunctionReference extends KFunction {
}
