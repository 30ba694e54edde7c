package menus;

import android.view.Menu;

// A menu whose change updates can be paused while it is rebuilt.
public interface MenuList extends Menu {
    void stopUpdates();

    void startUpdates();
}
