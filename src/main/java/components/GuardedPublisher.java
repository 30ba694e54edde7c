package components;

import com.google.firebase.components.DependencyException;

import eventbus.Publisher;

/** The publisher a restricted container hands out: it declares no event, so it publishes none. */
public final class GuardedPublisher implements Publisher {
    @Override
    public void publish(Object event) {
        throw new DependencyException("Attempting to publish an undeclared event " + event + ".");
    }
}
