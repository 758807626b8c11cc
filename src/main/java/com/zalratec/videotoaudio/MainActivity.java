/*
 * Entry screen that gates the trimmer on storage access. It builds a permission helper whose
 * callback is OpenTrimmerCallback. It opens Trimmer at once when a(PERMISSIONS) returns true;
 * otherwise it passes the same array to b, and onRequestPermissionsResult forwards the outcome to
 * the helper.
 */
package com.zalratec.videotoaudio;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import app.listener.OpenTrimmerCallback;

import androidx.appcompat.app.AppCompatActivity;

import c.e.a.b_2;

import com.zalratec.videotoaudio.TrimmerFunction.Trimmer;

public class MainActivity extends AppCompatActivity {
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

        if (permissions.a(PERMISSIONS)) {
            // No finish() follows, so this activity stays beneath Trimmer on the back stack.
            startActivity(new Intent(MainActivity.this, Trimmer.class));
        } else {
            permissions.b(PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, 
int[] grantResults) {
        // Fragment request bookkeeping before the result goes to the permission helper
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        this.permissions.a(permissions, grantResults);
    }
}
