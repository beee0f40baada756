package events;

import java.io.File;

/**
 * Posted (sticky) when a GIF render has ended; gif is null when it failed.
 */
public class ResultEvent {
    private final boolean success;
    private final File gif;

    public ResultEvent(boolean success, File gif) {
        this.success = success;
        this.gif = gif;
    }

    /**
     * Gives a null gif, for a failed render.
     */
    public ResultEvent(boolean success) {
        this(success, null);
    }

    public boolean isSuccess() {
        return success;
    }

    public File getGif() {
        return gif;
    }
}
