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

    // The activities the manager started for a result, last on top.
    public final Launched D = new Launched();

    // The manager's fragments, looked up by who (j).
    public final L c = this;

    public Fragment j(String who) {
        return manager.findFragmentByWho(who);
    }

    public final class Launched {
        public H_2 pollLast() {
            FragmentManager.LaunchedFragmentInfo info = manager.mLaunchedFragments.pollLast();
            return info == null ? null : new H_2(info.mWho, info.mRequestCode);
        }
    }
}
