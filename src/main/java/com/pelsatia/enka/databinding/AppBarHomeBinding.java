/*
 * Binds the app_bar_home layout: a toolbar LinearLayout, two ConstraintLayouts and an ImageView,
 * plus an included content_home section exposed as its own ContentHomeBinding. bind looks up the
 * included view by id and delegates to ContentHomeBinding.bind, then finds the remaining children,
 * so one call binds both levels of the tree. Both inflate overloads end in bind.
 */
package com.pelsatia.enka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsatia.enka.R;

public final class AppBarHomeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the binding for the included section rather than the view itself; that binding's root is
   * the child found under content_home.
   */
  @NonNull
  public final ContentHomeBinding contentHome;

  @NonNull
  public final ConstraintLayout openDrawerCl;

  @NonNull
  public final ConstraintLayout searchBtn;

  @NonNull
  public final ImageView shareKakaoBtn;

  @NonNull
  public final LinearLayout toolbar;

  public AppBarHomeBinding(@NonNull LinearLayout rootView, @NonNull ContentHomeBinding contentHome,
      @NonNull ConstraintLayout openDrawerCl, @NonNull ConstraintLayout searchBtn,
      @NonNull ImageView shareKakaoBtn, @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.contentHome = contentHome;
    this.openDrawerCl = openDrawerCl;
    this.searchBtn = searchBtn;
    this.shareKakaoBtn = shareKakaoBtn;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_bar_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarHomeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.content_home;
      View contentHome = ViewBindings.findChildViewById(rootView, id);
      if (contentHome == null) {
        break missingId;
      }
      // The included layout is bound before the remaining lookups. A child missing inside
      // content_home therefore throws from ContentHomeBinding.bind with that child's id, and it is
      // reported even when open_drawer_cl or later children are also absent.
      ContentHomeBinding binding_contentHome = ContentHomeBinding.bind(contentHome);

      id = R.id.open_drawer_cl;
      ConstraintLayout openDrawerCl = ViewBindings.findChildViewById(rootView, id);
      if (openDrawerCl == null) {
        break missingId;
      }

      id = R.id.search_btn;
      ConstraintLayout searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.share_kakao_btn;
      ImageView shareKakaoBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareKakaoBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AppBarHomeBinding((LinearLayout) rootView, binding_contentHome, openDrawerCl,
          searchBtn, shareKakaoBtn, toolbar);
    }
    // id here belongs to this layout only; for example, a missing search_btn yields a message
    // whose resource name ends in id/search_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
