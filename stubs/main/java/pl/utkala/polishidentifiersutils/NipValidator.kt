// Stand-in for the Polish identifier utils' NIP validator (pl.utkala.polishidentifiersutils.NipValidator),
// which is not served: a NIP is valid when it has 10 digits (dashes and spaces between them are
// allowed) and the weighted sum of the first nine (weights 6,5,7,2,3,4,5,6,7) mod 11 equals the
// tenth digit.
package pl.utkala.polishidentifiersutils

class NipValidator(private val nip: String?) {

    val isValid: Boolean
        get() {
            val digits = nip?.filterNot { it == '-' || it == ' ' } ?: return false
            if (digits.length != 10 || !digits.all { it in '0'..'9' }) return false
            val sum = WEIGHTS.indices.sumOf { WEIGHTS[it] * (digits[it] - '0') }
            return sum % 11 == digits[9] - '0'
        }

    private companion object {
        val WEIGHTS = intArrayOf(6, 5, 7, 2, 3, 4, 5, 6, 7)
    }
}
