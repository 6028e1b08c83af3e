/*
 * Binds the fragment_request_song layout, whose LinearLayout root holds six required children:
 * three TextViews, a RecyclerView, and two containers wrapped as CustomEditTextViewBinding.
 * inflate builds the tree and hands it to bind. bind checks the children in field order and either
 * returns a full holder or throws for the first child it cannot find.
 */
package com.pelsatia.enka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsatia.enka.R;

public final class FragmentRequestSongBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView doInquireBtn;

  @NonNull
  public final CustomEditTextViewBinding inquireContentsEditTv;

  @NonNull
  public final TextView inquireContentsTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomEditTextViewBinding titleEditTv;

  @NonNull
  public final TextView titleTv;

  public FragmentRequestSongBinding(@NonNull LinearLayout rootView,
      @NonNull TextView doInquireBtn,
      @NonNull CustomEditTextViewBinding inquireContentsEditTv,
      @NonNull TextView inquireContentsTv,
      @NonNull RecyclerView recyclerView,
      @NonNull CustomEditTextViewBinding titleEditTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.doInquireBtn = doInquireBtn;
    this.inquireContentsEditTv = inquireContentsEditTv;
    this.inquireContentsTv = inquireContentsTv;
    this.recyclerView = recyclerView;
    this.titleEditTv = titleEditTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout parameters during inflation. Adding to it is a
    // separate step, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_request_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestSongBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order. If both do_inquire_btn and title_tv are missing, only
    // do_inquire_btn is reported, because the first break leaves the block.
    missingId: {
      id = R.id.do_inquire_btn;
      TextView doInquireBtn = ViewBindings.findChildViewById(rootView, id);
      if (doInquireBtn == null) {
        break missingId;
      }

      id = R.id.inquire_contents_edit_tv;
      // This view is held as a plain View because only its nested binding is kept. That
      // sub-binding is made only after the container is confirmed non-null.
      View inquireContentsEditTv = ViewBindings.findChildViewById(rootView, id);
      if (inquireContentsEditTv == null) {
        break missingId;
      }
      CustomEditTextViewBinding bindingInquireContentsEditTv = CustomEditTextViewBinding.bind(inquireContentsEditTv);

      id = R.id.inquire_contents_tv;
      TextView inquireContentsTv = ViewBindings.findChildViewById(rootView, id);
      if (inquireContentsTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The lookup resolves recycler_view only among this root's children, so the same ID name in
      // another layout does not clash.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_edit_tv;
      View titleEditTv = ViewBindings.findChildViewById(rootView, id);
      if (titleEditTv == null) {
        break missingId;
      }
      CustomEditTextViewBinding bindingTitleEditTv = CustomEditTextViewBinding.bind(titleEditTv);

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new FragmentRequestSongBinding((LinearLayout) rootView, doInquireBtn,
          bindingInquireContentsEditTv, inquireContentsTv, recyclerView, bindingTitleEditTv,
          titleTv);
    }
    // id still holds the last ID tried, so a missing title_tv yields a message ending in
    // id/title_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
