package androidx.fragment.app;

// Runs a fragment manager's pending transactions.
public class L {
    public final FragmentManager manager;

    public L(FragmentManager manager) {
        this.manager = manager;
    }

    public boolean x(boolean allowStateLoss) {
        return manager.execPendingActions(allowStateLoss);
    }
}
