package pages;

// A page that reloads its content.
public interface PageFragment {
    void reload();
}
