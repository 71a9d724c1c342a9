/*
 * Formats dates and converts java.util.Date into ThreeTen types.
 */
package pl.evtario.burgerking.ext

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

fun Date.formatSimple(): String {
    return SimpleDateFormat("dd.MM.yyyy", Locale.ROOT).format(this)
}

fun Date.toLocalDateTime(): LocalDateTime {
    // Uses the device's current zone, so the same Date gives different wall-clock times in
    // different zones.
    return LocalDateTime.ofInstant(Instant.ofEpochMilli(time), ZoneId.systemDefault())
}

fun LocalDateTime.toStringHour(): String {
    // Uses a zero-padded 24-hour clock, so 9:05 in the evening becomes 21:05.
    return format(DateTimeFormatter.ofPattern("HH:mm"))
}
