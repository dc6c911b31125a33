/*
 * Formats a BigDecimal to two decimals, rounding half up, so 1.005 gives "1.01" and 2 gives
 * "2.00"; null gives "0", not "0.00".
 */
package com.belnevik.sijiedu.utils

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

fun BigDecimal?.toPrice(): String {
    return if (this == null) {
        "0"
    } else {
        setScale(2, RoundingMode.HALF_UP)
        DecimalFormat("0.00").run {
            roundingMode = RoundingMode.HALF_UP
            format(this@toPrice)
        }
    }
}
