package player;

// An open playback session.
public interface PlayerSession {
    void stop();
}
