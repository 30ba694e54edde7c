// Stand-in for the event transport of the crash-report uploader (Firebase servers cannot be reached here).
package s4;

public final class q_2 {
    public final Context a;

    public q_2(Context a) {
        this.a = a;
    }

    /** Where the transport sends to, and how urgently. */
    public static final class Context {
        public final String backendName;
        public final p4.d_2 priority;

        public Context(String backendName, p4.d_2 priority) {
            this.backendName = backendName;
            this.priority = priority;
        }

        public Context b(p4.d_2 priority) {
            return new Context(backendName, priority);
        }
    }
}
