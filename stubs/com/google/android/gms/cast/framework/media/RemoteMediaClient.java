// Stand-in for the Google Cast framework's RemoteMediaClient (play-services-cast-framework): sends
// the app's media and queue commands to the stand-in receiver (castreceiver.StandInReceiver) and
// reports the receiver's status back through Callback.
package com.google.android.gms.cast.framework.media;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import castreceiver.StandInReceiver;

/**
 * Unlike the framework, which sends each command to a receiver over the network and completes its
 * PendingResult when the reply arrives, this stub runs the command on the local receiver object at
 * once. It wraps the returned code in a result that is already finished.
 */
public class RemoteMediaClient {
    public static final int STATUS_FAILED = 2100;

    /** Told of the receiver's status, on the main thread. */
    public abstract static class Callback {
        public void onStatusUpdated() {
        }

        public void onMetadataUpdated() {
        }

        public void onQueueStatusUpdated() {
        }

        /**
         * onPreloadStatusUpdated and onAdBreakStatusUpdated are never called by this stub, unlike
         * the framework.
         */
        public void onPreloadStatusUpdated() {
        }

        public void onSendingRemoteMediaRequest() {
        }

        public void onAdBreakStatusUpdated() {
        }
    }

    public interface MediaChannelResult extends Result {
        JSONObject getCustomData();
    }

    private final StandInReceiver receiver;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Callback> callbacks = new CopyOnWriteArrayList<>();
    private final MediaQueue mediaQueue;
    private final StandInReceiver.StatusListener statusListener = new StandInReceiver.StatusListener() {
        private int lastItemId = MediaQueueItem.INVALID_ITEM_ID;

        @Override
        public void onStatusUpdated() {
            int itemId = receiver.getCurrentItemId();
            boolean metadataChanged = itemId != lastItemId;
            lastItemId = itemId;
            for (Callback callback : callbacks) {
                if (metadataChanged) {
                    callback.onMetadataUpdated();
                }
                callback.onStatusUpdated();
            }
        }

        @Override
        public void onQueueStatusUpdated() {
            for (Callback callback : callbacks) {
                callback.onQueueStatusUpdated();
            }
        }
    };

    public RemoteMediaClient(StandInReceiver receiver) {
        this.receiver = receiver;
        this.mediaQueue = new MediaQueue(receiver);
        receiver.addStatusListener(statusListener);
    }

    /** Called by the stand-in CastSession when it disconnects. */
    public void release() {
        receiver.removeStatusListener(statusListener);
    }

    public void registerCallback(Callback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregisterCallback(Callback callback) {
        callbacks.remove(callback);
    }

    // ---- status ----

    public MediaStatus getMediaStatus() {
        return receiver.getMediaStatus();
    }

    public MediaInfo getMediaInfo() {
        MediaQueueItem item = receiver.getCurrentItem();
        return item == null ? null : item.getMedia();
    }

    public MediaQueueItem getCurrentItem() {
        return receiver.hasMediaSession() ? receiver.getCurrentItem() : null;
    }

    public MediaQueue getMediaQueue() {
        return mediaQueue;
    }

    public int getPlayerState() {
        return receiver.getPlayerState();
    }

    public int getIdleReason() {
        return receiver.getIdleReason();
    }

    public boolean hasMediaSession() {
        return receiver.hasMediaSession();
    }

    public boolean isPlaying() {
        return receiver.getPlayerState() == MediaStatus.PLAYER_STATE_PLAYING;
    }

    public boolean isPaused() {
        return receiver.getPlayerState() == MediaStatus.PLAYER_STATE_PAUSED;
    }

    public boolean isBuffering() {
        return receiver.getPlayerState() == MediaStatus.PLAYER_STATE_BUFFERING;
    }

    public long getApproximateStreamPosition() {
        return receiver.getStreamPosition();
    }

    public long getStreamDuration() {
        MediaInfo info = getMediaInfo();
        return info == null ? 0 : info.getStreamDuration();
    }

    // ---- commands ----

    public PendingResult<MediaChannelResult> queueLoad(MediaQueueItem[] items, int startIndex, int repeatMode, JSONObject customData) {
        // repeatMode and customData are ignored here, while the framework passes both to the
        // receiver.
        notifySending();
        return deliver(receiver.load(items, startIndex));
    }

    public PendingResult<MediaChannelResult> queueInsertItems(MediaQueueItem[] items, int insertBeforeItemId, JSONObject customData) {
        notifySending();
        return deliver(receiver.insert(items, insertBeforeItemId));
    }

    public PendingResult<MediaChannelResult> queueAppendItem(MediaQueueItem item, JSONObject customData) {
        return queueInsertItems(new MediaQueueItem[] {item}, MediaQueueItem.INVALID_ITEM_ID, customData);
    }

    public PendingResult<MediaChannelResult> queueJumpToItem(int itemId, JSONObject customData) {
        notifySending();
        return deliver(receiver.jumpTo(itemId));
    }

    public PendingResult<MediaChannelResult> queueNext(JSONObject customData) {
        notifySending();
        return deliver(receiver.next());
    }

    public PendingResult<MediaChannelResult> queuePrev(JSONObject customData) {
        notifySending();
        return deliver(receiver.previous());
    }

    public PendingResult<MediaChannelResult> play() {
        notifySending();
        return deliver(receiver.play());
    }

    public PendingResult<MediaChannelResult> pause() {
        notifySending();
        return deliver(receiver.pause());
    }

    public PendingResult<MediaChannelResult> stop() {
        notifySending();
        return deliver(receiver.stop());
    }

    public PendingResult<MediaChannelResult> seek(long position) {
        notifySending();
        return deliver(receiver.seek(position));
    }

    public void togglePlayback() {
        if (isPlaying()) {
            pause();
        } else {
            play();
        }
    }

    private void notifySending() {
        for (Callback callback : callbacks) {
            callback.onSendingRemoteMediaRequest();
        }
    }

    private PendingResult<MediaChannelResult> deliver(int code) {
        return new ChannelResult(handler, code == 0 ? Status.RESULT_SUCCESS : new Status(code));
    }

    /** The command's result, handed to its callback on the main thread. */
    private static final class ChannelResult extends PendingResult<MediaChannelResult> implements MediaChannelResult {
        private final Handler handler;
        private final Status status;
        private boolean canceled;

        ChannelResult(Handler handler, Status status) {
            this.handler = handler;
            this.status = status;
        }

        @Override
        public Status getStatus() {
            return status;
        }

        @Override
        public JSONObject getCustomData() {
            // Always null in this stub, whereas the framework returns the custom data from the
            // receiver's reply.
            return null;
        }

        /**
         * Both await forms return at once with the result fixed when the command ran, and the
         * timeout is ignored; the framework blocks until the receiver replies or the time runs
         * out.
         */
        @Override
        public MediaChannelResult await() {
            return this;
        }

        @Override
        public MediaChannelResult await(long time, TimeUnit unit) {
            return this;
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public void setResultCallback(final ResultCallback<? super MediaChannelResult> callback) {
            handler.post(() -> {
                if (!canceled) {
                    callback.onResult(this);
                }
            });
        }

        /**
         * time and unit are ignored in this stub, so the callback is posted as in the one-argument
         * form and never times out.
         */
        @Override
        public void setResultCallback(ResultCallback<? super MediaChannelResult> callback, long time, TimeUnit unit) {
            setResultCallback(callback);
        }
    }
}
