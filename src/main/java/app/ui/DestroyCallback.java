/*
 * Callback contract with a single no-argument onDestroy hook.
 */
package app.ui;

public interface DestroyCallback {
    void onDestroy();
}
