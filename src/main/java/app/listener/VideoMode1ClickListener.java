/*
 * Click handler on First for mode 1: opens SelectVideo directly when permissionHelper's a returns
 * true for the array, otherwise passes the array to b.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.zalratec.videotoaudio.First;
import com.zalratec.videotoaudio.SelectVideo;

public class VideoMode1ClickListener implements View.OnClickListener {
    public final First activity;
    public final String[] permissions;

    public VideoMode1ClickListener(First first, String[] permissions) {
        this.activity = first;
        this.permissions = permissions;
    }

    @Override
    public void onClick(View view) {
        // selectedMode is set before the permission check, so PermissionResultHandler later knows
        // which screen to open.
        activity.selectedMode = 1;
        if(activity.permissionHelper.a(permissions)){
            // id 1 and ad 1 match what PermissionResultHandler builds for selectedMode 1, so both
            // routes reach the same screen.
            activity.startActivity(new Intent(activity, SelectVideo.class).putExtra("id", 1).putExtra("ad", 1));
        } else {
            activity.permissionHelper.b(permissions);
        }
    }
}
