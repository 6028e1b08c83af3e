/*
 * Holds typed references to the views of the fragment_popular layout: a LinearLayout root with a
 * bottom play box, wrapped in its own PlayBoxBinding, and a RecyclerView. Both inflate overloads
 * build the view tree and pass it to bind. bind looks up each required child by ID and either
 * returns a complete holder or throws, naming the first ID it could not find.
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

public final class FragmentPopularBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PlayBoxBinding bottomPlayBox;

  @NonNull
  public final RecyclerView popularRecyclerview;

  public FragmentPopularBinding(@NonNull LinearLayout rootView,
      @NonNull PlayBoxBinding bottomPlayBox, @NonNull RecyclerView popularRecyclerview) {
    this.rootView = rootView;
    this.bottomPlayBox = bottomPlayBox;
    this.popularRecyclerview = popularRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPopularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPopularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout parameters without
    // adding the view. Attaching happens separately below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_popular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPopularBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view it was seeking, so
    // the throw below reports that exact ID.
    missingId: {
      id = R.id.bottom_play_box;
      View bottomPlayBox = ViewBindings.findChildViewById(rootView, id);
      if (bottomPlayBox == null) {
        break missingId;
      }
      // The nested play box binding is built only after its container view has been found.
      PlayBoxBinding bindingBottomPlayBox = PlayBoxBinding.bind(bottomPlayBox);

      id = R.id.popular_recyclerview;
      RecyclerView popularRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (popularRecyclerview == null) {
        break missingId;
      }

      return new FragmentPopularBinding((LinearLayout) rootView, bindingBottomPlayBox,
          popularRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
