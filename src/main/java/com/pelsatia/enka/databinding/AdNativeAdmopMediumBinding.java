/*
 * Binds the ad_native_admop_medium layout. Either inflate overload builds the tree and passes its
 * root to bind, which finds five required children by id in a fixed order and throws on the first
 * one absent, before any binding object is made.
 */
package com.pelsatia.enka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.AdChoicesView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.pelsatia.enka.R;

public final class AdNativeAdmopMediumBinding implements ViewBinding {
  /**
   * The root given to bind, cast to NativeAdView once all five children are found; getRoot returns
   * this same object.
   */
  @NonNull
  public final NativeAdView rootView;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final AdChoicesView adChoice;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final TextView text;

  /**
   * Keeps the references without checking them; only bind confirms that every view is present.
   */
  public AdNativeAdmopMediumBinding(@NonNull NativeAdView rootView, @NonNull ImageView adAppIcon,
      @NonNull TextView adBody, @NonNull AdChoicesView adChoice, @NonNull TextView adHeadline,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adChoice = adChoice;
    this.adHeadline = adHeadline;
    this.text = text;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdNativeAdmopMediumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdNativeAdmopMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. The view is added to parent only when attachToParent is
    // true, and that needs a non-null parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.ad_native_admop_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdNativeAdmopMediumBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Each id is assigned before its lookup, so on a break id still holds the missing one. If
    // ad_app_icon and ad_body resolve but ad_choice does not, id ends as R.id.ad_choice, and
    // ad_headline and text are never searched.
    missingId: {
      id = R.id.ad_app_icon;
      ImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_choice;
      AdChoicesView adChoice = ViewBindings.findChildViewById(rootView, id);
      if (adChoice == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new AdNativeAdmopMediumBinding((NativeAdView) rootView, adAppIcon, adBody, adChoice,
          adHeadline, text);
    }
    // getResourceName yields the package:id/entry form, so the error names the absent view, e.g.
    // <package>:id/ad_choice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
