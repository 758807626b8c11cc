/*
 * Video picker with two tabs. A ViewPager holds a folder list and an all-video list, and both get
 * the intent's "id" extra as an argument. A TabLayout takes its tab names from the adapter's
 * titles. A banner ad is loaded and then hidden for pro users. onStart shows an interstitial
 * chosen by the "ad" extra and reloads both interstitials. The back key starts First with ad slot
 * 2.
 */
package com.zalratec.videotoaudio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.viewpager.widget.ViewPager;

import app.listener.AdManager;
import app.listener.BackToFirstClickListener;
import app.listener.SelectVideoAdListener;
import app.media.FolderFragment;
import app.media.VideoFragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.google.android.gms.ads.MobileAds;

import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectVideo extends AppCompatActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ImageButton backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_video);
        viewPager = findViewById(R.id.view_pager);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The same extra is read for both fragments, so both tabs always get the same id; when it
        // is missing the id is 1.
        int folderId = getIntent().getIntExtra("id", 1);
        Fragment folderFragment = new FolderFragment();
        Bundle folderArgs = new Bundle();
        folderArgs.putInt("id", folderId);
        folderFragment.setArguments(folderArgs);
        // Tab order follows insertion order: folders are at position 0 and all videos at position
        // 1.
        adapter.addFragment(folderFragment, "Video Folder");
        int videoId = getIntent().getIntExtra("id", 1);
        Fragment videoFragment = new VideoFragment();
        Bundle videoArgs = new Bundle();
        videoArgs.putInt("id", videoId);
        videoFragment.setArguments(videoArgs);
        adapter.addFragment(videoFragment, "All Video");
        // The adapter is set only after both fragments are added, because getCount reads the list
        // size.
        viewPager.setAdapter(adapter);
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);

        backButton=findViewById(R.id.back);
        backButton.setOnClickListener(new BackToFirstClickListener(this));

        // The banner is requested before the pro flag is read and is only hidden afterwards.
        MobileAds.initialize(this, new SelectVideoAdListener(this));
        AdView mAdView =findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        SharedPreferences prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        boolean isPro = prefs.getBoolean("pro", false);
        if (isPro) {
            mAdView.setVisibility(View.GONE);
        }
    }

    /**
     * An "ad" extra of 1 or 2 shows that interstitial only if it is loaded, and 0 or a missing
     * extra shows none. Both interstitials are reloaded on every call.
     */
    public void showInterstitialAd(){
        if (getIntent().getIntExtra("ad",0)==1 ){
            if (AdManager.getInstance().firstAd.isLoaded()) {
                AdManager.getInstance().firstAd.show();
            }
        }
        else if (getIntent().getIntExtra("ad",0)==2){
            if (AdManager.getInstance().secondAd.isLoaded()){
                AdManager.getInstance().secondAd.show();
            }
        }
        AdManager.getInstance().loadFirstAd(this);
        AdManager.getInstance().loadSecondAd(this);
    }

    @Override
    public void onBackPressed() {
        // No finish() is called, so this screen stays on the back stack under the new First, which
        // shows ad slot 2 when it starts.
        startActivity(new Intent(SelectVideo.this, First.class).putExtra("ad",2));
    }

    /**
     * fragments and titles are parallel lists, and addFragment keeps their indexes aligned, so
     * position i gives both the page and its tab title.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();

        public final List<String> titles = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }


        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }

    @Override
    public void onStart() {
        showInterstitialAd();
        super.onStart();
    }
}
