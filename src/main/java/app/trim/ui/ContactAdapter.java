package app.trim.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.data.ContactItem;
import app.listener.data.ContactRepository;

import com.zalratec.videotoaudio.CutterMusic.Contact;
import com.zalratec.videotoaudio.R;

import java.util.ArrayList;

/**
 * Adaptateur pour la liste des contacts.
 *
 */
public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactViewHolder> {

    public Contact contact;
    public ArrayList<ContactItem> contacts;

    /**
     * Constructeur adaptateur simple
     */
    public ContactAdapter(Contact contactScreen, ArrayList<ContactItem> contactList) {
        // Keeps the caller's list by reference; later changes to it show up here after a notify.
        contact =  contactScreen;
        contacts = contactList;
    }

    /**
     * Affiche une vue pour un élément de liste.
     *
     * @param parent le parent
     * @param viewType unused
     * @return la vue
     */
    @Override
    public ContactAdapter.ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_contacts, parent, false);
        return new ContactViewHolder(view);
    }

    /**
     * Mettre à jour le contenu d'un élément de liste.
     *
     * @param holder Le ContactViewHolder
     * @param position la position
     */
    @Override
    public void onBindViewHolder(ContactAdapter.ContactViewHolder holder, int position) {
        // obtenir les données de la position
        // pas d'image pour l'instant
        ContactViewHolder.getNameView(holder).setText(contacts.get(position).name);
        try {
            // An empty or null name throws here; the letter view is then cleared, so a recycled
            // row shows no letter of another contact.
            String letter = String.valueOf(contacts.get(position).name.charAt(0));
            ContactViewHolder.getLetterView(holder).setText(letter);
            ContactViewHolder.getLetterView(holder).setBackgroundColor(ContactRepository.getBackgroundColor(contact.getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
            ContactViewHolder.getLetterView(holder).setText("");
        }

    }

    /**
     * Taille de la liste
     *
     * @return le nombre d'objets dans la liste
     */
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (contacts == null) ? 0 : contacts.size();
    }

    /**
     * A non-static inner class, so row clicks can reach the enclosing adapter's contact screen.
     */
    public class ContactViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        public TextView nameView;
        public TextView letterView;

        public ContactViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.text_view_name);
            letterView = view.findViewById(R.id.one_letter);
            // The whole row is the click target; onClick passes getAdapterPosition() to assignRingtoneToContact.
            view.setOnClickListener(this);
        }

        /**
         * Réagir aux clics
         *
         * @param view La vue
         */
        @Override
        public void onClick(View view) {
            // réagir au toucher
            contact.assignRingtoneToContact(getAdapterPosition());

        }

        public static TextView getNameView(ContactViewHolder holder) {
            return holder.nameView;
        }

        public static TextView getLetterView(ContactViewHolder holder) {
            return holder.letterView;
        }
    }
}
