/*
 * Coordinates the navigation drawer with the activity's side sheet and bottom sheet. Opening or
 * sliding the drawer hides an expanded side sheet, and opening also hides the bottom sheet unless
 * it is already hidden. Closing the drawer brings the bottom sheet back through
 * switchSheetToShowing. Each override calls super first, so the toolbar toggle keeps its standard
 * behaviour.
 */
package com.alrevex.ui.meet

import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class MainDrawerToggle(
    private val activity: MainActivity2,
    layout: DrawerLayout,
    toolbar: Toolbar,
    openDrawerRes: Int,
    closeDrawerRes: Int
) : ActionBarDrawerToggle(activity, layout, toolbar, openDrawerRes, closeDrawerRes) {
    override fun onDrawerOpened(drawerView: View) {
        super.onDrawerOpened(drawerView)
        if (activity.sideSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            activity.hideSideSheet(true)
        }
        if (activity.standardBottomSheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN) {
            activity.hideSheet()
        }
    }

    override fun onDrawerClosed(drawerView: View) {
        super.onDrawerClosed(drawerView)
        // Called on every close, whatever state the bottom sheet had before the drawer opened.
        activity.switchSheetToShowing()
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        super.onDrawerSlide(drawerView, slideOffset)
        // Slide events arrive many times per drag, so the side sheet is hidden as soon as dragging
        // starts rather than only once the drawer is fully open.
        if (activity.sideSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            activity.hideSideSheet(true)
        }
    }
}
