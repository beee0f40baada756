// Stand-in for the EasyImage picker under its shrunk names: opens the gallery and hands the picked
// picture (copied to a file), an error or a cancel to the callbacks.
package pl.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.List;

public final class a_2 {
    private static final int REQUEST_GALLERY = 0x3451;
    private static final int REQUEST_CAMERA = 0x3452;
    private static int lastType;

    private a_2() {
    }

    /** The source a picture comes from. */
    public enum b_2 {
        GALLERY,
        CAMERA
    }

    /** Callbacks. */
    public interface a_3 {
        /** The picker failed. */
        void a(Exception e, b_2 source, int type);

        /** Pictures were picked. */
        void a(List<File> files, b_2 source, int type);

        /** The user cancelled. */
        void a(b_2 source, int type);
    }

    /** Opens the gallery. */
    public static void a(Activity activity, int type, boolean allowMultiple) {
        lastType = type;
        // allowMultiple is ignored, and one picture is picked even where EasyImage would allow
        // several.
        Intent intent = new Intent(Intent.ACTION_PICK).setType("image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    /** Handles the picker's activity results; other results are left alone. */
    public static void a(int requestCode, int resultCode, Intent data, Activity activity, a_3 callbacks) {
        b_2 source = requestCode == REQUEST_GALLERY ? b_2.GALLERY
                : requestCode == REQUEST_CAMERA ? b_2.CAMERA : null;
        if (source == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            callbacks.a(source, lastType);
            return;
        }
        try {
            File picked = source == b_2.CAMERA ? a(activity) : copy(activity, data);
            callbacks.a(Collections.singletonList(picked), source, lastType);
        } catch (IOException | RuntimeException e) {
            callbacks.a(e, source, lastType);
        }
    }

    /** The last camera photo file, if there is one. */
    public static File a(Context context) {
        File photo = new File(context.getCacheDir(), "camera/photo.jpg");
        return photo.exists() ? photo : null;
    }

    private static File copy(Activity activity, Intent data) throws IOException {
        File dir = new File(activity.getCacheDir(), "picked");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(data.getData())) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }
}
