/*
 * Wraps the ad_native_wad_medium layout, whose root is a ConstraintLayout, in typed final fields
 * for its nine required children. The inflate overloads create the tree and delegate to bind. bind
 * searches beneath the given root for each id, then either builds the binding from all nine views
 * or throws, naming the first id it could not find. Unlike the large variant, no field is filled
 * from the root itself.
 */
package com.pelsatia.enka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsatia.enka.R;
import com.zensatia.ads.sdk.nativeAd.MainAdView;

public final class AdNativeWadMediumBinding implements ViewBinding {
  /**
   * getRoot returns this; bind casts the root to ConstraintLayout only after every child lookup
   * succeeds, so a wrongly typed root surfaces as ClassCastException rather than as a missing-view
   * error.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView caBody;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final Button nativeAdCta;

  @NonNull
  public final TextView nativeAdDescription;

  @NonNull
  public final ImageView nativeAdIcon;

  @NonNull
  public final MainAdView nativeAdMain;

  @NonNull
  public final TextView nativeAdTitle;

  @NonNull
  public final ImageView nativeOptout;

  @NonNull
  public final TextView text;

  public AdNativeWadMediumBinding(@NonNull ConstraintLayout rootView, @NonNull TextView caBody,
      @NonNull LinearLayout linearLayout3, @NonNull Button nativeAdCta,
      @NonNull TextView nativeAdDescription, @NonNull ImageView nativeAdIcon,
      @NonNull MainAdView nativeAdMain, @NonNull TextView nativeAdTitle,
      @NonNull ImageView nativeOptout, @NonNull TextView text) {
    this.rootView = rootView;
    this.caBody = caBody;
    this.linearLayout3 = linearLayout3;
    this.nativeAdCta = nativeAdCta;
    this.nativeAdDescription = nativeAdDescription;
    this.nativeAdIcon = nativeAdIcon;
    this.nativeAdMain = nativeAdMain;
    this.nativeAdTitle = nativeAdTitle;
    this.nativeOptout = nativeOptout;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdNativeWadMediumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdNativeWadMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the new root, not parent; passing
    // parent still lets the root get its layout params, and the later addView does the attaching.
    // A true attachToParent needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.ad_native_wad_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdNativeWadMediumBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // id is assigned before each search so that a break leaves it naming the child that was
      // missing; caBody is checked first and text last.
      id = R.id.ca_body;
      TextView caBody = ViewBindings.findChildViewById(rootView, id);
      if (caBody == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.native_ad_cta;
      Button nativeAdCta = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdCta == null) {
        break missingId;
      }

      id = R.id.native_ad_description;
      TextView nativeAdDescription = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdDescription == null) {
        break missingId;
      }

      id = R.id.native_ad_icon;
      ImageView nativeAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdIcon == null) {
        break missingId;
      }

      id = R.id.native_ad_main;
      MainAdView nativeAdMain = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdMain == null) {
        break missingId;
      }

      id = R.id.native_ad_title;
      TextView nativeAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdTitle == null) {
        break missingId;
      }

      id = R.id.native_optout;
      ImageView nativeOptout = ViewBindings.findChildViewById(rootView, id);
      if (nativeOptout == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null, which keeps the @NonNull field
      // annotations true for a binding made here.
      return new AdNativeWadMediumBinding((ConstraintLayout) rootView, caBody, linearLayout3,
          nativeAdCta, nativeAdDescription, nativeAdIcon, nativeAdMain, nativeAdTitle, nativeOptout,
          text);
    }
    // For example, a layout lacking linearLayout3 exits at the second check with id equal to
    // R.id.linearLayout3, and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
