/*
 * Has a single callback; implementers get the unlock state as its boolean argument.
 */
package screen;

/**
 * Told by KeyguardStateReceiver when the user unlocks the device.
 */
public interface KeyguardListener {
	void onUnlock(boolean unlocked);
}
