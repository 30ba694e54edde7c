// Stand-in for the Google Cast framework's remote media client internals: the status listeners (h)
// and callbacks (i) told when the receiver's status changes.
package f5;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class j_2 {
    public interface Listener {
        void g();
    }

    public interface Callback {
        void a();
    }

    public final List<Listener> h = new CopyOnWriteArrayList<>();
    public final List<Callback> i = new CopyOnWriteArrayList<>();
}
