/*
 * A Binder that carries a BaseService reference, so bound clients can call it directly.
 */
package app.service;

import android.os.Binder;

public final class ServiceBinder extends Binder {
    public final BaseService service;

    public ServiceBinder(BaseService service) {
        this.service = service;
    }
}
