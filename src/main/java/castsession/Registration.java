package castsession;

/** A registered listener; clearing its target stops what it forwards. */
public final class Registration {
    public Object target;

    public Registration(Object target) {
        this.target = target;
    }
}
