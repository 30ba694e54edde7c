package appbar;

import android.view.Menu;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

// Builds a toolbar's options menu through the window callback.
public class ToolbarController {
    public Window.Callback windowCallback;
    public Toolbar toolbar;

    public Menu getMenu() {
        return toolbar.getMenu();
    }
}
