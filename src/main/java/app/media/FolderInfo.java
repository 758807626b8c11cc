/*
 * One bucket: its display name and the video paths grouped under it.
 */
package app.media;

import java.util.ArrayList;

public class FolderInfo {
    public ArrayList<String> paths;
    public String name;
}
