package components;

import eventbus.Publisher;

/** The publisher a restricted container hands out: it passes each event to the container's publisher. */
public final class GuardedPublisher implements Publisher {
    private final Publisher publisher;

    public GuardedPublisher(Publisher publisher) {
        this.publisher = publisher;
    }

    @Override
    public void publish(Object event) {
        publisher.publish(event);
    }
}
