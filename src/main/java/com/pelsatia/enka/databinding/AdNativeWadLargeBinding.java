/*
 * Wraps the ad_native_wad_large layout so callers reach its views through typed final fields
 * instead of repeated id lookups. Both inflate overloads build the tree and pass it to bind, which
 * can also take a tree inflated elsewhere. bind finds each required child by id and hands them all
 * to the constructor. The binding holds only view references, so it is valid only while that tree
 * is.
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
import com.zensatia.ads.sdk.nativeAd.MainAdView;

public final class AdNativeWadLargeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Not found by id: bind casts the root to RelativeLayout for this field, so in a binding made by
   * bind, caCallToAction and rootView are the same view.
   */
  @NonNull
  public final RelativeLayout caCallToAction;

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

  @NonNull
  public final View view;

  public AdNativeWadLargeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout caCallToAction, @NonNull Button nativeAdCta,
      @NonNull TextView nativeAdDescription, @NonNull ImageView nativeAdIcon,
      @NonNull MainAdView nativeAdMain, @NonNull TextView nativeAdTitle,
      @NonNull ImageView nativeOptout, @NonNull TextView text, @NonNull View view) {
    this.rootView = rootView;
    this.caCallToAction = caCallToAction;
    this.nativeAdCta = nativeAdCta;
    this.nativeAdDescription = nativeAdDescription;
    this.nativeAdIcon = nativeAdIcon;
    this.nativeAdMain = nativeAdMain;
    this.nativeAdTitle = nativeAdTitle;
    this.nativeOptout = nativeOptout;
    this.text = text;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdNativeWadLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdNativeWadLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root instead of parent, while
    // passing parent still gives that root suitable layout params; addView then does the attaching
    // by hand. With attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.ad_native_wad_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdNativeWadLargeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    RelativeLayout caCallToAction = (RelativeLayout) rootView;

    // The root is already cast above, so a root that is not a RelativeLayout fails with
    // ClassCastException before any lookup. The lookups then run in a fixed order and stop at the
    // first absent child: with native_ad_title and text both missing, only native_ad_title is
    // named.
    int id;
    missingId: {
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

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new AdNativeWadLargeBinding((RelativeLayout) rootView, caCallToAction, nativeAdCta,
          nativeAdDescription, nativeAdIcon, nativeAdMain, nativeAdTitle, nativeOptout, text, view);
    }
    // Reached only through a break, with id still set to the absent child's id; a missing
    // native_optout gives a message ending in its full resource name, which ends in
    // id/native_optout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
