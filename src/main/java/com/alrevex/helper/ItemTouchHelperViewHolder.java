/*
 * Contract for view holders notified when items are selected or cleared.
 */
package com.alrevex.helper;

public interface ItemTouchHelperViewHolder
{
    void onItemSelected();

    void onItemClear();
}
