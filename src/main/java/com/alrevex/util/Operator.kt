/*
 * Reports the name of the SIM's operator from TelephonyManager.
 */
package com.alrevex.util

import android.content.Context
import android.telephony.TelephonyManager

object Operator {
    /**
     * The name of the operator of the SIM card that carries mobile data, or "" without one.
     */
    fun getDataSimOperator(context: Context): String {
        // When no TelephonyManager is available, or it gives no name, the result is "".
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        return telephony?.simOperatorName ?: ""
    }
}
