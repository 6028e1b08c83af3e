/*
 * Binds the dialog_review layout to typed fields: inflate builds the view tree from the layout
 * resource and hands its root to bind, which finds the cancel, exit and review text views by id
 * and wraps them with the root. A caller can also skip inflate and call bind on a view tree it
 * already holds. The root must be a ConstraintLayout containing all three ids, or bind throws.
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

public final class DialogReviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView exitTv;

  @NonNull
  public final TextView reviewBtn;

  /**
   * Same object as rootView: bind does not search for it by id but casts the root again.
   */
  @NonNull
  public final ConstraintLayout rootCl;

  public DialogReviewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView exitTv, @NonNull TextView reviewBtn, @NonNull ConstraintLayout rootCl) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.exitTv = exitTv;
    this.reviewBtn = reviewBtn;
    this.rootCl = rootCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false keeps the root
    // detached so attaching happens only in the next step; parent must be non-null when
    // attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming exactly the missing view;
    // findChildViewById searches the children of rootView, not rootView itself.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.exit_tv;
      TextView exitTv = ViewBindings.findChildViewById(rootView, id);
      if (exitTv == null) {
        break missingId;
      }

      id = R.id.review_btn;
      TextView reviewBtn = ViewBindings.findChildViewById(rootView, id);
      if (reviewBtn == null) {
        break missingId;
      }

      ConstraintLayout rootCl = (ConstraintLayout) rootView;

      return new DialogReviewBinding((ConstraintLayout) rootView, cancelTv, exitTv, reviewBtn,
          rootCl);
    }
    // getResourceName returns the full name, such as com.pelsatia.enka:id/exit_tv, so the message
    // points at the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
