/*
 * Lets a Preference store objects as JSON strings, using Gson and the given Class to rebuild them.
 */
package app.json

import com.f2prateek.rx.preferences2.Preference
import com.google.gson.Gson

class GsonSerializer<T : Any>(private val type: Class<T>) : Preference.Converter<T> {
    private val gson: Gson = Gson()

    override fun serialize(value: T): String = gson.toJson(value)

    override fun deserialize(serialized: String): T = gson.fromJson(serialized, type)
}
