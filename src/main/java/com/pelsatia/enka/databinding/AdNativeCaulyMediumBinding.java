/*
 * Binds the ad_native_cauly_medium layout. The inflate overloads build the tree and hand the root
 * to bind, which resolves six required children by id in a fixed order and throws on the first one
 * absent. Otherwise bind wraps the children together with the root, cast to RelativeLayout.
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

public final class AdNativeCaulyMediumBinding implements ViewBinding {
  /**
   * The same object that bind received and getRoot returns; a root that is not a RelativeLayout
   * fails the cast in bind.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView caAppIcon;

  @NonNull
  public final TextView caBody;

  @NonNull
  public final Button caCallToAction;

  @NonNull
  public final TextView caHeadline;

  @NonNull
  public final TextView caSubtitle;

  @NonNull
  public final TextView text;

  /**
   * Stores the references unchecked; bind is the checked entry point.
   */
  public AdNativeCaulyMediumBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView caAppIcon, @NonNull TextView caBody, @NonNull Button caCallToAction,
      @NonNull TextView caHeadline, @NonNull TextView caSubtitle, @NonNull TextView text) {
    this.rootView = rootView;
    this.caAppIcon = caAppIcon;
    this.caBody = caBody;
    this.caCallToAction = caCallToAction;
    this.caHeadline = caHeadline;
    this.caSubtitle = caSubtitle;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdNativeCaulyMediumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdNativeCaulyMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached in every case and attaches only through the addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.ad_native_cauly_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdNativeCaulyMediumBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Because id is set ahead of each lookup, leaving the block means id names the first missing
    // child. With ca_app_icon, ca_body and ca_call_to_action present but ca_headline absent, id is
    // R.id.ca_headline, and ca_subtitle and text are skipped.
    missingId: {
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

      id = R.id.ca_call_to_action;
      Button caCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (caCallToAction == null) {
        break missingId;
      }

      id = R.id.ca_headline;
      TextView caHeadline = ViewBindings.findChildViewById(rootView, id);
      if (caHeadline == null) {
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

      return new AdNativeCaulyMediumBinding((RelativeLayout) rootView, caAppIcon, caBody,
          caCallToAction, caHeadline, caSubtitle, text);
    }
    // The full resource name, in package:id/entry form, makes the error show which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
