package e.s.d;

import java.util.List;

/**
 * Casts to List, reporting failures as ClassCastException
 */
public class w {

    public static List a(Object obj) {
        // Values of x.a_2 are always rejected with a MutableList cast failure, even when they
        // implement List.
        if (obj instanceof e.s.d.x.a_2) {
            e(obj, "kotlin.collections.MutableList");
        }
        return b(obj);
    }

    public static List b(Object obj) {
        try {
            return (List)obj;
        } catch (ClassCastException e){
            throw d(e);
        }
    }

    private static <T extends Throwable> T c(T throwable) {
        j.h(throwable, w.class.getName());
        return throwable;
    }

    /**
     * Never returns, because it always throws. Callers write "throw d(e)" so the compiler treats
     * the branch as ended.
     */
    public static ClassCastException d(ClassCastException e) {
        throw c(e);
    }

    public static void e(Object from, String toType) {
        String fromType = from == null ? "null" : from.getClass().getName();
        f(fromType + " cannot be cast to " + toType);
    }

    public static void f(String message) {
        throw d(new ClassCastException(message));
    }
}
