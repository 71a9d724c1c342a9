/*
 * Keeps session fields (uuid, token, email, name) in one string map that is stored as JSON in a
 * private app file. The constructor loads the file at once. If opening or parsing throws, it
 * writes a new random uuid. Each delegated property reads its own key from the map and gets an
 * empty string when the key is missing. Each change of value rewrites the whole file.
 */
package pl.evtario.burgerking.repository

import android.content.Context
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.UUID
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import okio.buffer
import okio.sink
import okio.source
import timber.log.Timber

class SessionRepository(private val context: Context, private val moshi: Moshi) {
    /**
     * Keys are the names of the delegated properties. A successful load replaces the whole map.
     */
    private var data: MutableMap<String, String> = mutableMapOf()

    private val adapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java
            )
        )

    var uuid: String by SaveProperty
    var token: String by SaveProperty
    var email: String by SaveProperty
    var name: String by SaveProperty

    val isLoggedIn: Boolean
        get() = email.isNotEmpty()

    fun logout() {
        token = ""
        // This also clears name and email, so isLoggedIn becomes false.
        setDisplayableData()
    }

    init {
        load()
    }


    private fun load() {
        try {
            context.openFileInput(SESSION_FILE_NAME).source().buffer().use {
                // If the JSON parses to null, the map becomes empty and the method still returns
                // early, so no uuid is created.
                data = adapter.fromJson(it)?.toMutableMap() ?: mutableMapOf()
            }
            return
        } catch (e: Exception) {
            Timber.d(e, "can't load session data")
        }

        // Reached only after an exception. The new uuid is saved so that later loads find it.
        data["uuid"] = UUID.randomUUID().toString()
        save()
    }

    private fun save() {
        try {
            context.openFileOutput(SESSION_FILE_NAME, Context.MODE_PRIVATE).sink().buffer().use {
                adapter.toJson(it, data)
            }
        } catch (e: Exception) {
            // A failed write is only logged, and the in-memory map keeps the new value.
            Timber.d(e, "can't save session data")
        }
    }

    open class SavePropertyClass : ReadWriteProperty<SessionRepository, String> {
        override fun getValue(thisRef: SessionRepository, property: KProperty<*>): String =
            thisRef.data[property.name] ?: ""

        override fun setValue(thisRef: SessionRepository, property: KProperty<*>, value: String) {
            // Skipping equal values avoids rewriting the file when a property is set to the value
            // it already has.
            if (thisRef.data[property.name] != value) {
                thisRef.data[property.name] = value
                thisRef.save()
            }
        }
    }

    companion object {
        const val SESSION_FILE_NAME = ".do2ij92"

        /**
         * One delegate object serves all four properties. It holds no state of its own and works
         * only on thisRef.data.
         */
        object SaveProperty : SavePropertyClass()
    }

    fun setDisplayableData(name: String = "", email: String = "") {
        this.name = name
        this.email = email
    }

    fun unauthorized() {
    }
}
