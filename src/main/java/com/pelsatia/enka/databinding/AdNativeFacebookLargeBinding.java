/*
 * Binds the ad_native_facebook_large layout, whose root is a com.facebook.ads NativeAdLayout. The
 * inflate overloads build the tree and pass the root to bind, which resolves eight required
 * children by id in a fixed order and throws on the first one absent. Only then is the root cast
 * and the binding built, and getRoot hands back that same root.
 */
package com.pelsatia.enka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.pelsatia.enka.R;

public final class AdNativeFacebookLargeBinding implements ViewBinding {
  @NonNull
  public final NativeAdLayout rootView;

  /**
   * Typed as a com.facebook.ads MediaView like faMedia. If the view under fa_app_icon has another
   * type, the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final MediaView faAppIcon;

  @NonNull
  public final TextView faBody;

  @NonNull
  public final Button faCallToAction;

  @NonNull
  public final TextView faHeadline;

  @NonNull
  public final MediaView faMedia;

  @NonNull
  public final LinearLayout faOption;

  @NonNull
  public final TextView faSubtitle;

  @NonNull
  public final TextView text;

  /**
   * Takes the references as given, unchecked; bind does the verifying.
   */
  public AdNativeFacebookLargeBinding(@NonNull NativeAdLayout rootView,
      @NonNull MediaView faAppIcon, @NonNull TextView faBody, @NonNull Button faCallToAction,
      @NonNull TextView faHeadline, @NonNull MediaView faMedia, @NonNull LinearLayout faOption,
      @NonNull TextView faSubtitle, @NonNull TextView text) {
    this.rootView = rootView;
    this.faAppIcon = faAppIcon;
    this.faBody = faBody;
    this.faCallToAction = faCallToAction;
    this.faHeadline = faHeadline;
    this.faMedia = faMedia;
    this.faOption = faOption;
    this.faSubtitle = faSubtitle;
    this.text = text;
  }

  @Override
  @NonNull
  public NativeAdLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdNativeFacebookLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdNativeFacebookLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. The addView below attaches only when asked, and then parent
    // must be non-null or a NullPointerException follows.
    View root = inflater.inflate(R.layout.ad_native_facebook_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdNativeFacebookLargeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // id is assigned before each lookup, so a break leaves it naming the missing view. For
    // example, with fa_app_icon, fa_body and fa_call_to_action found but fa_headline missing, id
    // is R.id.fa_headline, and the four later lookups never run.
    missingId: {
      id = R.id.fa_app_icon;
      MediaView faAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (faAppIcon == null) {
        break missingId;
      }

      id = R.id.fa_body;
      TextView faBody = ViewBindings.findChildViewById(rootView, id);
      if (faBody == null) {
        break missingId;
      }

      id = R.id.fa_call_to_action;
      Button faCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (faCallToAction == null) {
        break missingId;
      }

      id = R.id.fa_headline;
      TextView faHeadline = ViewBindings.findChildViewById(rootView, id);
      if (faHeadline == null) {
        break missingId;
      }

      id = R.id.fa_media;
      MediaView faMedia = ViewBindings.findChildViewById(rootView, id);
      if (faMedia == null) {
        break missingId;
      }

      id = R.id.fa_option;
      LinearLayout faOption = ViewBindings.findChildViewById(rootView, id);
      if (faOption == null) {
        break missingId;
      }

      id = R.id.fa_subtitle;
      TextView faSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (faSubtitle == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new AdNativeFacebookLargeBinding((NativeAdLayout) rootView, faAppIcon, faBody,
          faCallToAction, faHeadline, faMedia, faOption, faSubtitle, text);
    }
    // getResourceName gives package:id/entry, so the message reads like Missing required view with
    // ID: <package>:id/fa_headline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
