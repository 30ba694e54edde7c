package components;

import java.util.Collections;
import java.util.Set;

/** A component of the container: what it depends on and the events it publishes. */
public final class Component {
    public final Set<Dependency> dependencies;
    public final Set<Class<?>> publishedEvents;

    public Component(Set<Dependency> dependencies, Set<Class<?>> publishedEvents) {
        this.dependencies = Collections.unmodifiableSet(dependencies);
        this.publishedEvents = Collections.unmodifiableSet(publishedEvents);
    }
}
