package unnamed

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * JSON of the values the screens keep as text (search history, lists of urls).
 */
object JsonUtil {
    private val gson = Gson()

    fun toJson(value: Any?): String = gson.toJson(value)

    fun <T> fromJson(json: String?, type: Type): T = gson.fromJson(json, type)

    fun <T> getArrayType(elementType: Class<T>): Type = TypeToken.getArray(elementType).type
}
