package castlog;

import java.util.Locale;

/** A log tag and the prefix of every message logged under it. */
public final class CastLogger {
    public final String tag;
    private final String prefix;

    public CastLogger(String tag, String prefix) {
        this.tag = tag;
        this.prefix = prefix;
    }

    public String format(String message, Object... args) {
        if (args.length > 0) {
            message = String.format(Locale.ROOT, message, args);
        }
        return prefix.isEmpty() ? message : prefix + message;
    }
}
