package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

// A dialog fragment that tells its dismiss listener when its dialog goes.
public class n_2 extends DialogFragment {
    public DialogInterface.OnDismissListener x0 = this;
    public Dialog F0;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        F0 = super.onCreateDialog(savedInstanceState);
        return F0;
    }
}
