package app.listener;

import android.os.Environment;
import android.view.View;

import com.zalratec.videotoaudio.VideoConvert;

import java.io.File;
import java.util.Calendar;

public class StartConvertClickListener implements View.OnClickListener {
    public final VideoConvert converter;

    public StartConvertClickListener(VideoConvert convert) {
        this.converter = convert;
    }

    /**
     * Shows the progress dialog before starting, so the callback always has a dialog to dismiss.
     */
    @Override
    public void onClick(View view) {
        // A fresh dialog each time: a shown one can't take its window feature again on a retry.
        converter.processDialog = new android.app.Dialog(converter);
        VideoConvert.showProcessDialog(converter, converter.processDialog);

        // The output folder is created on demand. The mkdirs result is not checked.
        File outputDir = new File(Environment.getExternalStorageDirectory().toString() + "/videotomp3/Extracted Audio/");
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }
        // The file is named by epoch millis plus the chosen format, for example 1700000000000.mp3.
        // Two starts in the same millisecond would write to the same name.
        String absolutePath = outputDir.getAbsolutePath() + "/" + Calendar.getInstance().getTimeInMillis() + "." + converter.formatValue;
        // Extract the audio track only (-vn) at 44.1 kHz stereo with the chosen bitrate and format
        converter.ffmpeg.execute(new String[]{"-y", "-i", converter.videoPath, "-preset", "ultrafast", "-vn", "-ar", "44100", "-ac", "2", "-b:a", converter.bitrateValue, "-f", converter.formatValue, absolutePath}, new ConvertCallback2(this));
    }
}
