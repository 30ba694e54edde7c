// Stand-in for the Google Cast framework's MediaQueue (play-services-cast-framework): the item ids
// of the receiver's queue, in order.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaQueueItem;

import java.util.List;

import castreceiver.StandInReceiver;

public class MediaQueue {
    private final StandInReceiver receiver;

    public MediaQueue(StandInReceiver receiver) {
        this.receiver = receiver;
    }

    public int getItemCount() {
        return receiver.getQueueItems().size();
    }

    public int[] getItemIds() {
        List<MediaQueueItem> items = receiver.getQueueItems();
        int[] ids = new int[items.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = items.get(i).getItemId();
        }
        return ids;
    }

    public int itemIdAtIndex(int index) {
        List<MediaQueueItem> items = receiver.getQueueItems();
        return index >= 0 && index < items.size() ? items.get(index).getItemId() : MediaQueueItem.INVALID_ITEM_ID;
    }

    /** -1 when the id is not in the queue. */
    public int indexOfItemWithId(int itemId) {
        return receiver.indexOf(itemId);
    }
}
