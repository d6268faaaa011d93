/*
 * Helpers for an activity's views: a depth-first search that collects every view of a given class,
 * a snackbar that echoes a clicked menu item's title, and bottom padding for scroll views.
 * addBottomSpaceInsetsIfNeeded finds ScrollView and NestedScrollView descendants once. On each
 * insets dispatch to the edge container it registers a one-shot layout listener on each of them.
 * That listener uses shouldApplyBottomInset and calculateBottomInset to pad the first child only
 * by the part of the bottom window inset the content would otherwise sit under.
 */
package com.alrevex.windowpreferences;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.internal.ContextUtils;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

public class DemoUtils {

  /**
   * Results come in pre-order, parent before children and children in index order, and include the
   * root if it matches; the list is empty, never null, when nothing matches.
   */
  public static <T extends View> List<T> findViewsWithType(View view, Class<T> type) {
    List<T> views = new ArrayList<T>();
    findViewsWithType(view, type, views);
    return views;
  }

  /**
   * A matching ViewGroup is both added and searched, so nested matches are found too; recursion
   * depth equals the hierarchy depth.
   */
  private static <T extends View> void findViewsWithType(View view, Class<T> type, List<T> views) {
    if (type.isInstance(view)) {
      views.add(type.cast(view));
    }
    if (view instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup) view;
      for (int i = 0; i < viewGroup.getChildCount(); i++) {
        findViewsWithType(viewGroup.getChildAt(i), type, views);
      }
    }
  }

  /**
   * Returns false for the home (Up) item so the caller can fall back to default handling; any
   * other item shows its title over the content view and counts as handled.
   */
  public static boolean showSnackbar(Activity activity, MenuItem menuItem) {
    if (menuItem.getItemId() == android.R.id.home) {
      return false;
    }

    Snackbar.make(activity.findViewById(android.R.id.content), menuItem.getTitle(), Snackbar.LENGTH_SHORT).show();
    return true;
  }

  public static void addBottomSpaceInsetsIfNeeded(
      final ViewGroup scrollViewContainer, ViewGroup edgeEffectViewContainer) {
    List<ScrollView> scrollViews = findViewsWithType(scrollViewContainer, ScrollView.class);
    List<NestedScrollView> nestedScrollViews =
        findViewsWithType(scrollViewContainer, NestedScrollView.class);
    // ScrollView and NestedScrollView are unrelated classes, so two searches are merged; the list
    // is fixed now, and scroll views added later are not covered.
    final List<ViewGroup> allScrollViews = new ArrayList<>();
    allScrollViews.addAll(scrollViews);
    allScrollViews.addAll(nestedScrollViews);

    // This may run on every insets dispatch, and each run adds a fresh layout listener per scroll
    // view, using that dispatch's insets.
    ViewCompat.setOnApplyWindowInsetsListener(
        edgeEffectViewContainer,
        (v, insets) -> {
          for (ViewGroup scrollView : allScrollViews) {
            scrollView.addOnLayoutChangeListener(
                new View.OnLayoutChangeListener() {
                  @Override
                  public void onLayoutChange(
                      View v,
                      int left,
                      int top,
                      int right,
                      int bottom,
                      int oldLeft,
                      int oldTop,
                      int oldRight,
                      int oldBottom) {
                    // Removing itself first makes the listener one-shot, so the layout pass caused
                    // by setPadding below does not run it again.
                    scrollView.removeOnLayoutChangeListener(this);

                    int bottomInset = insets.getSystemWindowInsetBottom();
                    if (!shouldApplyBottomInset(scrollView, bottomInset)) {
                      return;
                    }

                    int paddingBottom = calculateBottomInset(scrollView, bottomInset);
                    // Assumes the scroll view already holds its single child at index 0.
                    View firstChild = scrollView.getChildAt(0);
                    firstChild.setPadding(
                        firstChild.getPaddingLeft(),
                        firstChild.getPaddingTop(),
                        firstChild.getPaddingRight(),
                        paddingBottom);
                  }
                });
          }
          return insets;
        });
  }

  /**
   * Pads by how far content plus inset overflows the view, capped at the inset and floored at 0.
   * With inset 48 and view height 980: child 1000 gives min(48, 68) = 48, child 940 gives 8, child
   * 900 gives -32, clamped to 0.
   */
  private static int calculateBottomInset(ViewGroup scrollView, int bottomInset) {
    return Math.max(
        Math.min(bottomInset, scrollView.getChildAt(0).getHeight() + bottomInset - scrollView.getHeight()), 0);
  }

  /**
   * True only when the scroll view's bottom edge in screen coordinates is at or below the content
   * view's height, and the child plus the inset at least fills the scroll view.
   */
  private static boolean shouldApplyBottomInset(ViewGroup scrollView, int bottomInset) {
    View onlyChild = scrollView.getChildAt(0);

    int scrollViewContentHeight = onlyChild.getHeight() + bottomInset;
    int scrollViewHeight = scrollView.getHeight();

    int[] location = new int[2];
    scrollView.getLocationOnScreen(location);
    int scrollViewYBottom = location[1] + scrollViewHeight;
    return scrollViewYBottom >= getContentViewHeight(ContextUtils.getActivity(scrollView.getContext()))
        && scrollViewContentHeight >= scrollViewHeight;
  }

  private static int getContentViewHeight(Activity activity) {
    return activity.findViewById(android.R.id.content).getHeight();
  }
}
