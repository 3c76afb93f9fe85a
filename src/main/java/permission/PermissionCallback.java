/*
 * Two-outcome callback; both methods take the permission name, so one callback can serve requests
 * for several permissions.
 */
package permission;

/**
 * Told whether the permission asked for through PermissionRequest was granted (onResult) or not
 * (onFailure); both receive the permission's name.
 */
public interface PermissionCallback {
    void onFailure(String permission);

    void onResult(String permission);
}
