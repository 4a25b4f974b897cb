/*
 * A single shared marker object, reached through INSTANCE.
 */
package app.functional;

public final class UninitializedValue {
    public static final UninitializedValue INSTANCE = new UninitializedValue();
}
