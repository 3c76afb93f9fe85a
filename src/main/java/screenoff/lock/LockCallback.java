package screenoff.lock;

/**
 * What a LockSurfaceView reports its scene's start, phases and end to (SceneCallbackTask,
 * ScenePhaseTask): the lock activity showing the scene.
 */
public interface LockCallback {
}
