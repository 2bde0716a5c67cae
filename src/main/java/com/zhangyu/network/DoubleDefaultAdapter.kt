/*
 * Gson adapter for Double values that tolerates blank input. Serializing wraps the value in a
 * JsonPrimitive. Deserializing maps an empty string or the text null to 0.0 and otherwise parses
 * the element.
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

class DoubleDefaultAdapter : JsonSerializer<Double?>, JsonDeserializer<Double?> {
    override fun serialize(
        src: Double?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonPrimitive(src)
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Double {
        try {
            // If asString itself throws for this element, the error is only logged and parsing
            // continues below.
            if (json?.asString == "" || json?.asString == "null") {
                return 0.0
            }
        } catch (ignore: java.lang.Exception) {
            ignore.printStackTrace()
        }
        return try {
            json!!.asDouble
        } catch (e: NumberFormatException) {
            // A string such as "abc" fails parsing and surfaces as JsonSyntaxException, while
            // "2.5" yields 2.5.
            throw JsonSyntaxException(e)
        }
    }
}
