/*
 * Contract for adapters notified of item moves, move completion and dismissal.
 */
package com.alrevex.helper;

public interface ItemTouchHelperAdapter
{
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemMoveCompleted();

    void onItemDismiss(int toPosition);
}
