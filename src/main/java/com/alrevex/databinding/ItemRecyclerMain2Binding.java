/*
 * Gives typed access to the item_recycler_main2 layout: a LinearLayout root holding card views,
 * image views, several LinearLayout containers and five TextViews. bind finds fourteen children by
 * id in declaration order and takes itemBg from the root itself, so itemBg and getRoot refer to
 * the same LinearLayout. The private constructor runs only after every lookup succeeds. The first
 * missing child ends bind with an exception naming it.
 */
package com.alrevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.alrevex.R;

public final class ItemRecyclerMain2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageFlag;

  @NonNull
  public final ImageView imageIsSelected;

  @NonNull
  public final LinearLayout infoContainer;

  /**
   * The same object as rootView: bind stores the root here instead of searching for a child.
   */
  @NonNull
  public final LinearLayout itemBg;

  @NonNull
  public final LinearLayout layoutEdit;

  @NonNull
  public final LinearLayout layoutIndicator;

  @NonNull
  public final LinearLayout layoutRemove;

  @NonNull
  public final LinearLayout layoutShare;

  @NonNull
  public final MaterialCardView materialCardView2;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatistics;

  @NonNull
  public final TextView tvSubscription;

  @NonNull
  public final TextView tvTestResult;

  @NonNull
  public final TextView tvType;

  /**
   * Each parameter is stored in the field of the same name, so the argument order in bind must
   * match this list exactly.
   */
  private ItemRecyclerMain2Binding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView imageFlag, @NonNull ImageView imageIsSelected,
      @NonNull LinearLayout infoContainer, @NonNull LinearLayout itemBg,
      @NonNull LinearLayout layoutEdit, @NonNull LinearLayout layoutIndicator,
      @NonNull LinearLayout layoutRemove, @NonNull LinearLayout layoutShare,
      @NonNull MaterialCardView materialCardView2, @NonNull TextView tvName,
      @NonNull TextView tvStatistics, @NonNull TextView tvSubscription,
      @NonNull TextView tvTestResult, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageFlag = imageFlag;
    this.imageIsSelected = imageIsSelected;
    this.infoContainer = infoContainer;
    this.itemBg = itemBg;
    this.layoutEdit = layoutEdit;
    this.layoutIndicator = layoutIndicator;
    this.layoutRemove = layoutRemove;
    this.layoutShare = layoutShare;
    this.materialCardView2 = materialCardView2;
    this.tvName = tvName;
    this.tvStatistics = tvStatistics;
    this.tvSubscription = tvSubscription;
    this.tvTestResult = tvTestResult;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attach.
   */
  @NonNull
  public static ItemRecyclerMain2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is deferred: the inflater gets parent only for layout params, and addView runs only
   * when attachToParent is true, so parent must be non-null then.
   */
  @NonNull
  public static ItemRecyclerMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recycler_main2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if every lookup up to tv_name succeeds and tv_statistics is absent, id holds
   * R.id.tv_statistics, the block breaks, and tv_subscription, tv_test_result and tv_type are
   * never searched.
   */
  @NonNull
  public static ItemRecyclerMain2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imageFlag;
      ImageView imageFlag = ViewBindings.findChildViewById(rootView, id);
      if (imageFlag == null) {
        break missingId;
      }

      id = R.id.imageIsSelected;
      ImageView imageIsSelected = ViewBindings.findChildViewById(rootView, id);
      if (imageIsSelected == null) {
        break missingId;
      }

      id = R.id.info_container;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      // The root is cast here, between the info_container and layout_edit lookups. A root that is
      // not a LinearLayout throws ClassCastException at this point, before the remaining ten
      // lookups run.
      LinearLayout itemBg = (LinearLayout) rootView;

      id = R.id.layout_edit;
      LinearLayout layoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.layout_indicator;
      LinearLayout layoutIndicator = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndicator == null) {
        break missingId;
      }

      id = R.id.layout_remove;
      LinearLayout layoutRemove = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemove == null) {
        break missingId;
      }

      id = R.id.layout_share;
      LinearLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.materialCardView2;
      MaterialCardView materialCardView2 = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView2 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_statistics;
      TextView tvStatistics = ViewBindings.findChildViewById(rootView, id);
      if (tvStatistics == null) {
        break missingId;
      }

      id = R.id.tv_subscription;
      TextView tvSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscription == null) {
        break missingId;
      }

      id = R.id.tv_test_result;
      TextView tvTestResult = ViewBindings.findChildViewById(rootView, id);
      if (tvTestResult == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The arguments follow the constructor's order. Seven are LinearLayouts, counting the root
      // and itemBg, and five are TextViews, so swapping two of the same type would still compile
      // but bind the wrong views.
      return new ItemRecyclerMain2Binding((LinearLayout) rootView, cardView, imageFlag,
          imageIsSelected, infoContainer, itemBg, layoutEdit, layoutIndicator, layoutRemove,
          layoutShare, materialCardView2, tvName, tvStatistics, tvSubscription, tvTestResult,
          tvType);
    }
    // Reached only through a break; id is the first of the fourteen lookups that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
