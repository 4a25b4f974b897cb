package app.functional;

public final class Unit {

    /**
     * Single shared instance; the callbacks return it when they have no value.
     */
    public static final Unit INSTANCE = new Unit();

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
