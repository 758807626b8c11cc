/*
 * Shows the settings screen, whose rows start share, rate, more-apps, store, privacy-policy and
 * purchase actions through separate listener classes. It also keeps the "pro" flag in the "prefs"
 * preference file in step with the one-time in-app item "onetime". onCreate builds billingClient
 * and queries it for the "inapp" group, and InventoryHandler uses the answer to set "pro" and the
 * price text that showUpgradeDialog shows. onActivityResult sends activity results back to the
 * flow stored in billingClient under the request code, so billingClient must exist before any
 * result arrives.
 */
package com.zalratec.videotoaudio;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRatingBar;

import androidx.appcompat.app.AppCompatActivity;

import app.listener.AdManager;
import app.listener.BrandStoreClickListener;
import app.saved.DismissClickListener;
import app.saved.ExitClickListener;
import app.saved.FeedbackClickListener;
import app.listener.LicenseKeyProvider;
import app.ui.listener.MoreAppsClickListener;
import app.listener.EmptyCallbackListener;
import app.saved.OpenFirstClickListener;
import app.listener.RateAppClickListener;
import app.listener.RatingAnimator;
import app.listener.RatingChangeListener;
import app.listener.SettingsActionClickListener;
import app.listener.ShareClickListener;
import app.listener.PrivacyPolicyClickListener;
import app.listener.PurchaseClickListener;

import e.a.a.a.B;
import e.a.a.a.C;
import e.a.a.a.S;
import e.a.a.a.T;
import e.a.a.a.W;
import e.a.a.a.e_2;
import e.a.a.a.ia;
import e.a.a.a.l;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

