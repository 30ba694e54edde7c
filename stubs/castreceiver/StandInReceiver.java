// Stand-in for a Cast receiver device (a TV running the default media receiver), which cannot run
// here. It keeps the queue and player state that the app's RemoteMediaClient commands give it,
// fetches each loaded item's URL over HTTP (from the app's own media server) and reports the
// result as media status to the listening RemoteMediaClients. Its route reaches the app through
// ReceiverRouteProvider.
package castreceiver;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.cast.CastStatusCodes;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Simulates a receiver as one process-wide singleton that getInstance creates on first use.
 * connect posts its result through a main-looper Handler; every other command runs at once,
 * returns a Cast status code (0 for success) and tells listeners through notifyQueue and
 * notifyStatus. Starting an item raises loadGeneration, reads the item's URL on a single daemon
 * thread, then posts onFetched back to the main looper. A fetch result or finish task whose
 * generation no longer matches is dropped, so a later load, jump, stop or stopApplication outdates
 * older work. While playing, the stream position comes from elapsed realtime since playStartedAt
 * rather than from periodic updates.
 */
public final class StandInReceiver {
    /** Told when a connection attempt ends. */
    public interface ConnectCallback {
        void onConnected();

        void onFailed(int error);
    }

    /** Told when the media status or the queue changes. */
    public interface StatusListener {
        void onStatusUpdated();

        void onQueueStatusUpdated();
    }

    /** Result code of a command that needs a media session when there is none. */
    public static final int ERROR_NO_MEDIA_SESSION = 2100;

