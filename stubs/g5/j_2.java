// Stand-in for the Google Cast framework's image view binder (play-services-cast-framework
// internals): a loaded image goes into its view; a null one leaves the view as it is.
package g5;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class j_2 {
    public final ImageView a;

    public j_2(ImageView a) {
        this.a = a;
    }

    /** Shows the image loaded for the given source. */
    public void e(Bitmap bitmap, int source) {
        if (bitmap != null) {
            a.setImageBitmap(bitmap);
        }
    }
}
