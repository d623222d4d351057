/*
 * Runs the main screen: a button turns the eye-protector overlay service on or off, and other
 * buttons share the app, rate it, open the privacy policy or buy the no-ads item. onCreate binds
 * the views and starts the billing connection. When setup succeeds, refreshNoAdState stores the
 * "noAdPurchased" flag and shows or hides the no-ads button. Whether ads load is decided earlier,
 * from the stored flag read in onCreate. The native banner loads first, and its success or failure
 * callback then requests an interstitial. eyeProtectorOn starts from EyesProtectorService's static
 * flag, and each toggle flips both. On API 26+ without overlay permission, the toggle first
 * detours through system settings and finishes in onActivityResult.
 */
package com.lorverex.eyesprotector.screens;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.lorverex.eyesprotector.R;
import com.lorverex.eyesprotector.ads.AdThemeHelper;
import com.lorverex.eyesprotector.base.BaseActivity;
import com.lorverex.eyesprotector.customviews.CustomTextView;
import com.lorverex.eyesprotector.customviews.CustomToolbar;
import com.lorverex.eyesprotector.permissions.PermissionHelper;
import com.lorverex.eyesprotector.prefs.PrefsHelper;
import com.lorverex.eyesprotector.rating.RateAppHelper;
import com.lorverex.eyesprotector.services.EyesProtectorService;

import java.util.List;

/**
 * Acts as the single click listener for every button, dispatching by view id in onClick, and as
 * the billing listener that receives purchase results in onPurchasesUpdated.
 */
public class HomeScreen extends BaseActivity implements View.OnClickListener, PurchasesUpdatedListener {

    @BindView(R.id.imageViewInvite)
    ImageView imageViewInvite;
    @BindView(R.id.imageViewRate)
    ImageView imageViewRate;
    @BindView(R.id.imageViewNoAds)
    ImageView imageViewNoAds;
    @BindView(R.id.imageViewPrivacyPolicy)
    ImageView imageViewPrivacyPolicy;

    @BindView(R.id.customToolbar)
    CustomToolbar customToolbar;
    @BindView(R.id.relativeLayoutContentContainer)
    RelativeLayout relativeLayoutContentContainer;
    @BindView(R.id.textViewEyeProtectorMode)
    CustomTextView textViewEyeProtectorMode;

    @BindView(R.id.nativeAdLayoutHomeScreen)
    NativeAdLayout nativeAdLayoutHomeScreen;

    /**
     * The ad objects are kept in fields so onDestroy can release them; both stay null when the
     * no-ads flag skips loading.
     */
    private NativeBannerAd nativeBannerAd;
    private InterstitialAd interstitialAd;
    private BillingClient billingClient;

    /**
     * Holds the activity itself from onCreate onward, so helper calls and intents use this
     * activity as their Context.
     */
    private Context context;

