/*
 * Takes the first run of six or more uppercase letters or digits that follows a space or a colon.
 */
package pl.evtario.burgerking.util

class SmsCodeExtractor {

    val smsCodeRegex = Regex("[ :]([A-Z0-9]{6,})")

    fun getSmsCode(message: String): String? {
        val result = smsCodeRegex.find(message)
        return result?.groupValues?.getOrNull(1)
    }

}
