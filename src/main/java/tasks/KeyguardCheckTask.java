/*
 * When run, casts target to KeyguardStateReceiver and copies its keyguardManager's
 * isKeyguardLocked result into the static AppState.isKeyguardLocked flag; run reads neither id nor
 * handler.
 */
package tasks;

import screen.KeyguardStateReceiver;
import util.AppState;

/**
 * Id 9, the only one used: shortly after the screen goes off, reads whether the keyguard has
 * locked into AppState.isKeyguardLocked, so the next unlock is dispatched.
 */
public final class KeyguardCheckTask implements Runnable {
	public final int id;
	public final Object target;
	public final Object handler;

	public KeyguardCheckTask(final int id, final Object target, final Object handler) {
		this.id = id;
		this.target = target;
		this.handler = handler;
	}

	@Override
	public final void run() {
		AppState.isKeyguardLocked = ((KeyguardStateReceiver) target).keyguardManager.isKeyguardLocked();
	}
}
