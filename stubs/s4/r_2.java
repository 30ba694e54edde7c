// Stand-in for the transport runtime that uploads crash-report events to Firebase servers; no server
// is reached here, so an upload sends nothing.
package s4;

public final class r_2 {
    private static final r_2 INSTANCE = new r_2();

    public final Uploader d = new Uploader();

    public static r_2 a() {
        return INSTANCE;
    }

    /** Sets up the runtime for the application (nothing to start here). */
    public static void b(android.content.Context context) {
    }

    /** The transports to one destination. */
    public TransportFactory c(q4.a_2 destination) {
        return new TransportFactory(destination);
    }

    public static final class TransportFactory {
        public final q4.a_2 destination;

        TransportFactory(q4.a_2 destination) {
            this.destination = destination;
        }

        /** A transport for the named events in the given encoding, turned into bytes by transformer. */
        public Transport a(String name, p4.c_2 encoding, Object transformer) {
            return new Transport(destination, name, encoding, transformer);
        }
    }

    /** Sends events of one name to one destination; nothing is sent here. */
    public static final class Transport {
        public final q4.a_2 destination;
        public final String name;
        public final p4.c_2 encoding;
        public final Object transformer;

        Transport(q4.a_2 destination, String name, p4.c_2 encoding, Object transformer) {
            this.destination = destination;
            this.name = name;
            this.encoding = encoding;
            this.transformer = transformer;
        }
    }

    public static final class Uploader {
        public void a(q_2.Context context, int attemptNumber) {
        }
    }
}
