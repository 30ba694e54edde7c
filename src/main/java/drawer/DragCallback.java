package drawer;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;

// The drag callback of one drawer edge: its layout, its gravity and the helper that moves it.
public class DragCallback {
    public DrawerLayout drawerLayout;
    public int gravity;
    public DragHelper dragHelper;

    // The drag helper with the edge size it watches.
    public static class DragHelper {
        public final ViewDragHelper helper;
        public int edgeSize;

        public DragHelper(ViewDragHelper helper) {
            this.helper = helper;
            this.edgeSize = helper.getEdgeSize();
        }

        public boolean slideViewTo(View child, int left, int top) {
            return helper.smoothSlideViewTo(child, left, top);
        }
    }
}
