package app.colorpicker;

/**
 * Both methods receive the request's value as a String.
 */
public interface StringCallback {
    void onFailure(String reason);

    void onResult(String filePath);
}
