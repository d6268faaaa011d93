// Stand-in for the flag library com.murgupluoglu.flagkit, which no registry here serves: a flag is
// the app's drawable named flag_<country code> (plain placeholders in src/main/res/drawable).
package com.murgupluoglu.flagkit

import android.content.Context

object FlagKit {
    /** The drawable of the country's flag, or 0 when there is none. */
    fun getResId(context: Context, countryCode: String): Int =
        context.resources.getIdentifier("flag_" + countryCode.lowercase(), "drawable", context.packageName)
}
