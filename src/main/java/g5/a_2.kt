package g5

import android.graphics.Bitmap

/** Told when an image has loaded (null when it did not). */
interface a_2 {
    fun w(bitmap: Bitmap?)
}
