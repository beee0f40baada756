package common;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps the files it makes.
 */
public final class AppFiles {

    private AppFiles() {
    }

    /** The folder the generated GIF is written to, made if missing. */
    public static File getOutputDir(Context context) {
        File dir = new File(context.getFilesDir(), "gifs");
        // When the folder already exists, mkdirs just returns false; the path is returned either
        // way.
        dir.mkdirs();
        return dir;
    }
}
