package app.listener.data;

/**
 * One contact: its ContactsContract id and display name.
 */
public class ContactItem {
    /**
     * Text as read from the cursor; parse it before building content URIs.
     */
    public String contactId;
    public String name;

    public ContactItem(String contactId, String name) {
        this.contactId = contactId;
        this.name = name;
    }
}
