package J0

import android.content.Context
import androidx.profileinstaller.ProfileInstaller

/** Writes the app's baseline profile, off the main thread ([kind] 0). */
class f_2(private val context: Context, private val kind: Int) : Runnable {
    override fun run() {
        Thread { ProfileInstaller.writeProfile(context) }.start()
    }
}
