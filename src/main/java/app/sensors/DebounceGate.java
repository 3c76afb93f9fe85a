package app.sensors;


/**
 * Counts proximity events that follow each other within 750 ms for a {@link ProximityGuard}.
 */
public final class DebounceGate {
    public final ProximityGuard owner;
    public final long delayMillis;
    public int count;
    public long lastTime;
    public final SensorTask task;

    public DebounceGate(ProximityGuard owner) {
        this.owner = owner;
        // Read once here, so the owner must set count before creating the gate; a count of 2 gives
        // 1500 ms.
        this.delayMillis = owner.count * 750L;
        this.task = new SensorTask(this, 15);
    }

    public void onEvent(long time) {
        // A zero time is never counted as a tap.
        if (time != 0L && time - lastTime <= 750L) {
            count++;
            owner.handler.removeCallbacks(task);
            // Re-arm only while the required number of taps has not been reached yet
            if (1 <= count && count <= owner.count - 1) {
                owner.handler.postDelayed(task, delayMillis);
            }
        }
    }
}
