package playback;

import player.PlayerSession;

// A service that plays media through a session, if one is open.
public interface PlaybackService {
    PlayerSession getSession();
}
