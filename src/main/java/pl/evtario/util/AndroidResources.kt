/*
 * Wraps a Resources instance so callers can look up strings, formatted strings, string arrays and
 * pixel dimensions by id without handling Resources themselves.
 */
package pl.evtario.util

import android.content.res.Resources
import com.burgerkingpl.R

class AndroidResources(
    private val resources: Resources
) {

    fun getString(id: Int): String {
        return resources.getString(id)
    }

    fun getString(id: Int, vararg formatArgs: Any): String{
        return resources.getString(id, *formatArgs)
    }

    fun getDimensionPixelSize(id: Int): Int {
        return resources.getDimensionPixelSize(id)
    }

    fun getStringArray(id: Int): Array<String> {
        return resources.getStringArray(id)
    }

    /**
     * Read once at construction, unlike the getters above, which look up the value on every call.
     */
    val unknownError: String = getString(R.string.msg_error_unknown)

}
