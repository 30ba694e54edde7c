package a2

import app.ads.ViewCallbacks
import app.di.TypedDelegate
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.json.JSONObject

/**
 * Answers a remote config request once the fetch is done: the value under [requestTag] (a JSON
 * text, "" when there is none) goes to [listener] with its parsed object.
 */
class a_2(val owner: TypedDelegate, val requestTag: String, val listener: ViewCallbacks, val kind: Int) :
    OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        val value = FirebaseRemoteConfig.getInstance().getString(requestTag)
        listener.onRemoteConfigResponse(requestTag, value, if (value.isEmpty()) JSONObject() else JSONObject(value))
    }
}
