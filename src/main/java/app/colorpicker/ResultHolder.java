package app.colorpicker;

public final class ResultHolder {
    public final JobAction callback;

    /**
     * color and error are not stored; only callback is kept.
     */
    public ResultHolder(int color, String error, JobAction callback) {
        this.callback = callback;
    }
}
