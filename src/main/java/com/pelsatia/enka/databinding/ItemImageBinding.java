/*
 * Binds the item_image layout: a ConstraintLayout root with a delete ImageView, an IconView
 * picture and a nested ConstraintLayout named vDimContainer. The root is exposed twice, as
 * rootView and vConGalleryContainer. inflate builds the tree and passes it to bind. bind checks
 * three child IDs in order and returns a holder or throws, naming the first missing one.
 */
package com.pelsatia.enka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsatia.enka.R;
import com.pelsatia.enka.view.views.IconView;

public final class ItemImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final IconView pictureIv;

  @NonNull
  public final ConstraintLayout vConGalleryContainer;

  @NonNull
  public final ConstraintLayout vDimContainer;

  public ItemImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView deleteBtn,
      @NonNull IconView pictureIv, @NonNull ConstraintLayout vConGalleryContainer,
      @NonNull ConstraintLayout vDimContainer) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
    this.pictureIv = pictureIv;
    this.vConGalleryContainer = vConGalleryContainer;
    this.vDimContainer = vDimContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout parameters here. Attaching is done separately, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.delete_btn;
      ImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.picture_iv;
      // The lookup result is assigned to an IconView, so picture_iv must be an IconView or a
      // subclass; otherwise the assignment throws ClassCastException.
      IconView pictureIv = ViewBindings.findChildViewById(rootView, id);
      if (pictureIv == null) {
        break missingId;
      }

      // The root view itself doubles as vConGalleryContainer
      ConstraintLayout vConGalleryContainer = (ConstraintLayout) rootView;

      // v_dimContainer must match the layout's ID exactly, including case. Otherwise this lookup
      // returns null and bind throws for it.
      id = R.id.v_dimContainer;
      ConstraintLayout vDimContainer = ViewBindings.findChildViewById(rootView, id);
      if (vDimContainer == null) {
        break missingId;
      }

      return new ItemImageBinding((ConstraintLayout) rootView, deleteBtn, pictureIv, vConGalleryContainer, vDimContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
