/*
 * Binds the dialog_exit layout: cancel, exit and message TextViews, and a LinearLayout named
 * exit_ads_container. The inflate overloads build the tree and pass it to bind. bind finds the
 * four children by id and reuses the root for rootCl. A missing child ends the lookups with a
 * NullPointerException that names the child's id.
 */
package com.pelsatia.enka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsatia.enka.R;

public final class DialogExitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final LinearLayout exitAdsContainer;

  @NonNull
  public final TextView exitMsgTv;

  @NonNull
  public final TextView exitTv;

  /**
   * Not a separate child: bind casts the root to ConstraintLayout for this field, so rootCl and
   * rootView are the same view in a binding made by bind.
   */
  @NonNull
  public final ConstraintLayout rootCl;

  public DialogExitBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelTv,
      @NonNull LinearLayout exitAdsContainer, @NonNull TextView exitMsgTv, @NonNull TextView exitTv,
      @NonNull ConstraintLayout rootCl) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.exitAdsContainer = exitAdsContainer;
    this.exitMsgTv = exitMsgTv;
    this.exitTv = exitTv;
    this.rootCl = rootCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    // Four child lookups run in the order cancel_tv, exit_ads_container, exit_msg_tv, exit_tv;
    // rootCl needs none because it is the root.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.exit_ads_container;
      LinearLayout exitAdsContainer = ViewBindings.findChildViewById(rootView, id);
      if (exitAdsContainer == null) {
        break missingId;
      }

      id = R.id.exit_msg_tv;
      TextView exitMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (exitMsgTv == null) {
        break missingId;
      }

      id = R.id.exit_tv;
      TextView exitTv = ViewBindings.findChildViewById(rootView, id);
      if (exitTv == null) {
        break missingId;
      }

      // This cast comes after all the lookups pass, so a root that is not a ConstraintLayout
      // throws ClassCastException here, not the missing-view error.
      ConstraintLayout rootCl = (ConstraintLayout) rootView;

      return new DialogExitBinding((ConstraintLayout) rootView, cancelTv, exitAdsContainer,
          exitMsgTv, exitTv, rootCl);
    }
    // If exit_ads_container is absent, id still holds its value when the block is left, and the
    // message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
