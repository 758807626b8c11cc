/*
 * RecyclerView adapter for the saved-song lists. Each row shows a title, the file size in
 * megabytes and album art, and wires a row click and an overflow click to listeners that are given
 * this adapter and the row position. Album art is loaded through Universal Image Loader by album
 * id, and Glide shows the default artwork when that setup throws. The adapter also supplies a
 * one-letter label for each position through titleAt and builds the rename dialog.
 */
package app.saved;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import app.trim.ui.SectionTextAdapter;
import app.listener.data.ContactRepository;
import app.listener.data.Song;

import com.zalratec.videotoaudio.R;

import java.io.File;
import java.util.ArrayList;

public class SongAdapter extends RecyclerView.Adapter implements SectionTextAdapter {

    public Context context;
    /**
     * Callers reassign this field after filling the list; getItemCount treats null as an empty
     * list.
     */
    public ArrayList<Song> songs;

    public SongAdapter(Context context, ArrayList<Song> songs) {
        this.context = context;
        this.songs = songs;
    }

    @Override
    public int getItemCount() {
        if (this.songs == null) {
            return 0;
        }
        return this.songs.size();
    }

    public class SongViewHolder extends RecyclerView.ViewHolder {

        public TextView artistView;
        public ImageView albumArtView;
        public TextView titleView, durationView;
        public ImageView overflowView;

        public SongViewHolder(View itemView) {
            super(itemView);
            this.albumArtView = (ImageView) itemView.findViewById(R.id.album_art_image_view);
            this.titleView = (TextView) itemView.findViewById(R.id.song_name);
            this.artistView = (TextView) itemView.findViewById(R.id.artist_name);
            this.durationView = (TextView) itemView.findViewById(R.id.song_duration);
            this.overflowView = (ImageView) itemView.findViewById(R.id.overflow);
        }
    }


    /**
     * Returns the first character of the title, so "Song.mp3" gives "S"; an empty or null title,
     * or a bad position, throws and "-" is returned instead.
     */
    @Override
    public String titleAt(int position) {
        try {
            return String.valueOf(this.songs.get(position).title.charAt(0));
        } catch (Exception e) {
            e.printStackTrace();
            return "-";
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SongViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_songs, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SongViewHolder songViewHolder = (SongViewHolder) holder;
        try {
            // Duration text is set only when the duration parses as an int, but the view is hidden
            // a few lines below in every case.
            songViewHolder.durationView.setText(ContactRepository.formatDuration(context.getApplicationContext(), Integer.parseInt(this.songs.get(position).duration)));
        } catch (Exception e) {
        }
        songViewHolder.titleView.setText(this.songs.get(position).title);

        // Size is rounded to two decimals: 1,572,864 bytes is 1.5, giving "1.5 mb"; 1,000,000
        // bytes is 0.9537, which times 100 rounds to 95, giving "0.95 mb". A missing file has
        // length 0 and shows "0.0 mb".
        File file = new File(songs.get(position).path);
        long filesize = file.length();
        double dd = (double) filesize / 1048576.0;
        double d = Math.round(dd * 100.0);
        double sizeMb = d / 100;
        songViewHolder.artistView.setText(sizeMb + " mb");

        songViewHolder.durationView.setVisibility(View.GONE);

        // Runs on every bind, before the loader instance is fetched below.
        ContactRepository.initImageLoader(context);

        try {
            com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
            // A null or non-numeric albumId makes parseLong throw and ends up in the catch below.
            String imagefilepath = ContactRepository.getAlbumArtUri(Long.parseLong(this.songs.get(position).albumId)).toString();
            ImageView images = songViewHolder.albumArtView;
            com.nostra13.universalimageloader.core.DisplayImageOptions.Builder options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
            // Memory and disk caching are both on, and the default artwork is shown while loading
            // and on failure.
            options.cacheInMemory(true);
            options.showImageOnLoading(R.drawable.default_artt);
            options.showImageOnFail(R.drawable.default_artt);
            options.cacheOnDisk(true);
            imageLoader.displayImage(imagefilepath, images, options.build());
        } catch (Exception e) {
            // fall back to the default artwork through the other image library
            com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(context);
            Integer placeholder = R.drawable.default_artt;
            com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> requestBuilder = requestManager.asDrawable();
            // load(Integer) also signs the request with the resource's configuration.
            requestBuilder.load(placeholder).into(songViewHolder.albumArtView);
        }

        // Listeners capture the position at bind time; a later notifyDataSetChanged rebinds rows
        // and replaces them.
        songViewHolder.itemView.setOnClickListener(new OpenPlayerListener(this, position));

        songViewHolder.overflowView.setOnClickListener(new SavedMenuOpenListener(this, position));

    }

    /**
     * The dialog is not cancelable, so the back button and outside touches do not close it. Cancel
     * is wired to DialogDismissListener2, and save to RenameDialogListener, which receives the
     * text field, the file and the dialog.
     */
    public final void showRenameDialog(File file, final int position) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_rename);
        dialog.setCancelable(false);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        final EditText editText = (EditText) dialog.findViewById(R.id.edit);

        AppCompatButton dialogButton = (AppCompatButton) dialog.findViewById(R.id.cancel);
        dialogButton.setOnClickListener(new DialogDismissListener2(this, dialog));

        AppCompatButton save = (AppCompatButton) dialog.findViewById(R.id.save);
        save.setOnClickListener(new RenameDialogListener(this, editText, file, dialog));

        dialog.show();
        // The attributes were copied before show() and are applied after it, with only width and
        // height changed to WRAP_CONTENT.
        dialog.getWindow().setAttributes(layoutParams);
    }
}
