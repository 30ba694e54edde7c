package app.cache

import com.google.gson.Gson

/** Reads and writes the JSON text of stored values. */
class JsonCodec(private val gson: Gson) {
    fun <T> fromJson(type: Class<T>, text: String?): T = gson.fromJson(text, type)

    fun toJson(value: Any?): String = gson.toJson(value)
}
