package components;

/** A type a component depends on, with the qualifier annotation that tells like types apart. */
public final class Qualified {
    private final Class<?> qualifier;
    private final Class<?> type;

    public Qualified(Class<?> qualifier, Class<?> type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    public static Qualified unqualified(Class<?> type) {
        return new Qualified(Unqualified.class, type);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Qualified)) {
            return false;
        }
        Qualified other = (Qualified) o;
        return type.equals(other.type) && qualifier.equals(other.qualifier);
    }

    @Override
    public int hashCode() {
        return type.hashCode() * 1000003 ^ qualifier.hashCode();
    }

    @Override
    public String toString() {
        if (qualifier == Unqualified.class) {
            return type.getName();
        }
        return "@" + qualifier.getName() + " " + type.getName();
    }

    /** The qualifier of a type declared without one. */
    private @interface Unqualified {
    }
}
