/*
 * Fills HomeScreen's annotated view fields by looking up each id under the given root view with a
 * type check, and clears them again on unbind. The lookup fails with an exception if a required
 * view is missing from the layout or has another type.
 */
package com.lorverex.eyesprotector.screens;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.ads.NativeAdLayout;
import com.lorverex.eyesprotector.R;
import com.lorverex.eyesprotector.customviews.CustomTextView;
import com.lorverex.eyesprotector.customviews.CustomToolbar;

/**
 * Keeps a reference to the activity only until unbind, which is what allows the field writes in
 * both methods.
 */
public class HomeScreen_ViewBinding implements Unbinder {
  private HomeScreen target;

  /**
   * Every field is assigned in the constructor, so HomeScreen can use its views right after
   * binding in onCreate.
   */
  public HomeScreen_ViewBinding(HomeScreen target, View source) {
    this.target = target;

    // The description string names the field and is used in the error raised when a lookup fails.
    target.imageViewInvite = Utils.findRequiredViewAsType(source, R.id.imageViewInvite, "field 'imageViewInvite'", ImageView.class);
    target.imageViewRate = Utils.findRequiredViewAsType(source, R.id.imageViewRate, "field 'imageViewRate'", ImageView.class);
    target.imageViewNoAds = Utils.findRequiredViewAsType(source, R.id.imageViewNoAds, "field 'imageViewNoAds'", ImageView.class);
    target.imageViewPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.imageViewPrivacyPolicy, "field 'imageViewPrivacyPolicy'", ImageView.class);
    target.customToolbar = Utils.findRequiredViewAsType(source, R.id.customToolbar, "field 'customToolbar'", CustomToolbar.class);
    target.relativeLayoutContentContainer = Utils.findRequiredViewAsType(source, R.id.relativeLayoutContentContainer, "field 'relativeLayoutContentContainer'", RelativeLayout.class);
    target.textViewEyeProtectorMode = Utils.findRequiredViewAsType(source, R.id.textViewEyeProtectorMode, "field 'textViewEyeProtectorMode'", CustomTextView.class);
    target.nativeAdLayoutHomeScreen = Utils.findRequiredViewAsType(source, R.id.nativeAdLayoutHomeScreen, "field 'nativeAdLayoutHomeScreen'", NativeAdLayout.class);
  }

  @Override
  public void unbind() {
    target.imageViewInvite = null;
    target.imageViewRate = null;
    target.imageViewNoAds = null;
    target.imageViewPrivacyPolicy = null;
    target.customToolbar = null;
    target.relativeLayoutContentContainer = null;
    target.textViewEyeProtectorMode = null;
    target.nativeAdLayoutHomeScreen = null;
    target = null;
  }
}
