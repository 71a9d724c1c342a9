/*
 * Converts LocalDateTime to and from zoned ISO-8601 strings, using the device's default time zone
 * for the local side.
 */
package pl.evtario.burgerking.api.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

class LocalDateTimeAdapter : JsonAdapter<LocalDateTime>() {

    override fun fromJson(reader: JsonReader): LocalDateTime? {
        val time = ZonedDateTime.parse(reader.nextString())
        // If the device zone is +02:00, "2020-05-01T10:00Z" becomes 12:00 local time.
        return LocalDateTime.ofInstant(time.toInstant(), ZoneId.systemDefault())
    }

    override fun toJson(writer: JsonWriter, value: LocalDateTime?) {
        // Reverses fromJson: local 12:00 at +02:00 is written as "2020-05-01T10:00Z".
        val time = value?.atZone(ZoneId.systemDefault())?.
                toInstant()?.atZone(ZoneId.of("UTC"))?.toOffsetDateTime()

        writer.value(time.toString())
    }
}
