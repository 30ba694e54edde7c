package casting;

import app.cast.queue.PlayerState;

import com.app.chromecast.activity.ExpandedControlsActivity;

// A pending update of the expanded controls to a player state.
public class ControlsUpdate {
    public final ExpandedControlsActivity activity;
    public final PlayerState state;

    public ControlsUpdate(ExpandedControlsActivity activity, PlayerState state) {
        this.activity = activity;
        this.state = state;
    }
}
