/*
 * Holds one timeline thumbnail bitmap with its index, offsets, size and scale; setBitmap keeps
 * width and height in step with the bitmap.
 */
package trimmer.thumbnails;

import android.graphics.Bitmap;

public class ThumbnailFrame {

    public Bitmap bitmap;
    public int index;
     public float leftOffset = 0;
     public float rightOffset = 0;
    public int width, height;
    public float scale;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public final void setBitmap(Bitmap bitmap) {
        // A null bitmap throws NullPointerException at getWidth, after the field has already been
        // assigned.
        this.bitmap = bitmap;
        width = bitmap.getWidth();
        height = bitmap.getHeight();
    }
}
