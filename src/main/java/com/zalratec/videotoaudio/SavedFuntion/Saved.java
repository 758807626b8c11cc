/*
 * Lists the files saved by the app's three tools in a tabbed pager, and can open on a tab chosen
 * by the caller. When started after a conversion, it asks for a rating once. Otherwise it shows
 * the interstitial ad the caller asked for. onCreate fills a nested FragmentPagerAdapter with
 * three fragments and their titles and links it to the TabLayout. The "i", "intent" and "ad"
 * intent extras pick the tab, whether the rating dialog is shown, and which ad is shown. Two
 * preference files hold the state: "pro" in "prefs" hides the banner, and "first" in "converted"
 * limits the dialog to one showing.
 */
package com.zalratec.videotoaudio.SavedFuntion;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.google.android.gms.ads.MobileAds;

import app.listener.AdManager;
import app.saved.AdStubListener;
import app.saved.DismissClickListener;
import app.saved.ExitClickListener;
import app.saved.ExtractedAudioFragment;
import app.saved.FeedbackClickListener;
import app.saved.OpenFirstClickListener;
import app.saved.RateAppClickListener;
import app.saved.RatingAnimator;
import app.saved.RatingChangeListener;
import app.saved.SavedMusicFragment;
import app.saved.SavedVideoFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.zalratec.videotoaudio.First;
import com.zalratec.videotoaudio.R;

import java.util.ArrayList;
import java.util.List;

public class Saved extends AppCompatActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ImageButton backButton;
    public Boolean hasReviewed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved);

        // The SDK is initialized before the banner's request is built. The request is sent even
        // for pro users, whose banner is then only hidden.
        MobileAds.initialize(this, new AdStubListener(this));
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        SharedPreferences sharedPrefs = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        Boolean isPro = sharedPrefs.getBoolean("pro", false);
        if (isPro) {
            adView.setVisibility(View.GONE);
        }

        viewPager = findViewById(R.id.view_pager);
        ViewPager viewPager = this.viewPager;
        SavedPagerAdapter pagerAdapter = new SavedPagerAdapter(getSupportFragmentManager());
        ExtractedAudioFragment extractedAudioFragment = new ExtractedAudioFragment();
        // Fragments and titles go in at the same index, so the titles in order are "Video To MP3",
        // "Video Trimmer", "Music Cutter". The adapter is given to the pager only after all three
        // are added.
        pagerAdapter.fragments.add(extractedAudioFragment);
        pagerAdapter.titles.add("Video To MP3");

        SavedVideoFragment savedVideoFragment = new SavedVideoFragment();
        pagerAdapter.fragments.add(savedVideoFragment);
        pagerAdapter.titles.add("Video Trimmer");

        SavedMusicFragment savedMusicFragment = new SavedMusicFragment();
        pagerAdapter.fragments.add(savedMusicFragment);
        pagerAdapter.titles.add("Music Cutter");

        viewPager.setAdapter(pagerAdapter);
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);

        // getTabAt returns null for an index outside 0–2. select() then throws, the catch ignores
        // it, and the first tab stays selected. For example, "i"=1 opens "Video Trimmer", while
        // "i"=7 leaves "Video To MP3" showing.
        TabLayout.Tab tab = tabLayout.getTabAt(getIntent().getIntExtra("i",0));
        try{tab.select();}catch(Exception e ){}

        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new OpenFirstClickListener(this));

    }

    @Override
    public void onStart() {
        // Ask for a rating once, the first time this screen is opened after a conversion
        if(getIntent().getBooleanExtra("intent",false)&&getSharedPreferences("converted", Context.MODE_PRIVATE).getBoolean("first", true)) {
            // The flag is cleared before the dialog is built. Any later start, even one with
            // "intent"=true, therefore skips the dialog, whether or not the user rated.
            getSharedPreferences("converted", Context.MODE_PRIVATE).edit().putBoolean("first", false).apply();
            final Dialog dialog = new Dialog(this);
            hasReviewed = false;
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_add_review);
            dialog.setCancelable(true);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            AppCompatRatingBar ratingBar = dialog.findViewById(R.id.rating_bar);
            ImageButton send = dialog.findViewById(R.id.send);
            send.setOnClickListener(new FeedbackClickListener(this));
            AppCompatButton rate = dialog.findViewById(R.id.rate);
            rate.setOnClickListener(new RateAppClickListener(this));
            LinearLayout textBox = dialog.findViewById(R.id.item);
            textBox.setVisibility(View.GONE);
            ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this, textBox));
            AppCompatButton cancel = dialog.findViewById(R.id.cancel);
            cancel.setOnClickListener(new DismissClickListener(this, dialog));
            // hasReviewed was set to false just above, so the exit button always starts hidden
            // when the dialog is built here.
            if(!hasReviewed){
                AppCompatButton exit = dialog.findViewById(R.id.exit);
                exit.setVisibility(View.GONE);
            }
            AppCompatButton exit = dialog.findViewById(R.id.exit);
            exit.setOnClickListener(new ExitClickListener(this));
            dialog.show();
            // The WRAP_CONTENT size copied into lp is applied to the dialog window only after
            // show().
            dialog.getWindow().setAttributes(lp);
            Thread spin = new Thread(new RatingAnimator(this, ratingBar));
            spin.start();
        }else{
            // The ad is shown only when the rating dialog is not, so both never appear in the same
            // onStart.
            showAd();
        }
        super.onStart();
    }

    // Shows the interstitial requested by the caller, then preloads both again
    public void showAd() {
        // Without an "ad" extra the value is 0 and no interstitial is shown. If the chosen ad has
        // not loaded yet, it is skipped silently.
        if ( getIntent().getIntExtra("ad",0) == 1 ) {
            if (AdManager.getInstance().firstAd.isLoaded()) {
                AdManager.getInstance().firstAd.show();
            }
        } else if ( getIntent().getIntExtra("ad",0) == 2 ) {
            if (AdManager.getInstance().secondAd.isLoaded()) {
                AdManager.getInstance().secondAd.show();
            }
        }
        // Both ads are requested again whatever was shown, so the next screen that calls showAd
        // has something to show.
        AdManager.getInstance().loadFirstAd(this);
        AdManager.getInstance().loadSecondAd(this);
    }

    @Override
    public void onBackPressed() {
        // Neither super nor finish() is called, so this activity stays in the back stack under the
        // new First screen.
        startActivity(new Intent(this, First.class).putExtra("chkk",1).putExtra("ad",2));
    }

    /**
     * getCount uses only the fragments list, so each fragment needs a title at the same index, or
     * getPageTitle throws.
     */
    private class SavedPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public SavedPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
