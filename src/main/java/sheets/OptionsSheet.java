package sheets;

import android.app.Dialog;

// An options sheet shown as a dialog.
public class OptionsSheet {
    public Dialog viewModelFactory;
}
