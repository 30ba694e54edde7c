package metadata

import com.google.firebase.FirebaseApp

/** The Firebase Cloud Messaging sender of the app. */
object SenderMetadata {
    /** The default sender: the project's number, which the stand-in Firebase app does not have. */
    @JvmStatic
    fun defaultSenderId(app: FirebaseApp): String? = null
}
