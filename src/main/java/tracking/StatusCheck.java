package tracking;

// Checks a target and hands the answer to a callback.
public class StatusCheck {
    public Object target;
    public Callback callback;

    public interface Callback {
        void onResult(boolean met);
    }
}
