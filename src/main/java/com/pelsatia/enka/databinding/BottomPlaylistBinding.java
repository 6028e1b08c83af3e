/*
 * Binds the bottom_playlist layout, whose only exposed view is its root LinearLayout, so bind
 * needs no child lookups.
 */
package com.pelsatia.enka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelsatia.enka.R;

public final class BottomPlaylistBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The same object as rootView: bind casts the root twice rather than searching for a child.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  public BottomPlaylistBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomSheet) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomPlaylistBinding bind(@NonNull View rootView) {
    // This check is needed because no other step here dereferences rootView. Casting null
    // succeeds, so without this check a binding with null fields would be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout bottomSheet = (LinearLayout) rootView;

    return new BottomPlaylistBinding((LinearLayout) rootView, bottomSheet);
  }
}
