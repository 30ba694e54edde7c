package o5

import android.app.Activity
import android.content.Intent

/** What a lifecycle fragment is asked for: start an activity for a result, and its activity. */
interface m_2 {
    fun b(requestCode: Int, intent: Intent)

    fun k(): Activity?
}
