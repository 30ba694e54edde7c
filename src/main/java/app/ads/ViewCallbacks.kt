package app.ads

import org.json.JSONObject

/**
 * Receives the remote config values asked for with a request tag.
 */
interface ViewCallbacks {
    fun onRemoteConfigResponse(requestTag: String, appVersionName: String, response: JSONObject) =
        handleAppConfig(requestTag, appVersionName, response)

    // Device discovery's name for the same answer.
    fun handleAppConfig(requestTag: String, url: String?, jsonObject: JSONObject?) {}
}
