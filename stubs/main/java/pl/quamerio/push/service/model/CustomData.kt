// Stand-in for the push library's custom event data (pl.quamerio.push.service.model.CustomData):
// the boolean, integer, string and date field maps an event carries; each event writes its own
// JSON form.
package pl.quamerio.push.service.model

import org.json.JSONException
import org.json.JSONObject

abstract class CustomData {
    val booleanFields: MutableMap<String, Boolean> = LinkedHashMap()
    val integerFields: MutableMap<String, Int> = LinkedHashMap()
    val stringFields: MutableMap<String, String> = LinkedHashMap()
    /** Dates as epoch milliseconds. */
    val dateFields: MutableMap<String, Long> = LinkedHashMap()

    @Throws(JSONException::class)
    abstract fun toJsonObject(): JSONObject
}
