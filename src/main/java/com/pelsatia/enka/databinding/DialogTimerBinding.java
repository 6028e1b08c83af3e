/*
 * Binds the dialog_timer layout, whose LinearLayout root holds a title area, a time text view and
 * a set of timer, stop and cancel text views, to one public final field per view. inflate builds
 * the tree from the layout resource and passes the root to bind, and bind can also wrap a tree
 * that already exists. bind looks up twelve child views in a fixed order and builds the binding
 * only when all are found, otherwise it throws naming the first missing id.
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

public final class DialogTimerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The timer fields follow the lexical order of their names, not numeric order: timer120Btn sits
   * between timer10Btn and timer15Btn, and the constructor takes its arguments in that same
   * sequence.
   */
  @NonNull
  public final TextView timer10Btn;

  @NonNull
  public final TextView timer120Btn;

  @NonNull
  public final TextView timer15Btn;

  @NonNull
  public final TextView timer30Btn;

  @NonNull
  public final TextView timer45Btn;

  @NonNull
  public final TextView timer60Btn;

  @NonNull
  public final TextView timer90Btn;

  @NonNull
  public final TextView timerCancelBtn;

  @NonNull
  public final TextView timerStopBtn;

  @NonNull
  public final TextView timerTimeTv;

  /**
   * Unlike its siblings this child is typed as a ConstraintLayout; if the view with id title_cl is
   * of another type, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout titleCl;

  @NonNull
  public final TextView titleTv;

  /**
   * Stores the views as given with no checks of its own; bind is the path that ensures each
   * argument was actually found.
   */
  public DialogTimerBinding(@NonNull LinearLayout rootView, @NonNull TextView timer10Btn,
      @NonNull TextView timer120Btn, @NonNull TextView timer15Btn, @NonNull TextView timer30Btn,
      @NonNull TextView timer45Btn, @NonNull TextView timer60Btn, @NonNull TextView timer90Btn,
      @NonNull TextView timerCancelBtn, @NonNull TextView timerStopBtn,
      @NonNull TextView timerTimeTv, @NonNull ConstraintLayout titleCl,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.timer10Btn = timer10Btn;
    this.timer120Btn = timer120Btn;
    this.timer15Btn = timer15Btn;
    this.timer30Btn = timer30Btn;
    this.timer45Btn = timer45Btn;
    this.timer60Btn = timer60Btn;
    this.timer90Btn = timer90Btn;
    this.timerCancelBtn = timerCancelBtn;
    this.timerStopBtn = timerStopBtn;
    this.timerTimeTv = timerTimeTv;
    this.titleCl = titleCl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only when attachToParent is true, in which
    // case parent must not be null.
    View root = inflater.inflate(R.layout.dialog_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in lexical order of the ids, so if timer15_btn and timer120_btn were both
    // absent, the error would name timer120_btn.
    missingId: {
      id = R.id.timer10_btn;
      TextView timer10Btn = ViewBindings.findChildViewById(rootView, id);
      if (timer10Btn == null) {
        break missingId;
      }

      id = R.id.timer120_btn;
      TextView timer120Btn = ViewBindings.findChildViewById(rootView, id);
      if (timer120Btn == null) {
        break missingId;
      }

      id = R.id.timer15_btn;
      TextView timer15Btn = ViewBindings.findChildViewById(rootView, id);
      if (timer15Btn == null) {
        break missingId;
      }

      id = R.id.timer30_btn;
      TextView timer30Btn = ViewBindings.findChildViewById(rootView, id);
      if (timer30Btn == null) {
        break missingId;
      }

      id = R.id.timer45_btn;
      TextView timer45Btn = ViewBindings.findChildViewById(rootView, id);
      if (timer45Btn == null) {
        break missingId;
      }

      id = R.id.timer60_btn;
      TextView timer60Btn = ViewBindings.findChildViewById(rootView, id);
      if (timer60Btn == null) {
        break missingId;
      }

      id = R.id.timer90_btn;
      TextView timer90Btn = ViewBindings.findChildViewById(rootView, id);
      if (timer90Btn == null) {
        break missingId;
      }

      id = R.id.timer_cancel_btn;
      TextView timerCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (timerCancelBtn == null) {
        break missingId;
      }

      id = R.id.timer_stop_btn;
      TextView timerStopBtn = ViewBindings.findChildViewById(rootView, id);
      if (timerStopBtn == null) {
        break missingId;
      }

      id = R.id.timer_time_tv;
      TextView timerTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (timerTimeTv == null) {
        break missingId;
      }

      id = R.id.title_cl;
      // findChildViewById infers its return type from the variable, so here it yields a
      // ConstraintLayout, not a TextView.
      ConstraintLayout titleCl = ViewBindings.findChildViewById(rootView, id);
      if (titleCl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all twelve children are found; a root of
      // another type throws ClassCastException rather than the missing-view error.
      return new DialogTimerBinding((LinearLayout) rootView, timer10Btn, timer120Btn, timer15Btn,
          timer30Btn, timer45Btn, timer60Btn, timer90Btn, timerCancelBtn, timerStopBtn,
          timerTimeTv, titleCl, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
