/*
 * How a SIM card's number is shown: with the plus sign, or "unknown number" when the hub knows none.
 */
package unnamed

import com.jalrovik.pro.R

fun getSimNumberString(number: String): String =
    if (number.isBlank()) getString(R.string.unknown_number) else getString(R.string.plus_sign) + number.trim()
