package X6

import org.json.JSONObject

/** Turns the settings JSON of one settings version into settings (e). */
interface d_2 {
    fun e(clock: P5.A_2, json: JSONObject): b_2
}