    private static StandInReceiver instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService fetcher = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "stand-in-receiver-fetch");
        t.setDaemon(true);
        return t;
    });
    private final List<StatusListener> listeners = new CopyOnWriteArrayList<>();
    private final List<MediaQueueItem> queue = new ArrayList<>();

    private boolean reachable = true;
    private boolean connected;
    private String applicationId;
    private int nextItemId = 1;
    private int currentItemId = MediaQueueItem.INVALID_ITEM_ID;
    private int playerState = MediaStatus.PLAYER_STATE_IDLE;
    private int idleReason = MediaStatus.IDLE_REASON_NONE;
    private long mediaSessionId;
    private long position;
    private long playStartedAt;
    private int loadGeneration;
    private Runnable finishTask;

    private StandInReceiver() {
    }

    public static synchronized StandInReceiver getInstance() {
        if (instance == null) {
            instance = new StandInReceiver();
        }
        return instance;
    }

    /** A switched-off or unreachable device refuses connections. */
    public void setReachable(boolean reachable) {
        this.reachable = reachable;
    }

    public boolean isReachable() {
        return reachable;
    }

    public boolean isConnected() {
        return connected;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void connect(String applicationId, ConnectCallback callback) {
        handler.post(() -> {
            if (!reachable) {
                connected = false;
                callback.onFailed(CastStatusCodes.NETWORK_ERROR);
                return;
            }
            connected = true;
            this.applicationId = applicationId;
            callback.onConnected();
        });
    }

    public void disconnect() {
        connected = false;
    }

    /** The receiver application stops: the queue and the media session are gone. */
    public void stopApplication() {
        cancelFinish();
        loadGeneration++;
        queue.clear();
        currentItemId = MediaQueueItem.INVALID_ITEM_ID;
        playerState = MediaStatus.PLAYER_STATE_IDLE;
        idleReason = MediaStatus.IDLE_REASON_CANCELED;
        mediaSessionId = 0;
        applicationId = null;
        notifyQueue();
        notifyStatus();
    }

    public void addStatusListener(StatusListener listener) {
        listeners.add(listener);
    }

    public void removeStatusListener(StatusListener listener) {
        listeners.remove(listener);
    }

    // ---- state ----

    public List<MediaQueueItem> getQueueItems() {
        return new ArrayList<>(queue);
    }

    public int getCurrentItemId() {
        return currentItemId;
    }

    public int getPlayerState() {
        return playerState;
    }

    public int getIdleReason() {
        return idleReason;
    }

    public boolean hasMediaSession() {
        return mediaSessionId != 0;
    }

    public MediaQueueItem getCurrentItem() {
        int index = indexOf(currentItemId);
        return index < 0 ? null : queue.get(index);
    }

    public long getStreamPosition() {
        if (playerState == MediaStatus.PLAYER_STATE_PLAYING) {
            return position + (SystemClock.elapsedRealtime() - playStartedAt);
        }
        return position;
    }

    /** Null while no media session is open. */
    public MediaStatus getMediaStatus() {
        if (!hasMediaSession()) {
            return null;
        }
        MediaQueueItem current = getCurrentItem();
        MediaInfo info = current == null ? null : current.getMedia();
        long commands = MediaStatus.COMMAND_PAUSE | MediaStatus.COMMAND_SEEK
                | MediaStatus.COMMAND_QUEUE_NEXT | MediaStatus.COMMAND_QUEUE_PREVIOUS;
        return new MediaStatus(info, mediaSessionId, currentItemId, 1.0, playerState, idleReason,
                getStreamPosition(), commands, 1.0, false, null, MediaQueueItem.INVALID_ITEM_ID,
                MediaQueueItem.INVALID_ITEM_ID, null, MediaStatus.REPEAT_MODE_REPEAT_OFF,
                getQueueItems(), false, null, null, null, null);
    }

    public int indexOf(int itemId) {
        for (int i = 0; i < queue.size(); i++) {
            if (queue.get(i).getItemId() == itemId) {
                return i;
            }
        }
        return -1;
    }

    // ---- commands; each returns a status code, 0 for success ----

    public int load(MediaQueueItem[] items, int startIndex) {
        if (!connected) {
            return CastStatusCodes.NETWORK_ERROR;
        }
        if (items.length == 0 || startIndex < 0 || startIndex >= items.length) {
            return CastStatusCodes.INVALID_REQUEST;
        }
        queue.clear();
        for (MediaQueueItem item : items) {
            queue.add(withId(item));
        }
        mediaSessionId++;
        notifyQueue();
        startItem(queue.get(startIndex).getItemId());
        return CastStatusCodes.SUCCESS;
    }

    public int insert(MediaQueueItem[] items, int beforeItemId) {
        if (!hasMediaSession()) {
            return ERROR_NO_MEDIA_SESSION;
        }
        int at = beforeItemId == MediaQueueItem.INVALID_ITEM_ID ? queue.size() : indexOf(beforeItemId);
        if (at < 0) {
            return CastStatusCodes.INVALID_REQUEST;
        }
        for (MediaQueueItem item : items) {
            queue.add(at++, withId(item));
        }
        notifyQueue();
        // A finished queue plays on from the first new item.
        if (playerState == MediaStatus.PLAYER_STATE_IDLE && idleReason == MediaStatus.IDLE_REASON_FINISHED) {
            startItem(queue.get(at - items.length).getItemId());
        }
        return CastStatusCodes.SUCCESS;
    }

    public int jumpTo(int itemId) {
        if (!hasMediaSession()) {
            return ERROR_NO_MEDIA_SESSION;
        }
        if (indexOf(itemId) < 0) {
            return CastStatusCodes.INVALID_REQUEST;
        }
        startItem(itemId);
        return CastStatusCodes.SUCCESS;
    }

    public int next() {
        if (!hasMediaSession()) {
            return ERROR_NO_MEDIA_SESSION;
        }
        int index = indexOf(currentItemId);
        if (index + 1 >= queue.size()) {
            return CastStatusCodes.INVALID_REQUEST;
        }
        startItem(queue.get(index + 1).getItemId());
        return CastStatusCodes.SUCCESS;
    }

    public int previous() {
        if (!hasMediaSession()) {
            return ERROR_NO_MEDIA_SESSION;
        }
        int index = indexOf(currentItemId);
        if (index <= 0) {
            return CastStatusCodes.INVALID_REQUEST;
        }
        startItem(queue.get(index - 1).getItemId());
        return CastStatusCodes.SUCCESS;
    }

    public int play() {
        if (!hasMediaSession() || getCurrentItem() == null) {
            return ERROR_NO_MEDIA_SESSION;
        }
        if (playerState == MediaStatus.PLAYER_STATE_PAUSED && !isImage(getCurrentItem())) {
            playerState = MediaStatus.PLAYER_STATE_PLAYING;
            playStartedAt = SystemClock.elapsedRealtime();
            scheduleFinish();
            notifyStatus();
        }
        return CastStatusCodes.SUCCESS;
    }

    public int pause() {
        if (!hasMediaSession() || getCurrentItem() == null) {
            return ERROR_NO_MEDIA_SESSION;
        }
        if (playerState == MediaStatus.PLAYER_STATE_PLAYING) {
            position = getStreamPosition();
            playerState = MediaStatus.PLAYER_STATE_PAUSED;
            cancelFinish();
            notifyStatus();
        }
        return CastStatusCodes.SUCCESS;
    }

    /** Moves the current stream to the given position (ms), kept within the stream. */
    public int seek(long to) {
        if (!hasMediaSession() || getCurrentItem() == null) {
            return ERROR_NO_MEDIA_SESSION;
        }
        cancelFinish();
        position = Math.max(0, to);
        playStartedAt = SystemClock.elapsedRealtime();
        if (playerState == MediaStatus.PLAYER_STATE_PLAYING) {
            scheduleFinish();
        }
        notifyStatus();
        return CastStatusCodes.SUCCESS;
    }

    public int stop() {
        if (!hasMediaSession()) {
            return ERROR_NO_MEDIA_SESSION;
        }
        cancelFinish();
        loadGeneration++;
        playerState = MediaStatus.PLAYER_STATE_IDLE;
        idleReason = MediaStatus.IDLE_REASON_CANCELED;
        queue.clear();
        currentItemId = MediaQueueItem.INVALID_ITEM_ID;
        mediaSessionId = 0;
        notifyQueue();
        notifyStatus();
        return CastStatusCodes.SUCCESS;
    }

    // ---- playback ----

    private MediaQueueItem withId(MediaQueueItem item) {
        MediaQueueItem copy = new MediaQueueItem.Builder(item).build();
        copy.setItemId(nextItemId++);
        return copy;
    }

    private static boolean isImage(MediaQueueItem item) {
        String type = item.getMedia() == null ? null : item.getMedia().getContentType();
        return type != null && type.startsWith("image");
    }

    /** Loads the item: its URL is fetched, then it plays (an image stays shown, paused). */
    private void startItem(int itemId) {
        cancelFinish();
        final int generation = ++loadGeneration;
        currentItemId = itemId;
        position = 0;
        playerState = MediaStatus.PLAYER_STATE_LOADING;
        idleReason = MediaStatus.IDLE_REASON_NONE;
        notifyStatus();
        final MediaQueueItem item = getCurrentItem();
        final String url = item.getMedia() == null ? null : item.getMedia().getContentId();
        fetcher.execute(() -> {
            final boolean ok = fetch(url);
            handler.post(() -> onFetched(generation, item, ok));
        });
    }

    private static boolean fetch(String url) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return false;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                while (in.read(buffer) != -1) {
                    // the receiver reads the whole item
                }
            }
            return true;
        } catch (IOException | ClassCastException e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void onFetched(int generation, MediaQueueItem item, boolean ok) {
        if (generation != loadGeneration) {
            return;
        }
        if (!ok) {
            playerState = MediaStatus.PLAYER_STATE_IDLE;
            idleReason = MediaStatus.IDLE_REASON_ERROR;
            notifyStatus();
            return;
        }
        if (isImage(item)) {
            playerState = MediaStatus.PLAYER_STATE_PAUSED;
        } else {
            playerState = MediaStatus.PLAYER_STATE_PLAYING;
            playStartedAt = SystemClock.elapsedRealtime();
            scheduleFinish();
        }
        notifyStatus();
    }

    /** A stream of known length ends after it; the queue then moves on or finishes. */
    private void scheduleFinish() {
        MediaQueueItem item = getCurrentItem();
        long duration = item == null || item.getMedia() == null ? -1 : item.getMedia().getStreamDuration();
        if (duration <= 0) {
            return;
        }
        final int generation = loadGeneration;
        finishTask = () -> {
            if (generation != loadGeneration) {
                return;
            }
            int index = indexOf(currentItemId);
            if (index >= 0 && index + 1 < queue.size()) {
                startItem(queue.get(index + 1).getItemId());
            } else {
                position = duration;
                playerState = MediaStatus.PLAYER_STATE_IDLE;
                idleReason = MediaStatus.IDLE_REASON_FINISHED;
                notifyStatus();
            }
        };
        handler.postDelayed(finishTask, Math.max(0, duration - position));
    }

    private void cancelFinish() {
        if (finishTask != null) {
            handler.removeCallbacks(finishTask);
            finishTask = null;
        }
    }

    private void notifyStatus() {
        for (StatusListener listener : listeners) {
            listener.onStatusUpdated();
        }
    }

    private void notifyQueue() {
        for (StatusListener listener : listeners) {
            listener.onQueueStatusUpdated();
        }
    }
}
