package components;

import providers.Provider;

import java.util.Set;

/** Hands the components their dependencies, directly, as providers, deferred or as sets. */
public interface ComponentContainer {
    Object get(Class cls);

    Object getQualified(Qualified qualified);

    Provider getProvider(Class cls);

    Provider getQualifiedProvider(Qualified qualified);

    Deferred getQualifiedDeferred(Qualified qualified);

    Set setOfQualified(Qualified qualified);
}
