/*
 * Home screen activity. onCreate starts push notifications from manifest meta-data and loads a
 * banner ad, which a stored pro flag hides. It also builds a permission helper that
 * onRequestPermissionsResult feeds, and attaches listener objects to the share, star, settings,
 * cutter, trimmer, video-to-audio and saved buttons. Those listeners reach back into this
 * activity, for example through showRateDialogFor. onStart either shows the rate dialog once or
 * shows an interstitial picked by the intent's "ad" extra, then reloads both interstitials through
 * the AdManager singleton. A second back press opens the rate dialog with its exit button visible.
 */
package com.zalratec.videotoaudio;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRatingBar;

import app.listener.AdManager;
import app.listener.ClearBusyFlagTask;
import app.listener.DismissClickListener2;
import app.listener.ExitClickListener2;
import app.listener.FeedbackClickListener2;
import app.listener.FirstAdListener;
import app.listener.FirstToggleClickListener;
import app.listener.OpenCutterClickListener;
import app.listener.OpenSettingsClickListener;
import app.listener.PermissionResultHandler;
import app.listener.RateClickListener;
import app.listener.RatingAnimator2;
import app.listener.RatingChangeListener2;
import app.listener.SavedModeClickListener;
import app.listener.ShareClickListener;
import app.listener.VideoMode1ClickListener;
import app.listener.VideoMode2ClickListener;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.MobileAds;

import com.google.android.gms.ads.AdRequest;
import c.e.a.b_2;
import com.onesignal.OneSignal;

import com.google.android.gms.ads.AdView;

