package tracking;

// A tracking task run off the caller's thread.
public abstract class TrackingJob {
    public abstract void run();

    public static void runJob(TrackingJob job) {
        job.run();
    }
}
