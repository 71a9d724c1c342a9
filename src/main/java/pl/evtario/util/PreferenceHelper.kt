package pl.evtario.util

import android.content.Context
import android.content.SharedPreferences

object PreferenceHelper {

    /**
     * The app's default preferences file, the one android.preference.PreferenceManager names
     * "<package>_preferences".
     */
    fun defaultPrefs(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    /**
     * Stores value under key by its type; null removes the key.
     */
    fun set(prefs: SharedPreferences, key: String, value: Any?) {
        val editor = prefs.edit()
        when (value) {
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            is Long -> editor.putLong(key, value)
            else -> throw IllegalArgumentException("unsupported preference type: ${value::class.java}")
        }
        editor.apply()
    }
}
