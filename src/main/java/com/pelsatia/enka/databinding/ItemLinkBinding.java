/*
 * Binds the item_link layout: a LinearLayout root with two inner LinearLayouts (adsLi and
 * contentsLi), favorite-toggle and thumbnail ImageViews, and title, group and play-time TextViews.
 * inflate builds the tree and hands it to bind. bind looks up seven children in order and returns
 * a holder or throws for the first missing one. The root is also exposed as rootLl.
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

import com.pelsatia.enka.R;

public final class ItemLinkBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout adsLi;

  @NonNull
  public final LinearLayout contentsLi;

  @NonNull
  public final ImageView favoriteToggleBtn;

  @NonNull
  public final TextView groupNameTv;

  @NonNull
  public final TextView playTimeTv;

  @NonNull
  public final LinearLayout rootLl;

  @NonNull
  public final ImageView thumbIv;

  @NonNull
  public final TextView titleTv;

  /**
   * bind passes the same object for rootView and rootLl, so both fields refer to one view.
   */
  public ItemLinkBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adsLi,
      @NonNull LinearLayout contentsLi, @NonNull ImageView favoriteToggleBtn,
      @NonNull TextView groupNameTv, @NonNull TextView playTimeTv,
      @NonNull LinearLayout rootLl, @NonNull ImageView thumbIv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.adsLi = adsLi;
    this.contentsLi = contentsLi;
    this.favoriteToggleBtn = favoriteToggleBtn;
    this.groupNameTv = groupNameTv;
    this.playTimeTv = playTimeTv;
    this.rootLl = rootLl;
    this.thumbIv = thumbIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only lends layout parameters during inflation. attachToParent true
    // then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLinkBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in this order: ads_li, contents_li, favorite_toggle_btn, group_name_tv,
    // play_time_tv, thumb_iv, title_tv. If ads_li is missing, nothing after it is looked up and
    // only its name is reported.
    missingId: {
      id = R.id.ads_li;
      LinearLayout adsLi = ViewBindings.findChildViewById(rootView, id);
      if (adsLi == null) {
        break missingId;
      }

      id = R.id.contents_li;
      LinearLayout contentsLi = ViewBindings.findChildViewById(rootView, id);
      if (contentsLi == null) {
        break missingId;
      }

      id = R.id.favorite_toggle_btn;
      ImageView favoriteToggleBtn = ViewBindings.findChildViewById(rootView, id);
      if (favoriteToggleBtn == null) {
        break missingId;
      }

      id = R.id.group_name_tv;
      TextView groupNameTv = ViewBindings.findChildViewById(rootView, id);
      if (groupNameTv == null) {
        break missingId;
      }

      id = R.id.play_time_tv;
      TextView playTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (playTimeTv == null) {
        break missingId;
      }

      // The root view itself doubles as rootLl
      LinearLayout rootLl = (LinearLayout) rootView;

      // rootLl has no lookup, so it can never appear in the exception. Only the cast on the root
      // can fail for it.
      id = R.id.thumb_iv;
      ImageView thumbIv = ViewBindings.findChildViewById(rootView, id);
      if (thumbIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemLinkBinding((LinearLayout) rootView, adsLi, contentsLi,
          favoriteToggleBtn, groupNameTv, playTimeTv, rootLl, thumbIv, titleTv);
    }
    // For a missing contents_li the message ends in id/contents_li, since id was set just before
    // that failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