public class Settings extends AppCompatActivity {
    public ImageButton back;
    /**
     * Reset to false each time showReviewDialog builds a dialog.
     */
    public Boolean reviewed;
    public LinearLayout buy;
    public LinearLayout share;
    public LinearLayout more;
    public LinearLayout rate;
    public LinearLayout web;
    public LinearLayout policy;
    /**
     * Set in onCreate and dereferenced by onActivityResult and getBillingClient, so both depend on
     * onCreate having run first.
     */
    public e.a.a.a.b_2 billingClient;
    /**
     * Default label for the upgrade dialog. InventoryHandler replaces it with the matching
     * product's b followed by " (Lifetime)".
     */
    public String price = "₹700.00 (Lifetime)";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Looks up the flow registered under this request code in billingClient.g. A code with no
        // entry is only logged through l.d, and no flow hears of the result.
        W purchaseFlow = billingClient.g.get(requestCode);
        if (purchaseFlow == null) {
            l.d("Purchase flow doesn't exist for requestCode=" + requestCode + ". Have you forgotten to create it?");
        } else {
            try {
                // There are three outcomes. A success with RESPONSE_CODE 0 hands the purchase on,
                // any other code goes to purchaseFlow.a, and a null Intent passes 10003.
                if (data != null) {
                    // A missing RESPONSE_CODE extra reads as 0, so in that case resultCode alone
                    // decides the branch.
                    int byteBufferExtra = data.getIntExtra("RESPONSE_CODE", 0);
                    // -1 is Activity.RESULT_OK. For example, resultCode -1 with code 0 takes this
                    // branch, while resultCode 0 with code 0 ends up in purchaseFlow.a(0).
                    if (resultCode == -1 && byteBufferExtra == 0) {
                        // Builds a T from the purchase data and signature extras. A JSONException
                        // or RuntimeException thrown in this block is passed to purchaseFlow.a(e)
                        // instead.
                        T newPurchase = T.a(data.getStringExtra("INAPP_PURCHASE_DATA"), data.getStringExtra("INAPP_DATA_SIGNATURE"));
                        B billingProvider = (B) purchaseFlow.c;
                        List<T> purchases = Collections.singletonList(newPurchase);
                        W.a_2 purchaseListener = purchaseFlow.new a_2(null);
                        // The one-item list and a W.a_2 bound to this flow are handed to the
                        // flow's c, cast to B.
                        billingProvider.a(purchases, purchaseListener);
                    } else {
                        purchaseFlow.a(byteBufferExtra);
                    }
                } else {
                    purchaseFlow.a(10003);
                }
            } catch (RuntimeException | JSONException e) {
                purchaseFlow.a(e);
            }
        }
        // super runs for every request code, including codes with no registered flow.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // The billing setup runs in this order: l gets the license key provider and its callback
        // listener, then billingClient wraps l, then billingClient.a(null) runs before the query
        // below.
        l blp = new l(this, new LicenseKeyProvider(this));
        blp.a(new EmptyCallbackListener(this));
        billingClient = new e.a.a.a.b_2(this, blp);
        billingClient.a(null);
        // The query names the "onetime" SKU under the "inapp" key of params.a. InventoryHandler
        // matches on the same string, so the two must stay equal.
        e.a.a.a.I.d_2 params = new e.a.a.a.I.d_2();
        S.a("inapp");
        List<String> skuList = (List) params.a.get("inapp");
        skuList.contains("onetime");
        skuList.add("onetime");
        ((e_2) billingClient.a()).a(params, new InventoryHandler(null));
        back = (ImageButton) findViewById(R.id.back);
        back.setOnClickListener(new OpenFirstClickListener(this));
        share = (LinearLayout) findViewById(R.id.share);
        more = (LinearLayout) findViewById(R.id.more);
        rate = (LinearLayout) findViewById(R.id.rate);
        buy = (LinearLayout) findViewById(R.id.buy);
        web = (LinearLayout) findViewById(R.id.web);
        buy.setOnClickListener(new SettingsActionClickListener(this));
        // The flag is read once, at creation. A "pro" write made after this check leaves the buy
        // row visible until onCreate runs again.
        if (getSharedPreferences("prefs", 0).getBoolean("pro", false)) {
            buy.setVisibility(View.GONE);
        }
        share.setOnClickListener(new ShareClickListener(this));
        rate.setOnClickListener(new RateAppClickListener(this));
        more.setOnClickListener(new MoreAppsClickListener(this));
        web.setOnClickListener(new BrandStoreClickListener(this));
        policy = (LinearLayout) findViewById(R.id.policy);
        policy.setOnClickListener(new PrivacyPolicyClickListener(this));
    }

    /**
     * Picks an interstitial by the "ad" extra: 1 shows AdManager.firstAd and 2 shows secondAd,
     * each only if it is already loaded. Any other value, including a missing extra read as 0,
     * shows none. Both loads are then requested whatever the extra. onStart calls this on every
     * start, so the same choice repeats while the Intent stays the same.
     */
    public void showAd() {
        if (getIntent().getIntExtra("ad", 0) == 1) {
            if (AdManager.firstAd.isLoaded()) {
                AdManager.firstAd.show();
            }
        }
        if (getIntent().getIntExtra("ad", 0) == 2) {
            if (AdManager.secondAd.isLoaded()) {
                AdManager.secondAd.show();
            }
        }
        AdManager.loadFirstAd(this);
        AdManager.loadSecondAd(this);
    }

    // Static entry points used by the listener classes.
    public static void showUpgradeDialog(Settings settings) {
        settings.showUpgradeDialog();
    }

    public static void showReviewDialog(Settings settings, Boolean save) {
        settings.showReviewDialog(save);
    }

    public static e.a.a.a.b_2 getBillingClient(Settings settings) {
        return settings.billingClient;
    }

    /**
     * Builds a fresh dialog on each call. With save false the exit button is hidden, though its
     * listener is still attached. The rating row starts hidden and is given to
     * RatingChangeListener along with the bar, and a new thread runs RatingAnimator on the bar
     * once the dialog is shown.
     */
    public final void showReviewDialog(Boolean save) {
        Dialog dialog = new Dialog(this);
        this.reviewed = false;
        // requestWindowFeature has to come before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_review);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        AppCompatRatingBar ratingBar = dialog.findViewById(R.id.rating_bar);
        ((ImageButton) dialog.findViewById(R.id.send)).setOnClickListener(new FeedbackClickListener(this));
        ((AppCompatButton) dialog.findViewById(R.id.rate)).setOnClickListener(new app.saved.RateAppClickListener(this));
        LinearLayout ratingLayout = dialog.findViewById(R.id.item);
        ratingLayout.setVisibility(View.GONE);
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this, ratingLayout));
        ((AppCompatButton) dialog.findViewById(R.id.cancel)).setOnClickListener(new DismissClickListener(this, dialog));
        if (!save) {
            ((AppCompatButton) dialog.findViewById(R.id.exit)).setVisibility(View.GONE);
        }
        ((AppCompatButton) dialog.findViewById(R.id.exit)).setOnClickListener(new ExitClickListener(this));
        dialog.show();
        dialog.getWindow().setAttributes(lp);
        (new Thread(new RatingAnimator(this, ratingBar))).start();
    }

    @Override
    public void onBackPressed() {
        // Opens First with chkk=1 and ad=2 in place of the default back behaviour. Neither super
        // nor finish is called, so this activity is not closed here.
        startActivity(new Intent(this, First.class).putExtra("chkk", 1).putExtra("ad", 2));
    }

    @Override
    public void onStart() {
        showAd();
        super.onStart();
    }

    /**
     * Shows price as it stands when called, which is the default text if InventoryHandler has not
     * set a product price yet.
     */
    public final void showUpgradeDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        ((TextView) dialog.findViewById(R.id.price)).setText(price);
        ((AppCompatButton) dialog.findViewById(R.id.upgrade)).setOnClickListener(new PurchaseClickListener(this));
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Receives the inventory result requested in onCreate and turns it into the price label and
     * the "pro" flag.
     */
    private class InventoryHandler implements e.a.a.a.I.a_2 {
        public InventoryHandler(LicenseKeyProvider licenseKeyProvider) {
        }

        @Override
        public void a(e.a.a.a.I.c_2 inventory) {
            // When the "inapp" group's b is false, nothing changes: price keeps its value and
            // "pro" stays as stored.
            e.a.a.a.I.b_2 inappProducts = inventory.a("inapp");
            if (inappProducts.b) {
                T entitledInappPurchase = null;
                try {
                    StringBuilder stringBuilder = new StringBuilder();
                    // Takes the first ia in d whose a.b equals "onetime". If nothing matches, the
                    // loop ends with inAppProduct set to null.
                    Iterator<ia> it = inappProducts.d.iterator();
                    ia inAppProduct;
                    while (true) {
                        if (!it.hasNext()) {
                            inAppProduct = null;
                            break;
                        }
                        inAppProduct = (ia) it.next();
                        if (inAppProduct.a.b.equals("onetime")) {
                            break;
                        }
                    }
                    // With inAppProduct null this line throws, and the catch leaves price
                    // unchanged. For example, a product b of "₹700.00" gives "₹700.00 (Lifetime)".
                    price = stringBuilder.append(inAppProduct.b).append(" (Lifetime)").toString();
                } catch (Exception e) {
                }
                // Only a "onetime" entry in c whose c_4 is PURCHASED counts, and the first such
                // entry ends the scan.
                T.a_2 eProState = T.a_2.PURCHASED;
                Iterator it = inappProducts.c.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    T entitledPurchase = (T) it.next();
                    if (entitledPurchase.a.equals("onetime") && entitledPurchase.c_4 == eProState) {
                        entitledInappPurchase = entitledPurchase;
                        break;
                    }
                }
                // "pro" is rewritten on every query that reaches here, so a "onetime" entry in any
                // other state, or no entry at all, sets it to false. commit writes synchronously,
                // before this method returns.
                if (entitledInappPurchase != null) {
                    getSharedPreferences("prefs", 0).edit().putBoolean("pro", true).commit();
                } else {
                    getSharedPreferences("prefs", 0).edit().putBoolean("pro", false).commit();
                }
            }
        }
    }

    /**
     * Sets "pro" to true when a purchase result arrives, or when the error message exactly equals
     * the already-owned text. Any other error is only logged.
     */
    public class PurchaseCallback extends C {
        public PurchaseCallback(LicenseKeyProvider licenseKeyProvider) {
        }

        @Override
        public void a(Object request) {
            T purchase = (T) request;
            getSharedPreferences("prefs", 0).edit().putBoolean("pro", true).commit();
        }

        @Override
        public void a(int responseCode, Exception error) {
            Log.e("wewewewew", error.getMessage());
            // The check compares the whole message string, so any change in its wording leaves
            // "pro" untouched for an item that is already owned.
            if (error.getMessage().equals("An error occurred while performing billing request: ITEM_ALREADY_OWNED")) {
                getSharedPreferences("prefs", 0).edit().putBoolean("pro", true).commit();
            }
        }
    }
}
