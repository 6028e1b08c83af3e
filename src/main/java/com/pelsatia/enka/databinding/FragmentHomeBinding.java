/*
 * Binds the fragment_home layout, a LinearLayout root holding an included play box and two
 * LinearLayout children with ids search_bar_ll and share_kakao_btn. inflate builds the tree and
 * passes the root to bind, which resolves the play box into a nested PlayBoxBinding and then finds
 * the two layouts in order. The binding is built only once all three are found; otherwise the
 * first missing id is named in a NullPointerException.
 */
package com.pelsatia.enka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsatia.enka.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PlayBoxBinding bottomPlayBox;

  @NonNull
  public final LinearLayout searchBarLl;

  /**
   * Typed as a LinearLayout, so bind requires the view with id share_kakao_btn to be one, or the
   * lookup assignment throws ClassCastException.
   */
  @NonNull
  public final LinearLayout shareKakaoBtn;

  public FragmentHomeBinding(@NonNull LinearLayout rootView,
      @NonNull PlayBoxBinding bottomPlayBox, @NonNull LinearLayout searchBarLl,
      @NonNull LinearLayout shareKakaoBtn) {
    this.rootView = rootView;
    this.bottomPlayBox = bottomPlayBox;
    this.searchBarLl = searchBarLl;
    this.shareKakaoBtn = shareKakaoBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent only when attachToParent is true, in which case parent
    // must not be null.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_play_box;
      View bottomPlayBox = ViewBindings.findChildViewById(rootView, id);
      if (bottomPlayBox == null) {
        break missingId;
      }
      // The nested bind runs before search_bar_ll and share_kakao_btn are searched, so a failure
      // inside PlayBoxBinding.bind surfaces first.
      PlayBoxBinding bindingBottomPlayBox = PlayBoxBinding.bind(bottomPlayBox);

      id = R.id.search_bar_ll;
      LinearLayout searchBarLl = ViewBindings.findChildViewById(rootView, id);
      if (searchBarLl == null) {
        break missingId;
      }

      id = R.id.share_kakao_btn;
      LinearLayout shareKakaoBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareKakaoBtn == null) {
        break missingId;
      }

      return new FragmentHomeBinding((LinearLayout) rootView, bindingBottomPlayBox, searchBarLl,
          shareKakaoBtn);
    }
    // Only reached after a break, when id holds the first of bottom_play_box, search_bar_ll or
    // share_kakao_btn that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
