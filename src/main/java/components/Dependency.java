/*
 * Value object for one dependency of a component. Equality and hashing cover the qualified type
 * and both codes, so a set of dependencies holds matching declarations once.
 */
package components;

/**
 * One dependency of a component: type 0 optional, 1 required, 2 a set; injection 0 direct, 1 a
 * provider, 2 deferred.
 */
public final class Dependency {
    public final Qualified qualified;
    public final int type;
    public final int injection;

    public Dependency(Qualified qualified, int type, int injection) {
        this.qualified = qualified;
        this.type = type;
        this.injection = injection;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Dependency)) {
            return false;
        }
        Dependency other = (Dependency) o;
        return qualified.equals(other.qualified) && type == other.type && injection == other.injection;
    }

    @Override
    public int hashCode() {
        // Multiply-xor mix applied twice; with type 1 and injection 0 it is (h * 1000003 ^ 1) *
        // 1000003 ^ 0, where h is the qualified type's hash.
        return (qualified.hashCode() * 1000003 ^ type) * 1000003 ^ injection;
    }
}
