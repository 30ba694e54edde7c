package collect;

import injectormaps.ActivityInjectorMap;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

/** A fixed map built from an array that alternates keys and values. */
public final class ArrayBackedMap extends AbstractMap<Object, Object> {
    private final Map<Object, Object> entries;

    private ArrayBackedMap(Map<Object, Object> entries) {
        this.entries = entries;
    }

    /** [size] is the number of pairs in [alternatingKeysAndValues]; [builder] is not read. */
    public static ArrayBackedMap create(int size, Object[] alternatingKeysAndValues, Object builder) {
        return new ArrayBackedMap(ActivityInjectorMap.create(size, alternatingKeysAndValues, builder));
    }

    @Override
    public Object get(Object key) {
        return entries.get(key);
    }

    @Override
    public Set<Entry<Object, Object>> entrySet() {
        return entries.entrySet();
    }
}
