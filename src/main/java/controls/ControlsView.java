package controls;

// A view of playback controls that refreshes on request.
public interface ControlsView {
    void update(boolean animate);
}
