package com.bumptech.glide;

import android.os.Handler;
import android.os.Looper;

import androidx.mediarouter.media.MediaRouter;

/**
 * Shared helpers of the cast screens: the media router in use and running work on the main thread.
 */
public final class c_2 {
    /** The media router of the cast screens, once a route was seen or selected; null before. */
    public static MediaRouter a_4;

    private c_2() {
    }

    /** True when the character is white space (blank in text). */
    public static boolean r(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    /** Runs the task on the main thread: at once when already on it, else posted. */
    public static void o(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }

    /** Hands the event to the queue its reader drains. */
    public static void u(java.util.Queue<Object> queue, Object event) {
        queue.add(event);
    }
}
