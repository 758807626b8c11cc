/*
 * Shows the launch screen, counts launches in the "times" preference file up to 3, then after half
 * a second runs OpenFirstRunnable through a Handler on the thread running onCreate.
 */
package com.zalratec.videotoaudio;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import app.listener.OpenFirstRunnable;

public class Slash extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slash);
        // Launch counter, stops at 3.
        SharedPreferences sharedPreferences = getSharedPreferences("times", MODE_PRIVATE);
        SharedPreferences.Editor editor;
        // A stored 0 becomes 1 and 1 becomes 2. Any other value, 3 included, becomes 3.
        if (sharedPreferences.getInt("times", 0) == 0) {
            editor = sharedPreferences.edit().putInt("times", 1);
        } else if (sharedPreferences.getInt("times", 0) == 1) {
            editor = sharedPreferences.edit().putInt("times", 2);
        } else {
            editor = sharedPreferences.edit().putInt("times", 3);
        }
        // apply updates the in-memory value at once and writes it to disk in the background.
        editor.apply();
        new Handler().postDelayed(new OpenFirstRunnable(this), 500L);
    }
}
