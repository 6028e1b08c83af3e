/*
 * Gives typed access to the search screen's views: inflate builds the tree from
 * R.layout.activity_search and hands its root to bind, which looks up each required child by id in
 * a fixed order and, once all are found, wraps them in a binding whose fields never change. The
 * nested play box is found as a plain View and turned into its own PlayBoxBinding. A missing view
 * ends binding with a NullPointerException naming the resource, so the layout and this class must
 * agree on ids and on a LinearLayout root.
 */
package com.pelsatia.enka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsatia.enka.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final PlayBoxBinding bottomPlayBox;

  @NonNull
  public final RecyclerView linkRecyclerview;

  @NonNull
  public final TextView noSearchTv;

  @NonNull
  public final ImageView searchBtn;

  @NonNull
  public final EditText searchEditTv;

  public ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull LinearLayout bannerLayout, @NonNull PlayBoxBinding bottomPlayBox,
      @NonNull RecyclerView linkRecyclerview, @NonNull TextView noSearchTv,
      @NonNull ImageView searchBtn, @NonNull EditText searchEditTv) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.bannerLayout = bannerLayout;
    this.bottomPlayBox = bottomPlayBox;
    this.linkRecyclerview = linkRecyclerview;
    this.noSearchTv = noSearchTv;
    this.searchBtn = searchBtn;
    this.searchEditTv = searchEditTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build LayoutParams from, so the root's layout_
    // attributes are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams of the parent's type, and attaching
    // is left to the next step, which is why attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back_btn;
      // findChildViewById searches the descendants of rootView, not rootView itself, so every id
      // here must sit below the root.
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.banner_layout;
      LinearLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.bottom_play_box;
      // The included play box is found as a plain View and then wrapped in its own binding, which
      // checks the play box's children in turn.
      View bottomPlayBox = ViewBindings.findChildViewById(rootView, id);
      if (bottomPlayBox == null) {
        break missingId;
      }
      PlayBoxBinding bindingBottomPlayBox = PlayBoxBinding.bind(bottomPlayBox);

      id = R.id.link_recyclerview;
      RecyclerView linkRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (linkRecyclerview == null) {
        break missingId;
      }

      id = R.id.no_search_tv;
      TextView noSearchTv = ViewBindings.findChildViewById(rootView, id);
      if (noSearchTv == null) {
        break missingId;
      }

      id = R.id.search_btn;
      ImageView searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.search_edit_tv;
      EditText searchEditTv = ViewBindings.findChildViewById(rootView, id);
      if (searchEditTv == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a LinearLayout fails here
      // with ClassCastException even when every id is present.
      return new ActivitySearchBinding((LinearLayout) rootView, backBtn, bannerLayout,
          bindingBottomPlayBox, linkRecyclerview, noSearchTv, searchBtn, searchEditTv);
    }
    // id still holds the last id tried, which is the missing one; for example, with no search_btn
    // the message ends in its package-qualified name with id/search_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
