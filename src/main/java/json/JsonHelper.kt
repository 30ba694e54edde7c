package json

import org.json.JSONObject

object JsonHelper {

    /** The string under [key], or [default] when the object has no such key. */
    @JvmStatic
    fun getStringOrDefault(key: String, default: String, json: JSONObject): String =
        if (json.has(key)) json.getString(key) else default
}
