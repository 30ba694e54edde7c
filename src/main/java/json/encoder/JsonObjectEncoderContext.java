/*
 * Writes Java values as JSON through a single JsonWriter. encodeValue picks the output by runtime
 * type in a fixed order: null, numbers, arrays (byte arrays as Base64), collections, string-keyed
 * maps, registered object encoders, registered value encoders, enums, and finally the fallback
 * encoder. Registered encoders receive this same instance and call back into addField, the add*
 * methods or write*, so nested values recurse through encodeValue onto the same writer.
 */
package json.encoder;

import android.util.Base64;
import android.util.JsonWriter;

import com.google.firebase.encoders.EncodingException;

import encoding.FieldKey;
import encoding.ObjectContext;
import encoding.ObjectWriter;
import encoding.ValueContext;
import encoding.ValueWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * An {@link ObjectContext} that uses a {@link JsonWriter} as delegate.
 */
public final class JsonObjectEncoderContext implements ObjectContext, ValueContext {
    public final JsonWriter writer;
    /**
     * Looked up by the value's exact class, so a subclass does not pick up its parent's encoder.
     */
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final ObjectWriter fallbackEncoder;
    /**
     * Only encodeField honours this flag. A null element inside an array, collection or map value
     * passed to encodeValue is still written as null.
     */
    public final boolean ignoreNullValues;
    public final boolean active = true;

    public JsonObjectEncoderContext(
            Writer writer,
            HashMap objectEncoders,
            HashMap valueEncoders,
            FallbackEncoder fallbackEncoder,
            boolean ignoreNullValues) {
        this.writer = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    /**
     * Encodes the object without using particular name.
     * This can be used as an entry point for the encoding, to encode any given object.
     */
    public JsonObjectEncoderContext encodeValue(Object obj) throws IOException {
        if (obj == null) {
            writer.nullValue();
        } else if (obj instanceof Number) {
            writer.value((Number) obj);
        } else if (obj.getClass().isArray()) {
            if (obj instanceof byte[]) {
                ensureActive();
                // NO_WRAP keeps the whole array on one line in a single JSON string. For example,
                // bytes {1, 2, 3} become "AQID".
                writer.value(Base64.encodeToString((byte[]) obj, Base64.NO_WRAP));
            } else {
                writer.beginArray();
                if (obj instanceof int[]) {
                    for (int i : (int[]) obj) {
                        writer.value(i);
                    }
                } else if (obj instanceof long[]) {
                    for (long i : (long[]) obj) {
                        ensureActive();
                        writer.value(i);
                    }
                } else if (obj instanceof double[]) {
                    for (double i : (double[]) obj) {
                        writer.value(i);
                    }
                } else if (obj instanceof boolean[]) {
                    for (boolean i : (boolean[]) obj) {
                        writer.value(i);
                    }
                } else if (obj instanceof Number[]) {
                    // Boxed number arrays recurse per element so that null entries become JSON
                    // null.
                    for (Number i : (Number[]) obj) {
                        encodeValue(i);
                    }
                } else {
                    // Covers all remaining reference arrays, such as String[]. char[], short[] and
                    // float[] do not match any branch above and fail this cast with a
                    // ClassCastException.
                    for (Object i : (Object[]) obj) {
                        encodeValue(i);
                    }
                }
                writer.endArray();
            }
        } else if (obj instanceof Collection) {
            writer.beginArray();
            for (Object element : (Collection) obj) {
                encodeValue(element);
            }
            writer.endArray();
        } else if (obj instanceof Map) {
            writer.beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) obj).entrySet()) {
                Object key = entry.getKey();
                try {
                    // The cast to String throws for a non-String key. That exception is rethrown
                    // as an EncodingException naming the key and its class.
                    encodeField((String) key, entry.getValue());
                } catch (ClassCastException ex) {
                    String error = String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass());
                    throw new EncodingException(error, ex);
                }
            }
            writer.endObject();
        } else {
            // An object encoder only adds fields, so its output is wrapped in braces here. A value
            // encoder writes a complete value itself and gets no wrapper.
            ObjectWriter objectEncoder = (ObjectWriter) objectEncoders.get(obj.getClass());
            if (objectEncoder != null) {
                writer.beginObject();
                objectEncoder.encode(obj, this);
                writer.endObject();
            } else {
                ValueWriter valueEncoder = (ValueWriter) valueEncoders.get(obj.getClass());
                if (valueEncoder != null) {
                    valueEncoder.encode(obj, this);
                } else if (obj instanceof Enum) {
                    // Enums that implement NumericEnum are written as their number. All other
                    // enums are written as their constant name, such as "RED".
                    if (obj instanceof NumericEnum) {
                        int id = ((NumericEnum) obj).number();
                        ensureActive();
                        writer.value(id);
                    } else {
                        String name = ((Enum<?>) obj).name();
                        ensureActive();
                        writer.value(name);
                    }
                } else {
                    // Types with no registered encoder still become a JSON object. The fallback
                    // encoder supplies its contents.
                    writer.beginObject();
                    fallbackEncoder.encode(obj, this);
                    writer.endObject();
                }
            }
        }

        return this;
    }

    public JsonObjectEncoderContext encodeField(String name, Object obj) throws IOException {
        // With the flag set, a null field writes neither its name nor a value. Without it, the
        // name is followed by an explicit null.
        if (ignoreNullValues) {
            if (obj != null) {
                ensureActive();
                writer.name(name);
                encodeValue(obj);
            }
            return this;
        }

        ensureActive();
        writer.name(name);
        if (obj == null) {
            writer.nullValue();
        } else {
            encodeValue(obj);
        }

        return this;
    }

    @Override
    public ObjectContext addField(FieldKey fieldName, Object obj) throws IOException {
        return encodeField(fieldName.name, obj);
    }

    @Override
    public ValueContext writeString(String value) throws IOException {
        ensureActive();
        writer.value(value);
        return this;
    }

    @Override
    public ValueContext writeBoolean(boolean value) throws IOException {
        ensureActive();
        writer.value(value);
        return this;
    }

    @Override
    public ObjectContext addBoolean(FieldKey fieldName, boolean value) throws IOException {
        // Primitive values cannot be null, so the name and value are written directly without
        // going through encodeField. The same holds for addLong, addInt and addDouble.
        String name = fieldName.name;
        ensureActive();
        writer.name(name);
        ensureActive();
        writer.value(value);
        return this;
    }

    @Override
    public ObjectContext addLong(FieldKey fieldName, long value) throws IOException {
        String name = fieldName.name;
        ensureActive();
        writer.name(name);
        ensureActive();
        writer.value(value);
        return this;
    }

    @Override
    public ObjectContext addInt(FieldKey fieldName, int value) throws IOException {
        String name = fieldName.name;
        ensureActive();
        writer.name(name);
        ensureActive();
        writer.value(value);
        return this;
    }

    @Override
    public ObjectContext addDouble(FieldKey fieldName, double value) throws IOException {
        String name = fieldName.name;
        ensureActive();
        writer.name(name);
        ensureActive();
        writer.value(value);
        return this;
    }

    public void ensureActive() {
        if (!active) {
            throw new IllegalStateException(
                    "Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}
