package drawer;

import androidx.drawerlayout.widget.DrawerLayout;

// A drawer's layout params with its peeking flag.
public class DrawerParams extends DrawerLayout.LayoutParams {
    public boolean peeking;

    public DrawerParams(int width, int height) {
        super(width, height);
    }
}
