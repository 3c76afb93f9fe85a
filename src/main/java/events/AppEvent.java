package events;

/**
 * A request for the running ScreenOffAndLockService: EventDispatcher binds to the service and runs
 * the action chosen by id.
 */
public final class AppEvent {
    public final int id;

    public AppEvent(int id) {
        this.id = id;
    }
}
