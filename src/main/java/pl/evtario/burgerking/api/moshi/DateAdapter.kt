/*
 * Stores a Date as a JSON string holding its epoch millisecond count.
 */
package pl.evtario.burgerking.api.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Date

class DateAdapter {

    @FromJson
    fun fromJson(str: String): Date = Date(str.toLong())

    @ToJson
    fun toJson(value: Date) = value.time.toString()

}
