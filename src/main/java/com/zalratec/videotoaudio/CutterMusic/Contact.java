/*
 * Shows a searchable list of device contacts and writes a ringtone URI, received as an intent
 * extra, into the custom ringtone column of the contact the user picks. onCreate reads the URI and
 * fills the adapter with an unfiltered query. Each change to the search text queries again and
 * swaps in the new list. assignRingtoneToContact reads its position from that same list, so it
 * must be the list the adapter currently shows.
 */
package com.zalratec.videotoaudio.CutterMusic;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.Menu;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.trim.ui.ContactAdapter;
import app.trim.ui.SearchExpandListener;
import app.listener.data.ContactItem;
import app.listener.data.ContactRepository;
import app.listener.data.IntentKeys;

import com.zalratec.videotoaudio.R;

import java.util.ArrayList;

public class Contact extends AppCompatActivity implements androidx.appcompat.widget.SearchView.OnQueryTextListener {

    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public Uri ringtoneUri;
    /**
     * Shared with the adapter, which receives the same list object. Positions passed to
     * assignRingtoneToContact index into this list.
     */
    public ArrayList<ContactItem> contacts;
    public ContactAdapter adapter;
    public androidx.appcompat.widget.SearchView searchView;

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        // Each keystroke queries the contact provider again and replaces the list in both the
        // activity and the adapter, so adapter positions keep matching this field. Returning false
        // leaves the SearchView's own handling in place.
        contacts = ContactRepository.queryContacts(this, newText);
        adapter.contacts = contacts;
        adapter.notifyDataSetChanged();

        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_search, menu);
        searchView =
                (androidx.appcompat.widget.SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint("Search..");
        searchView.setIconifiedByDefault(false);
        // Together with expandActionView below, this opens the search field as soon as the menu is
        // built, with no tap on the icon.
        searchView.setIconified(false);
        SearchExpandListener listener = new SearchExpandListener(this);
        menu.findItem(R.id.menu_search).setOnActionExpandListener(listener);
        menu.findItem(R.id.menu_search).expandActionView();
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Appends the contactId as a path segment to the Contacts content URI, so the update touches
     * that one contact row. It stores the string form of ringtoneUri, shows a toast with the name
     * and then finishes, so each visit assigns at most once.
     */
    public void assignRingtoneToContact(int position) {
        ContactItem c = contacts.get(position);
        Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, c.contactId);
        ContentValues values = new ContentValues();
        values.put(ContactsContract.Data.CUSTOM_RINGTONE, ringtoneUri.toString());
        getContentResolver().update(uri, values, null, null);
        String text = "Successfully assigned audioeditor to: " + c.name;
        Toast.makeText(Contact.this, text, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The launching intent must carry IntentKeys.EXTRA_URI, because the extras and the string
        // are used without a null check.
        ringtoneUri = Uri.parse(getIntent().getExtras().getString(IntentKeys.EXTRA_URI));
        setContentView(R.layout.activity_contact);

        contacts = new ArrayList<>();

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Contacts");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        // An empty filter loads the full list before any search text exists.
        contacts = ContactRepository.queryContacts(this, "");
        adapter = new ContactAdapter(this, contacts);
        recyclerView.setAdapter(adapter);
    }
}
