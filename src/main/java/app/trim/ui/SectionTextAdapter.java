package app.trim.ui;

/**
 * SongAdapter returns a title's first letter, or "-" when there is none.
 */
public interface SectionTextAdapter {
    /**
     *
     * @param position position
     * @return le texte de section pour cette position
     */
    String titleAt(int position);
}
