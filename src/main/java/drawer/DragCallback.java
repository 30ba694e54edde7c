package drawer;

import android.view.Gravity;
import android.view.View;

import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;

// The drag callback of one drawer edge: its layout, its gravity and the helper that moves it.
public class DragCallback {
    public DrawerLayout drawerLayout;
    public int gravity;
    public DragHelper dragHelper;
    // Set once a peek has sent ACTION_CANCEL to the layout's children.
    public boolean childrenCanceledTouch;

    // The drawer child of the layout whose absolute horizontal gravity is [gravity] (3 left, 5 right).
    public View findDrawer(int gravity) {
        for (int i = 0; i < drawerLayout.getChildCount(); i++) {
            View child = drawerLayout.getChildAt(i);
            int childGravity = ((DrawerLayout.LayoutParams) child.getLayoutParams()).gravity;
            if ((Gravity.getAbsoluteGravity(childGravity, drawerLayout.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) == gravity) {
                return child;
            }
        }
        return null;
    }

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
