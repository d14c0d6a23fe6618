/*
 * Every method returns null in this stub. The Kotlin library instead returns a class or package
 * reference, the function reference it was given, or a string rendering of the lambda.
 */
package kotlin.jvm.internal;

import kotlin.reflect.KClass;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KFunction;

/**
 * Compile-only stand-in for a Kotlin library type named by kotlin/jvm/internal/Reflection.java (unused code).
 */
public class ReflectionFactory {

    public KClass getOrCreateKotlinClass(Class jClass) {
        return null;
    }

    public KDeclarationContainer getOrCreateKotlinPackage(Class jClass, String moduleName) {
        return null;
    }

    public KFunction function(FunctionReference f) {
        return null;
    }

    public String renderLambdaToString(FunctionBase lambda) {
        return null;
    }
}
