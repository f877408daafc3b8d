package org.selvavel.lang.util;

public final class ObjectUtils {

    private ObjectUtils() {
    }

    /**
     * Returns the value, or throws a NullPointerException whose message names it.
     */
    public static <T> T requireNonNull(T value, String name) {
        if (value == null) {
            // The message starts with the name. Tests find the failing part by checking that the
            // message contains it.
            throw new NullPointerException(name + " must not be null");
        }
        return value;
    }

    /**
     * Returns the value, or the fallback when the value is null.
     */
    public static <T> T get(T value, T fallback) {
        // The fallback is returned as given, even when it is null itself.
        return value != null ? value : fallback;
    }

    public static boolean isNull(Object value) {
        return value == null;
    }

    public static boolean nonNull(Object value) {
        return value != null;
    }
}