public class First extends AppCompatActivity {
    public ImageButton starButton,shareButton;
    public LinearLayout videoTrimmerButton, videoToAudioButton, musicCutterButton,savedButton,settingButton;
    /**
     * Built in onCreate and fed only by onRequestPermissionsResult, so it exists before any
     * permission result can arrive.
     */
    public b_2 permissionHelper;
    public int selectedMode = 1;
    /**
     * Set by the first back press; while it is true, the next back press shows the rate dialog
     * instead of the toast.
     */
    public boolean backPressedOnce = false;
    /**
     * This is a boxed Boolean, so it is null until the first rate dialog is built, and each build
     * sets it to false.
     */
    public Boolean reviewDone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        // Push notification initialisation, configured from the manifest meta-data
        OneSignal.Builder builder = OneSignal.startInit(this);
        // A display option set on the previous builder is carried over to the new one only when
        // its carry-over flag is set.
        if (OneSignal.mInitBuilder.mDisplayOptionCarryOver) {
            builder.mDisplayOption = OneSignal.mInitBuilder.mDisplayOption;
        }
        OneSignal.mInitBuilder = builder;
        // The context is read before the builder's reference is cleared, so the init call below
        // still has one.
        Context context = OneSignal.mInitBuilder.mContext;
        OneSignal.mInitBuilder.mContext = null;
        Bundle b = null;
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            b = ai.metaData;
            String str = b.getString("onesignal_google_project_number");
            // Drops the first four characters when the value is longer than four; otherwise it
            // passes the value unchanged, null included.
            String googleProjectNumber = (str != null && str.length() > 4) ? str.substring(4) : str;
            String oneSignalAppId = b.getString("onesignal_app_id");
            OneSignal.init(context, googleProjectNumber, oneSignalAppId);
        } catch (Throwable e) {
            e.printStackTrace();
        }


        starButton = findViewById(R.id.star);
        shareButton = findViewById(R.id.share);
        videoToAudioButton = findViewById(R.id.videotoaudio);
        musicCutterButton = findViewById(R.id.musiccutter);
        videoTrimmerButton = findViewById(R.id.videotrimmer);
        savedButton = findViewById(R.id.saved);

        // The banner is requested before the pro flag is read, so a pro user's banner still loads
        // and is only hidden afterwards.
        MobileAds.initialize(this, new FirstAdListener(this));
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


    
        SharedPreferences prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        boolean isPro = prefs.getBoolean("pro", false);

        if (isPro) {
            mAdView.setVisibility(View.GONE);
        } 
        settingButton = findViewById(R.id.setting);

        // The builder gets this activity in a and the result handler in b; a() then returns the
        // helper.
        b_2.a_2 permissionBuilder = new b_2.a_2();
        permissionBuilder.a = this;
        permissionBuilder.b = new PermissionResultHandler(this);
        permissionHelper = permissionBuilder.a();

  

        // Storage read and write permissions, handed only to the three listeners that open media
        // screens; the share, star, settings and cutter buttons take no permission list.
        final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};


        shareButton.setOnClickListener(new ShareClickListener(this));

        starButton.setOnClickListener(new FirstToggleClickListener(this));

        settingButton.setOnClickListener(new OpenSettingsClickListener(this));

        musicCutterButton.setOnClickListener(new OpenCutterClickListener(this));

        videoTrimmerButton.setOnClickListener(new VideoMode1ClickListener(this, PERMISSIONS));

        videoToAudioButton.setOnClickListener(new VideoMode2ClickListener(this, PERMISSIONS));

        savedButton.setOnClickListener(new SavedModeClickListener(this, PERMISSIONS));


    }

    @Override
    public void onStart() {
        // A stored count of exactly 2 shows the rate dialog once and stores 3, so it never
        // repeats, and on that start no interstitial is shown even if the "ad" extra asks for one.
        // Otherwise an extra of 1 or 2 shows the matching interstitial only if it is already
        // loaded, and 0 or a missing extra shows none.
        SharedPreferences prefs = getSharedPreferences("times",MODE_PRIVATE);
        int t = prefs.getInt("times",0);
        if (t==2){
            prefs.edit().putInt("times",3).apply();
            showRateDialog(false);
        }else if (getIntent().getIntExtra("ad",0)==1 ){
            if (AdManager.getInstance().firstAd.isLoaded()) {
                AdManager.getInstance().firstAd.show();
            }
        }
        else if (getIntent().getIntExtra("ad",0)==2){
            if (AdManager.getInstance().secondAd.isLoaded()){
                AdManager.getInstance().secondAd.show();
            }
        }
        // Both interstitials are requested again on every start, whichever branch ran, so a later
        // isLoaded check can succeed.
        AdManager.getInstance().loadFirstAd(this);
        AdManager.getInstance().loadSecondAd(this);
        super.onStart();
    }

    /**
     * Static entry point for the listener classes, which hold a First and open the dialog through
     * it.
     */
    public static void showRateDialogFor(First first, Boolean exit) {
        first.showRateDialog(exit);
    }


    /**
     * Builds a new dialog on each call. exit only decides whether the exit button is visible; its
     * listener is attached either way.
     */
    public final void showRateDialog(Boolean exit) {
        Dialog dialog = new Dialog(First.this);
        reviewDone=false;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_review);
        dialog.setCancelable(true);

        // The attributes are copied from the dialog window and narrowed to wrap content, but they
        // are applied only after show(), on the displayed window.
        final WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
        wlp.copyFrom(
                dialog.getWindow().getAttributes());
        wlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        AppCompatRatingBar ratingBar = dialog.findViewById(R.id.rating_bar);

        ImageButton sendButton = dialog.findViewById(R.id.send);
        sendButton.setOnClickListener(new FeedbackClickListener2(this));

        AppCompatButton rateButton=dialog.findViewById(R.id.rate);
        rateButton.setOnClickListener(new RateClickListener(this));

        LinearLayout item=dialog.findViewById(R.id.item);
        // The extra row starts hidden and is handed, with this activity, to the rating listener.
        item.setVisibility(View.GONE);

       ratingBar.setOnRatingBarChangeListener(new RatingChangeListener2(this, item));

        AppCompatButton cancelButton=dialog.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new DismissClickListener2(this, dialog));

        if(!exit) {
            AppCompatButton exitButton = dialog.findViewById(R.id.exit);
            exitButton.setVisibility(View.GONE);
        }

        AppCompatButton exitButton=dialog.findViewById(R.id.exit);
        exitButton.setOnClickListener(new ExitClickListener2(this));

        dialog.show();
        dialog.getWindow().setAttributes(wlp);
        // The rating bar animation runs on its own thread, which starts after the dialog is shown.
        new Thread(new RatingAnimator2(this, ratingBar)).start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission helper hears the result only through this call.
        permissionHelper.a(permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            showRateDialog(true);
            return;
        }
        backPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        // ClearBusyFlagTask is posted to run 2000 ms later on the main thread's looper.
        new Handler().postDelayed(new ClearBusyFlagTask(this), 2000);
    }
}
