package eventbus;

/** Publishes an event to the subscribers of its type. */
public interface Publisher {
    void publish(Object event);
}
