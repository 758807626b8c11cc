/*
 * Receives the results of one ffmpeg audio extraction started by StartConvertClickListener and
 * reaches the VideoConvert screen through that listener's converter field.
 */
package app.listener;

import android.content.Intent;
import android.util.Log;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;

import com.zalratec.videotoaudio.SavedFuntion.Saved;

/**
 * Callback for one audio extraction. Every outcome except onProgress(String), which only logs, and
 * onStart(), which does nothing, dismisses the progress dialog.
 */
public class ConvertCallback2 extends ExecuteBinaryResponseHandler {
    /**
     * Each callback dismisses whatever dialog converter.processDialog holds when it fires, since
     * that field is replaced on every convert click.
     */
    public final StartConvertClickListener owner;

    public ConvertCallback2(StartConvertClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        owner.converter.processDialog.dismiss();
    }

    @Override
    public void onFailure(String str) {
        owner.converter.processDialog.dismiss();
    }

    @Override
    public void onProgress(String str) {
        Log.e("sdgsdgsg", str);
    }

    @Override
    public void onSuccess(String str) {
        owner.converter.processDialog.dismiss();
        // The toast goes through runOnUiThread, then Saved opens with intent=true, i=0 and ad=1.
        owner.converter.runOnUiThread(new ConvertedToastRunnable(this));
        owner.converter.startActivity(new Intent(owner.converter, Saved.class).putExtra("intent", true).putExtra("i", 0).putExtra("ad", 1));
    }

    @Override
    public void onStart() {
    }
}
