/*
 * Binds the activity_photo_view_pager layout, exposing a ViewPager2, back, previous and next image
 * buttons and a page-number TextView under a LinearLayout root. inflate creates the tree, bind
 * resolves the five children by id in field-name order, and the constructor stores them in final
 * fields. A missing child stops binding with a NullPointerException that names its id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.pelsatia.enka.R;

public final class ActivityPhotoViewPagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView nextBtn;

  @NonNull
  public final TextView pageNumTv;

  @NonNull
  public final ImageView previousBtn;

  /**
   * This binding sets no adapter on the pager; attaching one and keeping pageNumTv in step with
   * the current item is up to the caller.
   */
  @NonNull
  public final ViewPager2 viewPager;

  public ActivityPhotoViewPagerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backBtn, @NonNull ImageView nextBtn, @NonNull TextView pageNumTv,
      @NonNull ImageView previousBtn, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.nextBtn = nextBtn;
    this.pageNumTv = pageNumTv;
    this.previousBtn = previousBtn;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps bind working on the layout's own root; attaching, when
    // requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_photo_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoViewPagerBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so a break leaves the missing one here. For example, if next_btn
    // is absent, back_btn passes, id becomes next_btn, the break fires, and the message names
    // next_btn.
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.next_btn;
      ImageView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.page_num_tv;
      TextView pageNumTv = ViewBindings.findChildViewById(rootView, id);
      if (pageNumTv == null) {
        break missingId;
      }

      id = R.id.previous_btn;
      ImageView previousBtn = ViewBindings.findChildViewById(rootView, id);
      if (previousBtn == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a LinearLayout fails here
      // with ClassCastException, but only after all five lookups have succeeded.
      return new ActivityPhotoViewPagerBinding((LinearLayout) rootView, backBtn, nextBtn,
          pageNumTv, previousBtn, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
