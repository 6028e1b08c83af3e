/*
 * Binds the dialog_system_check layout, whose ConstraintLayout root contains an exit_tv text view,
 * to typed fields. inflate creates the tree and passes it to bind, which needs only that single
 * child lookup.
 */
package com.pelsatia.enka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsatia.enka.R;

public final class DialogSystemCheckBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView exitTv;

  /**
   * Same object as rootView, taken from the root rather than found by id.
   */
  @NonNull
  public final ConstraintLayout rootCl;

  public DialogSystemCheckBinding(@NonNull ConstraintLayout rootView, @NonNull TextView exitTv,
      @NonNull ConstraintLayout rootCl) {
    this.rootView = rootView;
    this.exitTv = exitTv;
    this.rootCl = rootCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSystemCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSystemCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches only on request; attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.dialog_system_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSystemCheckBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Only exit_tv is searched for, so any failure message names it.
    missingId: {
      id = R.id.exit_tv;
      TextView exitTv = ViewBindings.findChildViewById(rootView, id);
      if (exitTv == null) {
        break missingId;
      }

      // The root itself is cast, not looked up, so a root of another type throws
      // ClassCastException here.
      ConstraintLayout rootCl = (ConstraintLayout) rootView;

      return new DialogSystemCheckBinding((ConstraintLayout) rootView, exitTv, rootCl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
