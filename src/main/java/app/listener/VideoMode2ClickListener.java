package app.listener;

import android.content.Intent;
import android.view.View;

import com.zalratec.videotoaudio.First;
import com.zalratec.videotoaudio.SelectVideo;

public class VideoMode2ClickListener implements View.OnClickListener {
    public final First activity;
    public final String[] permissions;
    public VideoMode2ClickListener(First first, String[] permissions) {
        this.activity = first;
        this.permissions = permissions;
    }

    @Override
    public void onClick(View view) {
        // Mode 2 works like mode 1. selectedMode must match the id extra so that the permission
        // result opens the same screen.
        activity.selectedMode = 2;
        if(activity.permissionHelper.a(permissions)){
            activity.startActivity(new Intent(activity, SelectVideo.class).putExtra("id", 2).putExtra("ad", 1));
        } else {
            activity.permissionHelper.b(permissions);
        }
    }
}