    /**
     * Local mirror of whether the service runs; it decides both the label text and whether the
     * next tap starts or stops the service.
     */
    private boolean eyeProtectorOn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_screen);
        context = this;
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout, and before any method below touches the bound fields.
        ButterKnife.bind(this);

        // The connection is asynchronous, so the stored flag read a few lines below may still hold
        // the value from an earlier launch.
        setupBillingClient();

        setupToolbar();
        setupClickListeners();
        // The flag defaults to false, so on a first launch, or after a failed billing setup, ads
        // are requested.
        if (!PrefsHelper.getBooleanDefaultFalse(this, "noAdPurchased")) {
            loadNativeBannerAd();
        }
        RateAppHelper.onAppOpened(context);
        requestLocationPermission();
        initEyeProtectorMode();
    }

    private void initEyeProtectorMode() {
        // Reading the service's static flag keeps the label correct when the activity is rebuilt,
        // for example after recreate(), while the service keeps running.
        eyeProtectorOn = EyesProtectorService.isRunning();
        updateEyeProtectorText();
        textViewEyeProtectorMode.setOnClickListener(this);
    }

    /**
     * The label names the action a tap will take: when the protector is on it offers "disable",
     * when off it offers "enable".
     */
    private void updateEyeProtectorText() {
        if (eyeProtectorOn) {
            textViewEyeProtectorMode.setText(R.string.eye_protector_disable);
            textViewEyeProtectorMode.setTextColor(getResources().getColorStateList(R.color.text_selector_green_white));

        } else {
            textViewEyeProtectorMode.setText(R.string.eye_protector_enable);
            textViewEyeProtectorMode.setTextColor(getResources().getColorStateList(R.color.text_selector_white_green));
        }
    }

    private void setupClickListeners() {
        imageViewInvite.setOnClickListener(this);
        imageViewRate.setOnClickListener(this);
        imageViewNoAds.setOnClickListener(this);
        imageViewPrivacyPolicy.setOnClickListener(this);
    }

    private void requestLocationPermission() {
        PermissionHelper.requestPermissions(context, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, null);
    }

    /**
     * The interstitial is shown as soon as it finishes loading, so it appears right after the
     * banner step rather than on a later user action; load errors are ignored.
     */
    private void loadInterstitialAd() {

        interstitialAd = new InterstitialAd(this, getString(R.string.interstitial_placement_id));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }
        });
        interstitialAd.loadAd();
    }

    /**
     * Both onAdLoaded and onError chain to loadInterstitialAd, so exactly one interstitial request
     * follows each banner attempt, whether the banner succeeds or fails.
     */
    private void loadNativeBannerAd() {

        nativeBannerAd = new NativeBannerAd(this, getString(R.string.native_banner_placement_id));
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores a callback for an ad object that is no longer the one held in the field.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Anchors the content container above the ad layout so the banner does not cover
                // the content; the cast assumes the container's parent is a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relativeLayoutContentContainer.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ABOVE, nativeAdLayoutHomeScreen.getId());
                relativeLayoutContentContainer.setLayoutParams(layoutParams);

                AdThemeHelper.bindNativeAd(HomeScreen.this, nativeBannerAd, nativeAdLayoutHomeScreen);
                loadInterstitialAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                loadInterstitialAd();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });
        nativeBannerAd.loadAd();
    }

    private void setupToolbar() {
        // The toolbar takes five slots per call; only the first text slot is filled with the app
        // name, and every icon and listener slot is null.
        customToolbar.setIcons(null, null, null, null, null);
        customToolbar.setTexts(getString(R.string.app_name), null, null, null, null);
        customToolbar.setClickListeners(null, null, null, null, null);
    }

    private void setupBillingClient() {
        billingClient = BillingClient.newBuilder(this).setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {

            }

            @Override
            public void onBillingSetupFinished(int responseCode) {
                // Any other response code leaves both the stored flag and the button visibility as
                // they were.
                if (responseCode == com.android.billingclient.api.BillingClient.BillingResponse.OK) {
                    refreshNoAdState();
                }
            }
        });
    }

    /**
     * Any in-app purchase in the returned list counts as the no-ads item. A null or empty list
     * stores false and shows the button. The stored value is what later onCreate calls, and
     * PrivacyPolicyScreen, check before loading ads.
     */
    private void refreshNoAdState() {
        List<Purchase> purchases = billingClient.queryPurchases(com.android.billingclient.api.BillingClient.SkuType.INAPP).getPurchasesList();
        if (purchases != null && purchases.size() > 0) {
            PrefsHelper.putBoolean(context, "noAdPurchased", true);
            imageViewNoAds.setVisibility(View.GONE);
        } else {
            PrefsHelper.putBoolean(HomeScreen.this, "noAdPurchased", false);
            imageViewNoAds.setVisibility(View.VISIBLE);
        }
    }

    private void purchaseNoAds() {
        // While the connection is not ready, for example still connecting or after a failed setup,
        // a tap on the no-ads button does nothing.
        if (billingClient.isReady()) {
            BillingFlowParams purchaseParams = BillingFlowParams
                    .newBuilder()
                    .setSku("com.lorverex.eyesprotector.no.ads")
                    .setType(com.android.billingclient.api.BillingClient.SkuType.INAPP)
                    .build();

            billingClient.launchBillingFlow(HomeScreen.this, purchaseParams);
        }
    }

    private void rateApp() {

        // Opens the store app's page for this package first; if no app handles that scheme, it
        // falls back to the store's web page.
        String packageName = context.getApplicationInfo().packageName;
        try {
            context
                    .startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anf) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    private void openPrivacyPolicy() {
        Intent privacyPolicyIntent = new Intent(context, PrivacyPolicyScreen.class);
        context.startActivity(privacyPolicyIntent);
    }

    private void shareApp() {
        String packageName = context.getApplicationInfo().packageName;
        // The shared text is the invite description, a newline, then a store web link ending in
        // this app's package name, offered through a chooser titled with the invite text.
        String shareMessage = context.getString(R.string.invite_desc_text) + "\n"
                + "Android : https://play.google.com/store/apps/details?id=" + packageName;

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        intent.setType("text/*");
        context.startActivity(
                Intent.createChooser(intent, context.getString(R.string.invite_text))
        );
    }

    private void toggleEyeProtector() {
        // The overlay permission is only checked on API 26 and above; older versions toggle the
        // service directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !Settings.canDrawOverlays(this)) {
            /* Open the settings page for the screen overlay permission first */
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName()));
            // Request code 1002 is matched in onActivityResult to resume the toggle after the user
            // returns from settings.
            startActivityForResult(intent, 1002);
        } else {
            toggleProtectorService();
        }
    }

    /**
     * The branch uses the old state, then the state is flipped. Example: when off, startService
     * runs, eyeProtectorOn becomes true, the static flag is set to true, and the label switches to
     * "disable".
     */
    private void toggleProtectorService() {
        Intent eyeProtectorIntent = new Intent(context, EyesProtectorService.class);
        if (eyeProtectorOn) {
            stopService(eyeProtectorIntent);
        } else {
            startService(eyeProtectorIntent);
        }
        eyeProtectorOn = !eyeProtectorOn;
        // Writing the new state to the service's static flag is what lets initEyeProtectorMode
        // read it back when the activity is created again.
        EyesProtectorService.setRunning(eyeProtectorOn);
        updateEyeProtectorText();
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {

        // Only the first purchase's product id is compared; cancelled or failed flows, and any
        // other product, change nothing.
        if (responseCode == com.android.billingclient.api.BillingClient.BillingResponse.OK
                && purchases != null
                && purchases.size() > 0
                && purchases.get(0).getSku().equals("com.lorverex.eyesprotector.no.ads")) {

            PrefsHelper.putBoolean(HomeScreen.this, "noAdPurchased", true);
            // recreate() runs onCreate again; it now reads true and skips the banner, while
            // onDestroy releases any ads already loaded.
            recreate();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The settings page gives no useful resultCode, so the permission itself is checked again.
        if (requestCode == 1002 && Settings.canDrawOverlays(this)) {
            // If the user came back without granting the permission, nothing is toggled and the
            // label stays unchanged.
            toggleProtectorService();
        }
    }

    @Override
    protected void onDestroy() {
        // Both fields are null when ads were skipped, hence the checks; the ads are released
        // before the activity's own teardown.
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Views whose ids are not listed fall through without any action.
        switch (v.getId()) {
            case R.id.imageViewInvite:
                shareApp();
                break;
            case R.id.imageViewNoAds:
                purchaseNoAds();
                break;
            case R.id.imageViewRate:
                rateApp();
                break;
            case R.id.imageViewPrivacyPolicy:
                openPrivacyPolicy();
                break;
            case R.id.textViewEyeProtectorMode:
                toggleEyeProtector();
                break;
        }
    }
}
