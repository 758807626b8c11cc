package app.listener;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalratec.videotoaudio.First;

public class RateClickListener implements View.OnClickListener {
    public final First activity;
    public RateClickListener(First first) {
        this.activity = first;
    }

    @Override
    public void onClick(View view) {
        // The market: scheme opens the store app. The http link below is the fallback when no app
        // handles it.
        Uri uri = Uri.parse(new StringBuilder().append("market://details?id=").append(activity.getPackageName()).toString());
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        // Adds flags to the store intent so that it starts as a fresh task. The same value is used
        // in RatingChangeListener2.
        intent.addFlags(1208483840);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder().append("http://play.google.com/store/apps/details?id=").append(activity.getPackageName()).toString())));
        }
    }
}
