package e.s.d;

public class t {

    /**
     * Chosen once when the class initializes. Every static method below delegates to it.
     */
    private static final u a;
    static {
        // Falls back to the basic factory when the full reflection implementation is not available
        u platformReflectionFactoryImpl = null;
        // A failure to load, create or cast the class leaves the local null.
        try {
            platformReflectionFactoryImpl = (u)Class.forName("kotlin.reflect.jvm.internal" +
                    ".ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException e) {

        } catch (ClassNotFoundException e) {

        } catch (InstantiationException e) {

        } catch (IllegalAccessException e) {

        }
        a = platformReflectionFactoryImpl != null ? platformReflectionFactoryImpl : new u();
    }

    public static e.u.c_2 a(Class jClass) {
        return a.a(jClass);
    }

    public static e.u.d_2 b(Class jClass) {
        // Always passes an empty string as the second argument.
        return a.b(jClass, "");
    }

    /**
     * Hands the lambda to a.c and returns the same object.
     */
    public static e.u.f c(l lambda) {
        a.c(lambda);
        return lambda;
    }

    public static String d(k reflected) {
        return a.e(reflected);
    }
}
