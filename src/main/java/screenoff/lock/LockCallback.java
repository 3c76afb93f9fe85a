package screenoff.lock;

/**
 * What a LockSurfaceView reports its scene's start, phases and end to (CallbackTask,
 * ScenePhaseTask): the lock activity showing the scene.
 */
public interface LockCallback {
}
