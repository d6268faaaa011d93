/*
 * Lets a screen freeze a one-column list. While scrolling is off, the manager reports that it
 * can't scroll vertically, so drags do nothing.
 */
package com.alrevex.util

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * A one-column grid whose scrolling can be switched off.
 */
class CustomGridLayoutManager(context: Context) : GridLayoutManager(context, 1) {
    private var isScrollEnabled = true

    fun setScrollEnabled(flag: Boolean) {
        isScrollEnabled = flag
    }

    /**
     * When scrolling is on, super still decides, for example when all the content fits.
     */
    override fun canScrollVertically(): Boolean = isScrollEnabled && super.canScrollVertically()
}
