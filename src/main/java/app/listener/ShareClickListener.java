/*
 * Shares a plain-text message with a store link built from the calling activity's package name,
 * using ACTION_SEND without a chooser; any Activity can use it, not only First.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import android.app.Activity;

public class ShareClickListener implements View.OnClickListener {
    public final Activity activity;
    public ShareClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", "Hi friends I'm using this app : https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        intent.setType("text/plain");
        activity.startActivity(intent);
    }
}
