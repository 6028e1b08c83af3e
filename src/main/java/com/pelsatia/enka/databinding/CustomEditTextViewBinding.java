/*
 * Binds the custom_edit_text_view layout: a CardView root holding one required EditText, which
 * bind looks up after inflate builds the tree.
 */
package com.pelsatia.enka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsatia.enka.R;

public final class CustomEditTextViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same CardView here and to rootView, so in a binding made
   * by bind the two fields refer to one object.
   */
  @NonNull
  public final CardView root;

  @NonNull
  public final EditText editTv;

  @NonNull
  public final CardView rootView;

  public CustomEditTextViewBinding(@NonNull CardView root, @NonNull EditText editTv,
      @NonNull CardView rootView) {
    this.root = root;
    this.editTv = editTv;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static CustomEditTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomEditTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation, so root stays the CardView that bind expects rather than
    // becoming parent.
    View root = inflater.inflate(R.layout.custom_edit_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomEditTextViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.edit_tv;
      EditText editTv = ViewBindings.findChildViewById(rootView, id);
      if (editTv == null) {
        break missingId;
      }

      // A second cast of the same root, passed as the third constructor argument; it is not a
      // separate view.
      CardView rootView1 = (CardView) rootView;

      return new CustomEditTextViewBinding((CardView) rootView, editTv, rootView1);
    }
    // Only edit_tv is checked, so a failure here always names edit_tv's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
