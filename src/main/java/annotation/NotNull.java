package annotation;

/**
 * Marks a parameter, field or return value that is never null.
 */
public @interface NotNull {
}
