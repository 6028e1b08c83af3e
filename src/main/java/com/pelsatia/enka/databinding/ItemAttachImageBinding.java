/*
 * Binds the item_attach_image layout, a LinearLayout root with one TextView named countTv. inflate
 * creates the view tree and delegates to bind. bind returns a holder when count_tv is found and
 * otherwise throws with that ID's resource name.
 */
package com.pelsatia.enka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsatia.enka.R;

public final class ItemAttachImageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView countTv;

  public ItemAttachImageBinding(@NonNull LinearLayout rootView, @NonNull TextView countTv) {
    this.rootView = rootView;
    this.countTv = countTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttachImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttachImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only provides layout parameters. Attaching happens afterward, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_attach_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttachImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.count_tv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, so calling bind on another view type
      // throws ClassCastException.
      return new ItemAttachImageBinding((LinearLayout) rootView, countTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
