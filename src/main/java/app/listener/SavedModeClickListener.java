/*
 * Click handler on First for mode 3: opens Saved directly when permissionHelper's a returns true
 * for the array, otherwise passes the array to b.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.zalratec.videotoaudio.First;
import com.zalratec.videotoaudio.SavedFuntion.Saved;

public class SavedModeClickListener implements View.OnClickListener {
    public final First activity;
    public final String[] permissions;
    public SavedModeClickListener(First first, String[] permissions) {
        this.activity = first;
        this.permissions = permissions;
    }

    @Override
    public void onClick(View view) {
        // Set before the check so PermissionResultHandler, which maps 3 to Saved, reaches the same
        // screen as the direct path.
        activity.selectedMode = 3;

        if(activity.permissionHelper.a(permissions)){
            activity.startActivity(new Intent(activity, Saved.class).putExtra("ad", 1));
        } else {
            activity.permissionHelper.b(permissions);
        }
    }
}
