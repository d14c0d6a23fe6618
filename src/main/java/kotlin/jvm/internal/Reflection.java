/*
 * Serves Kotlin reflection calls from one ReflectionFactory chosen when the class loads. It uses
 * the kotlin.reflect.jvm.internal implementation when that can be loaded and instantiated,
 * otherwise a basic ReflectionFactory, so results depend on what the classpath holds.
 */
package kotlin.jvm.internal;

import kotlin.reflect.KClass;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KFunction;

public class Reflection {

    /**
     * Chosen once when the class initializes. Every static method below delegates to it.
     */
    private static final ReflectionFactory factory;
    static {
        // Falls back to the basic factory when the full reflection implementation is not available
        ReflectionFactory platformReflectionFactoryImpl = null;
        // A failure to load, create or cast the class leaves the local null.
        try {
            // newInstance needs an accessible no-argument constructor. An unchecked exception
            // thrown by that constructor is not among those caught, so it would abort class
            // initialization.
            platformReflectionFactoryImpl = (ReflectionFactory)Class.forName("kotlin.reflect.jvm.internal" +
                    ".ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException e) {

        } catch (ClassNotFoundException e) {

        } catch (InstantiationException e) {

        } catch (IllegalAccessException e) {

        }
        factory = platformReflectionFactoryImpl != null ? platformReflectionFactoryImpl : new ReflectionFactory();
    }

    /**
     * Whether repeated calls return the same KClass is up to the chosen factory.
     */
    public static KClass getOrCreateKotlinClass(Class jClass) {
        return factory.getOrCreateKotlinClass(jClass);
    }

    public static KDeclarationContainer getOrCreateKotlinPackage(Class jClass) {
        // Always passes an empty string as the second argument.
        return factory.getOrCreateKotlinPackage(jClass, "");
    }

    /**
     * Hands the function reference to the factory and returns the same object.
     */
    public static KFunction function(FunctionReference f) {
        factory.function(f);
        return f;
    }

    public static String renderLambdaToString(FunctionBase lambda) {
        return factory.renderLambdaToString(lambda);
    }
}
