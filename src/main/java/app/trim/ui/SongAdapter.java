package app.trim.ui;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.data.Song;
import app.listener.data.ContactRepository;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalratec.videotoaudio.CutterMusic.MusicCutter;
import com.zalratec.videotoaudio.R;

import java.util.ArrayList;

/**
 * Adaptateur pour gérer la liste des chansons
 * Adaptateur pour le RecyclerView contenant la liste des chansons.
 *
 */
public class SongAdapter extends RecyclerView.Adapter<SongAdapter.SongViewHolder> implements SectionTextAdapter {

    public MusicCutter cutter;
    public ArrayList<Song> songs;

    /**
     * Constructeur simple
     */
    public SongAdapter(MusicCutter musicCutter, ArrayList<Song> songList) {
        cutter = musicCutter;
        songs = songList;
    }

    /**
     * Affiche une vue pour une chanson.
     *
     * @param parent le parent
     * @param viewType unused
     * @return la vue
     */
    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_songs1, parent, false);
        return new SongViewHolder(view);
    }

    /**
     * Mettre à jour la vue de la chanson avec les données de la position.
     *
     * @param holder le contenu
     * @param position la position
     */
    @Override
    public void onBindViewHolder(final SongViewHolder holder, int position) {
        // duration is a numeric string divided by 1000 before formatting: "185500" gives 185. A
        // non-numeric or null value throws and aborts the bind.
        holder.durationView.setText(ContactRepository.formatDuration(cutter.getApplicationContext(), (Integer.parseInt(songs.get(position).duration) / 1000)));
        Log.e("Dfdfdfdfd", songs.get(position).duration);
        holder.songNameView.setText(songs.get(position).title);
        holder.artistNameView.setText(songs.get(position).artist);
        // charger la pochette de l'album
        ContactRepository.initImageLoader(cutter);
        ImageLoader imageLoader = ImageLoader.getInstance();
        DisplayImageOptions.Builder options = new DisplayImageOptions.Builder();
        options.cacheInMemory(true);
        options.showImageOnLoading(R.drawable.default_artt);
        options.showImageOnFail(R.drawable.default_artt);
        options.cacheOnDisk(true);
        // albumId must parse as a long; otherwise NumberFormatException aborts the bind before the
        // art request.
        imageLoader.displayImage(ContactRepository.getAlbumArtUri(Long.parseLong(songs.get(position).albumId)).toString(), holder.albumArtView,
                options.build());

    }

    /**
     * Pour l'indexer alphabétique
     *
     * @param position la position
     * @return la première lettre du titre
     */
    @Override
    public String titleAt(int position) {
        try {
            // An empty or null title, or an index outside the list, is caught and gives "-"
            // instead of failing the caller.
            return String.valueOf(songs.get(position).title.charAt(0));
        } catch (Exception ex) {
            ex.printStackTrace();
            return "-";
        }
    }

    /**
     * @return le nombre d'articles dans la liste
     */
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (songs == null) ? 0 : songs.size();
    }

    /**
     * A non-static inner class, so clicks can reach cutter on the enclosing adapter.
     */
    public class SongViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {
        public ImageView albumArtView;
        public TextView songNameView;
        public TextView artistNameView;
        public TextView durationView;
        public FloatingActionButton overflowButton;

        public SongViewHolder(View view) {
            super(view);
            albumArtView = view.findViewById(R.id.album_art_image_view);
            songNameView = view.findViewById(R.id.song_name);
            artistNameView = view.findViewById(R.id.artist_name);
            durationView = view.findViewById(R.id.song_duration);
            // The overflow button and the row share one listener, and onClick tells them apart by
            // view id.
            overflowButton = view.findViewById(R.id.overflow);
            // ajouter des écouteurs
            overflowButton.setOnClickListener(this);
            view.setOnClickListener(this);
            // A long press assigns the song as a contact's ringtone.
            view.setOnLongClickListener(this);
        }

        /**
         * Récupérer le widget de durée
         *
         * @param holder titulaire de la vue
         * @return la vue
         */
        public static TextView getDurationView(SongViewHolder holder) {
            return holder.durationView;
        }

        /**
         * Récupérer le widget de nom
         *
         * @param holder titulaire de la vue
         * @return la vue
         */
        public static TextView getSongNameView(SongViewHolder holder) {
            return holder.songNameView;
        }

        /**
         * Récupérer le widget artiste
         *
         * @param holder titulaire de la vue
         * @return la vue
         */
        public static TextView getArtistNameView(SongViewHolder holder) {
            return holder.artistNameView;
        }

        /**
         * Récupérer l'image de l'album
         *
         * @param holder titulaire de la vue
         * @return la vue
         */
        public static ImageView getAlbumArtView(SongViewHolder holder) {
            return holder.albumArtView;
        }

        /**
         * listener
         *
         * @param v widget
         */
        @Override
        public boolean onLongClick(View v) {
            cutter.assignToContact(getAdapterPosition());
            return true;
        }

        @Override
        public void onClick(View v) {
            // vérifier le bouton débordant
            if (v.getId() == R.id.overflow) {
                // Overflow opens the preview dialog; any other click opens the editor. Both
                // receive getAdapterPosition().
                cutter.showPreviewDialog(v, getAdapterPosition());
            } else {
                //passer à la deuxième activité pour l'édition de la chanson
                cutter.editSong(getAdapterPosition());
            }
        }
    }
}
