// Stand-in for Glide under its shrunk name: loads a picture file into an ImageView (at once, on the
// calling thread); a null file clears the view.
package com.c.a;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;

public final class e_2 {
    private File file;

    private e_2() {
    }

    /** with(context). */
    public static e_2 b(Context context) {
        return new e_2();
    }

    /** load(file). */
    public e_2 a(File file) {
        this.file = file;
        return this;
    }

    /** into(view). */
    public void a(ImageView view) {
        if (file == null) {
            view.setImageDrawable(null);
        } else {
            // Glide, unlike this stub, decodes off the main thread.
            view.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        }
    }
}
