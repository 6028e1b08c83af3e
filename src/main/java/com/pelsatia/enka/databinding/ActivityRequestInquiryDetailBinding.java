/*
 * Typed references to the views of the activity_request_inquiry_detail layout: answer and question
 * text, answer state, date, back button, three image views and title. inflate creates the layout
 * and passes its root to bind. bind checks ten required children in a fixed order and builds the
 * binding only when each is found. The root is cast to LinearLayout.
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

public final class ActivityRequestInquiryDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView answerContentsTv;

  @NonNull
  public final LinearLayout answerStateCv;

  @NonNull
  public final TextView answerStateTv;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final ImageView image1Iv;

  @NonNull
  public final ImageView image2Iv;

  @NonNull
  public final ImageView image3Iv;

  @NonNull
  public final TextView questionContentsTv;

  @NonNull
  public final TextView titleTv;

  public ActivityRequestInquiryDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView answerContentsTv, @NonNull LinearLayout answerStateCv,
      @NonNull TextView answerStateTv, @NonNull ImageView backBtn, @NonNull TextView dateTv,
      @NonNull ImageView image1Iv, @NonNull ImageView image2Iv, @NonNull ImageView image3Iv,
      @NonNull TextView questionContentsTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.answerContentsTv = answerContentsTv;
    this.answerStateCv = answerStateCv;
    this.answerStateTv = answerStateTv;
    this.backBtn = backBtn;
    this.dateTv = dateTv;
    this.image1Iv = image1Iv;
    this.image2Iv = image2Iv;
    this.image3Iv = image3Iv;
    this.questionContentsTv = questionContentsTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRequestInquiryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRequestInquiryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, but the parent still supplies layout params; the root joins it only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_request_inquiry_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRequestInquiryDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order, answer_contents_tv first and title_tv last. The order
      // decides which id the exception names when more than one view is missing.
      id = R.id.answer_contents_tv;
      TextView answerContentsTv = ViewBindings.findChildViewById(rootView, id);
      if (answerContentsTv == null) {
        break missingId;
      }

      id = R.id.answer_state_cv;
      LinearLayout answerStateCv = ViewBindings.findChildViewById(rootView, id);
      if (answerStateCv == null) {
        break missingId;
      }

      id = R.id.answer_state_tv;
      TextView answerStateTv = ViewBindings.findChildViewById(rootView, id);
      if (answerStateTv == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      // Each of the three image views is required on its own. If image2_iv is absent, bind fails
      // there even though image1_iv was found.
      id = R.id.image1_iv;
      ImageView image1Iv = ViewBindings.findChildViewById(rootView, id);
      if (image1Iv == null) {
        break missingId;
      }

      id = R.id.image2_iv;
      ImageView image2Iv = ViewBindings.findChildViewById(rootView, id);
      if (image2Iv == null) {
        break missingId;
      }

      id = R.id.image3_iv;
      ImageView image3Iv = ViewBindings.findChildViewById(rootView, id);
      if (image3Iv == null) {
        break missingId;
      }

      id = R.id.question_contents_tv;
      TextView questionContentsTv = ViewBindings.findChildViewById(rootView, id);
      if (questionContentsTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The found views are handed to the constructor
      // in the same order as its parameters.
      return new ActivityRequestInquiryDetailBinding((LinearLayout) rootView, answerContentsTv,
          answerStateCv, answerStateTv, backBtn, dateTv, image1Iv, image2Iv, image3Iv,
          questionContentsTv, titleTv);
    }
    // Turns the failing numeric id into its resource name for the message; getResourceName throws
    // if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
