package app.json

import c.c.a.a.e_2
import com.google.gson.Gson

class GsonSerializer<T>(private val type: Class<T>) : e_2.a_2<T> {
    private val gson: Gson = Gson()

    override fun a(value: T): String = gson.toJson(value)

    /**
     * T is erased at runtime, so the stored Class tells Gson what type to build.
     */
    override fun a(serialized: String): T = gson.fromJson(serialized, type)
}
