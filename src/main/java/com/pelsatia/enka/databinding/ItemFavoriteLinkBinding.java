/*
 * Binds the item_favorite_link layout: a ConstraintLayout root with favorite-toggle, move and
 * thumbnail ImageViews, and title, group and play-time TextViews. inflate builds the tree and
 * passes it to bind. bind checks six children in turn and returns a holder or throws for the first
 * missing one. The root also fills the rootLl field, so one view is reachable through two fields.
 */
package com.pelsatia.enka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsatia.enka.R;

public final class ItemFavoriteLinkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView favoriteToggleBtn;

  @NonNull
  public final TextView groupNameTv;

  @NonNull
  public final ImageView moveBtn;

  @NonNull
  public final TextView playTimeTv;

  @NonNull
  public final ConstraintLayout rootLl;

  @NonNull
  public final ImageView thumbIv;

  @NonNull
  public final TextView titleTv;

  /**
   * bind passes the same object as rootView and rootLl, so calls through either field act on one
   * view.
   */
  public ItemFavoriteLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView favoriteToggleBtn, @NonNull TextView groupNameTv,
      @NonNull ImageView moveBtn, @NonNull TextView playTimeTv,
      @NonNull ConstraintLayout rootLl, @NonNull ImageView thumbIv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.favoriteToggleBtn = favoriteToggleBtn;
    this.groupNameTv = groupNameTv;
    this.moveBtn = moveBtn;
    this.playTimeTv = playTimeTv;
    this.rootLl = rootLl;
    this.thumbIv = thumbIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only lends layout parameters here. Adding to it is a separate step, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_favorite_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteLinkBinding bind(@NonNull View rootView) {
    int id;
    // Six IDs are checked in this order: favorite_toggle_btn, group_name_tv, move_btn,
    // play_time_tv, thumb_iv, title_tv. A break leaves id set to the one that failed.
    missingId: {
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

      id = R.id.move_btn;
      ImageView moveBtn = ViewBindings.findChildViewById(rootView, id);
      if (moveBtn == null) {
        break missingId;
      }

      id = R.id.play_time_tv;
      TextView playTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (playTimeTv == null) {
        break missingId;
      }

      // The root view itself doubles as rootLl
      ConstraintLayout rootLl = (ConstraintLayout) rootView;

      // rootLl has no lookup, so it can never be named in the exception. Only the cast requires a
      // ConstraintLayout root.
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

      return new ItemFavoriteLinkBinding((ConstraintLayout) rootView, favoriteToggleBtn,
          groupNameTv, moveBtn, playTimeTv, rootLl, thumbIv, titleTv);
    }
    // getResourceName gives package:type/entry form, ending in id/thumb_iv when only that child is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
