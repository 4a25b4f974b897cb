/*
 * Extracts the failure cause from an untyped result value: a Failure wrapper carries a Throwable,
 * and any other object counts as a success. exceptionOrNull tests for the wrapper and returns its
 * exception.
 */
package app.functional;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class Result<T> implements Serializable {
    /**
     * Returns null for anything that is not a Failure, including null itself and any successful
     * value.
     */
    public static final Throwable exceptionOrNull(Object result) {
        Throwable exception = null;
        if (result instanceof Failure) {
            exception = ((Failure) result).exception;
        }
        return exception;
    }

    public static final class Failure implements Serializable {
        public final Throwable exception;

        public Failure(final Throwable exception) {

            this.exception = exception;
        }

        @Override
        public boolean equals(final Object o) {
            return o instanceof Failure && Intrinsics.areEqual(this.exception, ((Failure) o).exception);
        }

        @Override
        public int hashCode() {
            return this.exception.hashCode();
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("Failure(");
            sb.append(this.exception);
            sb.append(')');
            return sb.toString();
        }
    }
}
