/*
 * Typed references to the views of the activity_group_link layout. inflate creates the layout and
 * passes the root to bind. bind looks up each required child by id in a fixed order and builds the
 * binding only when every one is found. The bottom play box is wrapped by PlayBoxBinding.bind, and
 * the root is cast to LinearLayout.
 */
package com.pelsatia.enka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsatia.enka.R;

public final class ActivityGroupLinkBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final PlayBoxBinding bottomPlayBox;

  @NonNull
  public final RecyclerView groupLinkRecyclerview;

  @NonNull
  public final TextView titleTv;

  public ActivityGroupLinkBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull LinearLayout bannerLayout, @NonNull PlayBoxBinding bottomPlayBox,
      @NonNull RecyclerView groupLinkRecyclerview, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.bannerLayout = bannerLayout;
    this.bottomPlayBox = bottomPlayBox;
    this.groupLinkRecyclerview = groupLinkRecyclerview;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, but the parent still supplies layout params; the root is added
    // to it only when attachToParent asks.
    View root = inflater.inflate(R.layout.activity_group_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupLinkBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.banner_layout;
      LinearLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.bottom_play_box;
      View bottomPlayBox = ViewBindings.findChildViewById(rootView, id);
      if (bottomPlayBox == null) {
        break missingId;
      }
      // The included play box is wrapped in its own binding before the remaining lookups go on.
      PlayBoxBinding bindingBottomPlayBox = PlayBoxBinding.bind(bottomPlayBox);

      id = R.id.group_link_recyclerview;
      RecyclerView groupLinkRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (groupLinkRecyclerview == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed.
      return new ActivityGroupLinkBinding((LinearLayout) rootView, backBtn, bannerLayout,
          bindingBottomPlayBox, groupLinkRecyclerview, titleTv);
    }
    // Turns the numeric id into its resource name for the exception message, ending in id/title_tv
    // when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
