/*
 * Adds a short toast helper to any Context.
 */
package com.alrevex.extension

import android.content.Context
import android.widget.Toast

fun Context.toast(message: CharSequence) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
