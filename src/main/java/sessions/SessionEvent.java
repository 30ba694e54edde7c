package sessions;

// An activity's pause or stop, named by its screen.
public class SessionEvent {
    public String screenName;

    public SessionEvent(String screenName) {
        this.screenName = screenName;
    }
}
