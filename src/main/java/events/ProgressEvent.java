package events;

/**
 * Posted while a GIF renders.
 */
public class ProgressEvent {
    /**
     * From 0 to 100; the last event of a finished render is 100.
     */
    private final int percent;

    public ProgressEvent(int percent) {
        this.percent = percent;
    }

    public int getPercent() {
        return percent;
    }
}
