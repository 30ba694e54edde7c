package scroll;

import android.view.ViewTreeObserver;

// Follows scrolls of a view tree.
public interface ScrollListener extends ViewTreeObserver.OnScrollChangedListener {
}
