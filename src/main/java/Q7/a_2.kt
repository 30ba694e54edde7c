package Q7

import X6.b_2
import X6.d_2
import org.json.JSONObject

/** The default settings transform (kind 6): the default values, cached for an hour. */
class a_2(@JvmField val kind: Int) : d_2 {
    override fun e(clock: P5.A_2, json: JSONObject): b_2 {
        val cacheDuration = 3600
        return b_2(clock.a() + cacheDuration * 1000L, cacheDuration, 0, true, false)
    }
}
