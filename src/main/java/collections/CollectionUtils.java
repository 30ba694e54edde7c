package collections;

import elements.ElementList;

import java.util.ArrayList;
import java.util.List;

/** Helpers for the lists the metadata readers collect. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** A copy of [list] sized to its elements. */
    public static List<Object> compact(ArrayList<?> list) {
        return new ElementList(list);
    }
}
