/*
 * Holds one event with its push id, optional email and number, name, creation time and optional
 * user data, and serializes it, together with the inherited additional field groups, into a single
 * JSONObject. Callers build the event once; every property is read-only, so each toJsonObject call
 * reflects the constructor values.
 */
package pl.quamerio.push.service.model

import org.json.JSONException
import org.json.JSONObject

class QuamerioEvent(
    val pushId: String,
    val email: String?,
    val number: String?,
    eventName: String,
    createdAt: Long,
    userData: String?
) : CustomData() {
    val eventName: String
    val createdAt: Long
    val userData: String?

    init {
        this.eventName = eventName
        this.createdAt = createdAt
        this.userData = userData
    }

    @Throws(JSONException::class)
    override fun toJsonObject(): JSONObject {
        val obj = JSONObject()
        // Each additional field group is nested under its own key, so those entries cannot collide
        // with the event's top-level keys.
        obj.put(JSON_KEY_BOOLEAN_FIELDS, JSONObject(booleanFields))
        obj.put(JSON_KEY_INTEGER_FIELDS, JSONObject(integerFields))
        obj.put(JSON_KEY_STRING_FIELDS, JSONObject(stringFields))
        obj.put(JSON_KEY_DATE_FIELDS, JSONObject(dateFields))
        obj.put(JSON_PUSH_ID, pushId)
        // In org.json, putting a null value removes the key, so a null email, number or userData
        // leaves that key out rather than writing JSON null.
        obj.put(JSON_EMAIL, email)
        obj.put(JSON_NUMBER, number)
        obj.put(JSON_EVENT_NAME, eventName)
        obj.put(JSON_CREATED_AT, createdAt)
        obj.put(JSON_USER_DATA, userData)
        return obj
    }

    companion object {
        /**
         * These strings are the JSON key names, and renaming any of them changes the output for
         * every event.
         */
        private const val JSON_KEY_BOOLEAN_FIELDS = "additionalBoolFields"
        private const val JSON_KEY_INTEGER_FIELDS = "additionalNumericFields"
        private const val JSON_KEY_STRING_FIELDS = "additionalStringFields"
        private const val JSON_KEY_DATE_FIELDS = "additionalDateFields"
        private const val JSON_PUSH_ID = "pushId"
        private const val JSON_EMAIL = "email"
        private const val JSON_NUMBER = "number"
        private const val JSON_EVENT_NAME = "eventName"
        private const val JSON_CREATED_AT = "createdAt"
        private const val JSON_USER_DATA = "userData"
    }
}
