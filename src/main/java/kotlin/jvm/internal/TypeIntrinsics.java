/*
 * Turns any failed List cast into a ClassCastException whose trace has this class's frames trimmed
 * through Intrinsics.sanitizeStackTrace. The throwCce overloads chain a message into an exception
 * and then into a sanitized throw.
 */
package kotlin.jvm.internal;

import java.util.List;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Casts to List, reporting failures as ClassCastException
 */
public class TypeIntrinsics {

    public static List asMutableList(Object obj) {
        // KMappedMarker values are always rejected with a MutableList cast failure, even when they
        // implement List.
        if (obj instanceof KMappedMarker) {
            throwCce(obj, "kotlin.collections.MutableList");
        }
        return castToList(obj);
    }

    public static List castToList(Object obj) {
        try {
            // null passes this cast and is returned as null; only a non-List object fails.
            return (List)obj;
        } catch (ClassCastException e){
            throw throwCce(e);
        }
    }

    private static <T extends Throwable> T sanitizeStackTrace(T throwable) {
        Intrinsics.sanitizeStackTrace(throwable, TypeIntrinsics.class.getName());
        return throwable;
    }

    /**
     * Never returns, because it always throws. Callers write "throw throwCce(e)" so the compiler treats
     * the branch as ended.
     */
    public static ClassCastException throwCce(ClassCastException e) {
        throw sanitizeStackTrace(e);
    }

    public static void throwCce(Object from, String toType) {
        // Example: an Integer gives "java.lang.Integer cannot be cast to
        // kotlin.collections.MutableList", and null gives "null cannot be cast to
        // kotlin.collections.MutableList".
        String fromType = from == null ? "null" : from.getClass().getName();
        throwCce(fromType + " cannot be cast to " + toType);
    }

    public static void throwCce(String message) {
        throw throwCce(new ClassCastException(message));
    }
}
