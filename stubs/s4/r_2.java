// Stand-in for the transport runtime that uploads crash-report events to Firebase servers; no server
// is reached here, so an upload sends nothing.
package s4;

public final class r_2 {
    private static final r_2 INSTANCE = new r_2();

    public final Uploader d = new Uploader();

    public static r_2 a() {
        return INSTANCE;
    }

    public static final class Uploader {
        public void a(q_2.Context context, int attemptNumber) {
        }
    }
}
