package app.colorpicker;

/**
 * Two outcomes, and CallbackTask calls exactly one of them per run.
 */
public interface ResultCallback {
    /**
     * success called.
     */
    void onSuccess (String success);

    /**
     * failure called.
     */
    void onFailure (String error);
}
