package details;

// A detail part that can be closed.
public interface DetailComponent {
    void close();
}
