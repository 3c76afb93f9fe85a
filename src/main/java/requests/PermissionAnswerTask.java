/*
 * Delivers a permission answer from a posted Runnable. It casts the pending request's callback to
 * PermissionCallback and its value to the permission name.
 */
package requests;

import permission.PermissionCallback;

public final class PermissionAnswerTask implements Runnable {
    /**
     * Set by RequestListener: 0 from one answer event and 1 from the other.
     */
    public final int type;
    public final PendingRequest holder;

    public PermissionAnswerTask(PendingRequest request, int type) {
        this.type = type;
        this.holder = request;
    }

    @Override
    public final void run() {
        // Type 0 calls onResult. Every other type calls onFailure with the same holder.value.
        switch (type) {
            default:
                ((PermissionCallback) holder.callback).onFailure((String) holder.value);
                return;
            case 0:
                ((PermissionCallback) holder.callback).onResult((String) holder.value);
        }
    }
}
