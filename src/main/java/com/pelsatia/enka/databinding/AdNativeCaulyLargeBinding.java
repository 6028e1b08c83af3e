/*
 * Binds the ad_native_cauly_large layout, whose root is a RelativeLayout. The inflate overloads
 * build the tree and pass the root to bind, which resolves eight children by id in a fixed order
 * and throws on the first one absent. The ninth field, caCallToAction, is not looked up at all:
 * bind fills it with the root itself, so it and rootView refer to one object.
 */
package com.pelsatia.enka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsatia.enka.R;

public final class AdNativeCaulyLargeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final ImageView caAppIcon;

  @NonNull
  public final TextView caBody;

  /**
   * Not a child view but the root layout itself, so anything done through this field acts on the
   * whole inflated tree.
   */
  @NonNull
  public final RelativeLayout caCallToAction;

  @NonNull
  public final TextView caHeadline;

  @NonNull
  public final ImageView caMedia;

  @NonNull
  public final TextView caSubtitle;

  @NonNull
  public final TextView text;

  @NonNull
  public final View view;

  /**
   * Assigns the references unchecked; bind is what guarantees that each one is present.
   */
  public AdNativeCaulyLargeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button adCallToAction, @NonNull ImageView caAppIcon, @NonNull TextView caBody,
      @NonNull RelativeLayout caCallToAction, @NonNull TextView caHeadline,
      @NonNull ImageView caMedia, @NonNull TextView caSubtitle, @NonNull TextView text,
      @NonNull View view) {
    this.rootView = rootView;
    this.adCallToAction = adCallToAction;
    this.caAppIcon = caAppIcon;
    this.caBody = caBody;
    this.caCallToAction = caCallToAction;
    this.caHeadline = caHeadline;
    this.caMedia = caMedia;
    this.caSubtitle = caSubtitle;
    this.text = text;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdNativeCaulyLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdNativeCaulyLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view to parent only if asked; attachToParent true
    // with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.ad_native_cauly_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdNativeCaulyLargeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // id is assigned before every lookup, so a break leaves it naming the missing view. If
    // ad_call_to_action resolves but ca_app_icon does not, id is R.id.ca_app_icon, and nothing
    // past that point runs, including the root cast.
    missingId: {
      id = R.id.ad_call_to_action;
      Button adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ca_app_icon;
      ImageView caAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (caAppIcon == null) {
        break missingId;
      }

      id = R.id.ca_body;
      TextView caBody = ViewBindings.findChildViewById(rootView, id);
      if (caBody == null) {
        break missingId;
      }

      // Uses the root as caCallToAction without a lookup, so this step has no id and cannot raise
      // the missing-view error. The cast runs only after ad_call_to_action, ca_app_icon and
      // ca_body are found. A root that is not a RelativeLayout fails here with a
      // ClassCastException.
      RelativeLayout caCallToAction = (RelativeLayout) rootView;

      id = R.id.ca_headline;
      TextView caHeadline = ViewBindings.findChildViewById(rootView, id);
      if (caHeadline == null) {
        break missingId;
      }

      id = R.id.ca_media;
      ImageView caMedia = ViewBindings.findChildViewById(rootView, id);
      if (caMedia == null) {
        break missingId;
      }

      id = R.id.ca_subtitle;
      TextView caSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (caSubtitle == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new AdNativeCaulyLargeBinding((RelativeLayout) rootView, adCallToAction, caAppIcon,
          caBody, caCallToAction, caHeadline, caMedia, caSubtitle, text, view);
    }
    // Expands id into package:id/entry, so the message names the absent view, e.g.
    // <package>:id/ca_app_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
