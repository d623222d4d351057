/*
 * Assigns PrivacyPolicyScreen's annotated view fields by looking each id up under the root view
 * with a type check, and clears them on unbind. A missing or wrongly typed view makes the lookup
 * throw.
 */
package com.lorverex.eyesprotector.screens;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.ads.NativeAdLayout;
import com.lorverex.eyesprotector.R;

public class PrivacyPolicyScreen_ViewBinding implements Unbinder {
  private PrivacyPolicyScreen target;

  /**
   * All four fields are set before onCreate goes on to call setupPrivacyPolicyView, which needs
   * them.
   */
  public PrivacyPolicyScreen_ViewBinding(PrivacyPolicyScreen target, View source) {
    this.target = target;

    target.imageViewLeft = Utils.findRequiredViewAsType(source, R.id.imageViewLeft, "field 'imageViewLeft'", ImageView.class);
    target.textViewLeft1 = Utils.findRequiredViewAsType(source, R.id.textViewLeft1, "field 'textViewLeft1'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.nativeAdLayoutPrivacyPolicyScreen = Utils.findRequiredViewAsType(source, R.id.nativeAdLayoutPrivacyPolicyScreen, "field 'nativeAdLayoutPrivacyPolicyScreen'", NativeAdLayout.class);
  }

  @Override
  public void unbind() {
    target.imageViewLeft = null;
    target.textViewLeft1 = null;
    target.webView = null;
    target.nativeAdLayoutPrivacyPolicyScreen = null;
    target = null;
  }
}
