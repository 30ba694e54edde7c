package app.ads

import org.json.JSONObject

/**
 * Receives the remote config values asked for with a request tag.
 */
interface ViewCallbacks {
    fun onRemoteConfigResponse(requestTag: String, appVersionName: String, response: JSONObject)
}
