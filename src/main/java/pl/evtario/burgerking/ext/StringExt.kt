/*
 * Text helpers that count lines across any line-ending style and strip accents from letters.
 */
package pl.evtario.burgerking.ext

import java.text.Normalizer

fun String.countLines(): Int {
    // Trailing empty pieces are dropped, so "a\nb\n" counts 2 and "" counts 0.
    return this.split(Regex("\r\n|\r|\n")).dropLastWhile { it.isEmpty() }.size
}

fun String.removeAccents(): String {
    val temp = Normalizer.normalize(this, Normalizer.Form.NFD)
    val pattern = Regex("[\\p{InCombiningDiacriticalMarks}]")
    // ł has no Unicode decomposition, so NFD leaves it whole and it is swapped by hand.
    return temp.replace(pattern, "").replace('ł', 'l').replace('Ł', 'L')
}
