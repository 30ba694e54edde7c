package components;

/** A dependency that may become available later; the handler runs once it is. */
public interface Deferred {
    void whenAvailable(Handler handler);

    /** Told when the deferred dependency is available, with its provider. */
    interface Handler {
        void handle(providers.Provider provider);
    }
}
