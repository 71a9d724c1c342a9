/*
 * Parses an upsell rule's raw string value according to its parameter name into id lists,
 * epoch-millisecond timestamps or a basket amount. It then tests a caller's timestamp, number or
 * basket against that value with the rule's operator. Values are reparsed on every call, and a
 * null operator makes both evaluate overloads return false.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import java.util.Calendar
import java.util.TimeZone

@JsonClass(generateAdapter = true)
data class UpsellRuleDto(
    val parameterName: UpsellParameterName = UpsellParameterName.UNKNOWN,
    val parameterTypeName: String?,
    val operator: UpsellOperator?,
    val value: String,
) {

    /**
     * A BigDecimal is truncated to Long and a Long compares directly. Anything else is read as an
     * id list, so "3,8" matches productId 8.
     */
    fun containsProduct(productId: Long): Boolean =
        getParsedValue().let {
            when (it) {
                is BigDecimal -> it.toLong() == productId
                is Long -> it == productId
                else -> (it as List<Int>).firstOrNull { id -> id == productId.toInt() } != null
            }
        }

    fun getParsedValue(): Any? {
        // Basket total throws NumberFormatException on non-numeric text; UNKNOWN and any other
        // name yield null.
        val  parsedValue= when(parameterName) {
                UpsellParameterName.DAY_OF_WEEK -> upsellRuleIds()
                UpsellParameterName.DATE_FROM -> getDateTimestamp()
                UpsellParameterName.DATE_TO -> getDateTimestamp()
                UpsellParameterName.HOUR_FROM -> getHourTimestamp()
                UpsellParameterName.HOUR_TO  -> getHourTimestamp()
                UpsellParameterName.BASKET_TOTAL_GROSS -> BigDecimal(value)
                UpsellParameterName.RESTAURANT_MPK -> upsellRuleIds()
                UpsellParameterName.BASKET_CONTENT -> upsellRuleIds()
                else -> null
            }
        return parsedValue
    }

    fun upsellRuleIds(): List<Int> {
        // Splits "1,3,5" into [1, 3, 5]; spaces or an empty value make toInt throw.
        return value.split(',').map { it.toInt() }
    }

    // Returns null when the value can't be parsed
    private fun getDateTimestamp(): Long? {
        return try {
            val calendar = Calendar.getInstance()
            val date = value.split('-')
            calendar.set(Calendar.YEAR, date[0].toInt())
            // Expects YYYY-MM-DD, and Calendar months are zero-based. Midnight is taken in the
            // default time zone, unlike the UTC hour parser.
            calendar.set(Calendar.MONTH, date[1].toInt() - 1)
            calendar.set(Calendar.DATE, date[2].toInt())
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            calendar.timeInMillis
        }catch (e: Exception) {
            null
        }
    }

    // Returns null when the value can't be parsed
    private fun getHourTimestamp(): Long? {
        return try {
            // Keeps today's UTC date and sets only hour and minute, so "22:30" gives today at
            // 22:30 UTC in millis.
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            val time = value.split(':')
            calendar.set(Calendar.HOUR_OF_DAY, time[0].toInt())
            calendar.set(Calendar.MINUTE, time[1].toInt())
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            calendar.timeInMillis
        } catch (e: Exception) {
            null
        }
    }
    fun evaluate(timeStamp: Number?): Boolean {
        timeStamp?.let {
            return when (operator ?: return@let false) {
                UpsellOperator.EQUAL -> timeStamp == getParsedValue()
                // Elvis binds tighter than >, so a null parsed value compares as -1 and yields
                // false. The result is true when timeStamp is earlier than the rule value.
                // Long.compareTo casts its argument, so date and hour rules need a Long timestamp.
                UpsellOperator.LESS -> (getParsedValue() as? Comparable<Any>)?.compareTo(
                    timeStamp,
                    ) ?: -1 > 0
                UpsellOperator.LESS_OR_EQUAL -> (getParsedValue() as? Comparable<Any>)?.compareTo(
                    timeStamp,
                ) ?: -1 >= 0
                UpsellOperator.GREATER -> (getParsedValue() as? Comparable<Any>)?.compareTo(
                    timeStamp,
                ) ?: 1 < 0
                UpsellOperator.GREATER_OR_EQUAL -> (getParsedValue() as? Comparable<Any>)?.compareTo(
                    timeStamp,
                ) ?: 1 <= 0
                // Only an Int timeStamp can match, so rule "1,7" accepts 7 but not 7L.
                UpsellOperator.NOT_IN -> upsellRuleIds().contains(timeStamp).not()
                UpsellOperator.IN -> upsellRuleIds().contains(timeStamp)
                else -> false
            }
        }
        return false
    }
    fun evaluate(basketIds: Iterable<Int>, upsellProductsIds: List<Int>): Boolean {
        return when (operator ?: return false) {
            UpsellOperator.IN ->
                upsellRuleIds().intersect( basketIds).isNotEmpty()
            // Upsell products in the basket are ignored: rule "5,9", basket [5, 12] and upsell [5]
            // leave [12], giving true.
            UpsellOperator.NOT_IN ->
                upsellRuleIds().intersect(
                    basketIds.filter {
                        upsellProductsIds.contains(it).not()
                    }
                ).isEmpty()

            else -> false
        }
    }
}
