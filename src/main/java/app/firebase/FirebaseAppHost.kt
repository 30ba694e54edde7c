package app.firebase

import com.google.firebase.FirebaseApp

/** The default Firebase app of this process. */
object FirebaseAppHost {
    @JvmStatic
    fun getInstance(): FirebaseApp = FirebaseApp.getInstance()
}
