/*
 * Binds the dialog_wait layout, a ConstraintLayout root holding one image view, to typed fields.
 * inflate builds the tree and passes its root to bind, which finds wait_iv and wraps it with the
 * root.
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

public final class DialogWaitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView waitIv;

  public DialogWaitBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView waitIv) {
    this.rootView = rootView;
    this.waitIv = waitIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached only when requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWaitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // wait_iv is the only required child; if it is missing, id still holds it when the block is
    // left, so the exception names it.
    missingId: {
      id = R.id.wait_iv;
      // The view with this id must be an ImageView, or the assignment throws ClassCastException.
      ImageView waitIv = ViewBindings.findChildViewById(rootView, id);
      if (waitIv == null) {
        break missingId;
      }

      return new DialogWaitBinding((ConstraintLayout) rootView, waitIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
