/*
 * Binds the fragment_group layout, a LinearLayout root containing one RecyclerView, to typed
 * fields. inflate builds the tree and hands the root to bind, which finds group_recyclerview and
 * wraps it with the root, or throws naming that id if it is absent.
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

public final class FragmentGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView groupRecyclerview;

  public FragmentGroupBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView groupRecyclerview) {
    this.rootView = rootView;
    this.groupRecyclerview = groupRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached only on request; attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.fragment_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.group_recyclerview;
      // The view with this id must be a RecyclerView; a view of another type causes
      // ClassCastException at this assignment instead of the missing-view error.
      RecyclerView groupRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (groupRecyclerview == null) {
        break missingId;
      }

      // Root is cast last, so a wrongly typed root throws ClassCastException only after the
      // recycler view was found.
      return new FragmentGroupBinding((LinearLayout) rootView, groupRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
