/*
 * Gson adapter for Long values that tolerates blank input. Serializing wraps the value in a
 * JsonPrimitive. Deserializing maps an empty string or the text null to 0L and otherwise parses
 * the element as a long.
 */
package main.java.com.zhangyu.network

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.JsonSyntaxException

import java.lang.reflect.Type

class LongDefaultAdapter : JsonSerializer<Long?>, JsonDeserializer<Long?> {
    override fun serialize(
            src: Long?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
    ): JsonElement {
        return JsonPrimitive(src)
    }

    override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
    ): Long {
        try {
            // If asString itself throws for this element, the error is only logged and parsing
            // continues below.
            if (json?.asString == "" || json?.asString == "null") {
                return 0L
            }
        } catch (ignore: java.lang.Exception) {
            ignore.printStackTrace()
        }
        return try {
            json!!.asLong
        } catch (e: NumberFormatException) {
            // A string such as "abc" fails parsing and surfaces as JsonSyntaxException, while
            // "9000000000" yields 9000000000L, beyond the Int range.
            throw JsonSyntaxException(e)
        }
    }
}
