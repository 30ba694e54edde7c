package R0

import X6.b_2
import X6.d_2
import org.json.JSONObject

/**
 * The settings transform of settings version 3 (kind 6): the cache duration and features the
 * JSON names, the defaults where it names none.
 */
class i_2(@JvmField val kind: Int) : d_2 {
    override fun e(clock: P5.A_2, json: JSONObject): b_2 {
        val cacheDuration = json.optInt("cache_duration", 3600)
        val features = json.optJSONObject("features") ?: JSONObject()
        val expiresAt = if (json.has("expires_at")) json.getLong("expires_at") else clock.a() + cacheDuration * 1000L
        return b_2(
            expiresAt,
            cacheDuration,
            json.optInt("settings_version", 0),
            features.optBoolean("collect_reports", true),
            features.optBoolean("collect_anrs", false),
        )
    }
}
