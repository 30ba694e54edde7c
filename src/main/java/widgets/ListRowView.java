package widgets;

import android.content.Context;
import android.widget.LinearLayout;

// A list row that refreshes its drawable state after a pending press.
public class ListRowView extends LinearLayout {
    public Runnable pendingRunnable;

    public ListRowView(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
