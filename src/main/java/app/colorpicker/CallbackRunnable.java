package app.colorpicker;

import requests.PendingRequest;

public final class CallbackRunnable implements Runnable {
    public final int type;
    public final PendingRequest holder;

    public CallbackRunnable(PendingRequest request, int type) {
        this.type = type;
        this.holder = request;
    }

    @Override
    public final void run() {
        // Type 0 calls onResult. Every other type calls onFailure with the same holder.value.
        switch (type) {
            default:
                ((StringCallback) holder.callback).onFailure((String) holder.value);
                return;
            case 0:
                ((StringCallback) holder.callback).onResult((String) holder.value);
        }
    }
}
