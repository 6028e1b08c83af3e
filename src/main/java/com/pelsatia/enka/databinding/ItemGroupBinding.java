/*
 * Binds the item_group layout, a LinearLayout root with a group-name TextView, and exposes the
 * root a second time as rootLl. inflate creates the tree and hands it to bind, which succeeds only
 * if group_name_tv is present.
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

public final class ItemGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView groupNameTv;

  @NonNull
  public final LinearLayout rootLl;

  public ItemGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView groupNameTv,
      @NonNull LinearLayout rootLl) {
    this.rootView = rootView;
    this.groupNameTv = groupNameTv;
    this.rootLl = rootLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters during inflation. attachToParent true
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.group_name_tv;
      TextView groupNameTv = ViewBindings.findChildViewById(rootView, id);
      if (groupNameTv == null) {
        break missingId;
      }

      // The root view itself doubles as rootLl
      LinearLayout rootLl = (LinearLayout) rootView;

      // rootView and rootLl are the same object, so listeners or layout changes set through either
      // field land on the same view. The cast requires a LinearLayout root.
      return new ItemGroupBinding((LinearLayout) rootView, groupNameTv, rootLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
