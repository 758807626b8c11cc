package com.zalratec.videotoaudio;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.listener.OpenTrimmerCallback;

import b.b.a.m;

import c.e.a.b_2;

import com.zalratec.videotoaudio.TrimmerFunction.Trimmer;

public class MainActivity extends m {
    public b_2 permissions;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        b_2.a_2 builder = new b_2.a_2();
        builder.a = this;
        builder.b = new OpenTrimmerCallback(this);
        permissions = builder.a();

        String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

        // Opens the trimmer straight away when storage permissions are already held, otherwise
        // asks and lets the callback continue.
        if (permissions.a(PERMISSIONS)) {
            startActivity(new Intent(MainActivity.this, Trimmer.class));
        } else {
            permissions.b(PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, 
int[] grantResults) {
        // Fragment request bookkeeping before the result goes to the permission helper
        g.a();
        // The upper 16 bits carry a one-based fragment index; zero means the request came from the
        // activity itself.
        int index = (requestCode >> 16) & 0xffff;
        if (index != 0) {
            index--;
            String who = p_2.a(index);
            // The pending entry is removed whether or not a fragment still exists, so a result is
            // never matched twice.
            p_2.c(index);
            if (who == null) {
                Log.w("FragmentActivity", "Activity result delivered for unknown Fragment.");
            } else if (g.a(who) == null) {
                Log.w("FragmentActivity", "Activity result no fragment exists for who: " + who);
            }
        }
        // The result is always forwarded to the permission helper, even when no fragment matched.
        this.permissions.a(permissions, grantResults);
    }
}
