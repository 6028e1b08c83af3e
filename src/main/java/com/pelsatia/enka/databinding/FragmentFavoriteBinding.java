/*
 * Binds the fragment_favorite layout, a LinearLayout root holding an included play box and a
 * recycler view. inflate builds the tree and passes the root to bind, which finds the play box as
 * a plain view, wraps it in its own PlayBoxBinding, then finds the recycler view. The nested
 * binding is exposed as bottomPlayBox, so the play box's views are reached through that field
 * rather than directly.
 */
package com.pelsatia.enka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsatia.enka.R;

public final class FragmentFavoriteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PlayBoxBinding bottomPlayBox;

  @NonNull
  public final RecyclerView favoriteRecyclerview;

  public FragmentFavoriteBinding(@NonNull LinearLayout rootView,
      @NonNull PlayBoxBinding bottomPlayBox,
      @NonNull RecyclerView favoriteRecyclerview) {
    this.rootView = rootView;
    this.bottomPlayBox = bottomPlayBox;
    this.favoriteRecyclerview = favoriteRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent only when attachToParent is true, in which case parent
    // must not be null.
    View root = inflater.inflate(R.layout.fragment_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_play_box;
      // Fetched as a plain View because its typed fields come from PlayBoxBinding.bind in the next
      // step, not from this class.
      View bottomPlayBox = ViewBindings.findChildViewById(rootView, id);
      if (bottomPlayBox == null) {
        break missingId;
      }
      // Runs before favorite_recyclerview is looked up, so anything PlayBoxBinding.bind throws
      // surfaces ahead of a missing recycler view.
      PlayBoxBinding bindingBottomPlayBox = PlayBoxBinding.bind(bottomPlayBox);

      id = R.id.favorite_recyclerview;
      RecyclerView favoriteRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (favoriteRecyclerview == null) {
        break missingId;
      }

      // The root is cast only after both children are resolved; a root that is not a LinearLayout
      // throws ClassCastException.
      return new FragmentFavoriteBinding((LinearLayout) rootView, bindingBottomPlayBox,
          favoriteRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
