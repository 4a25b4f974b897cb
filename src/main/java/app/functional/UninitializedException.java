package app.functional;

public final class UninitializedException extends RuntimeException {
    /**
     * Unchecked exception whose message is the given name.
     */
    public UninitializedException(final String name) {
        super(name);
    }
}
