/*
 * A process-wide singleton that runs component initializers listed in manifest metadata.
 * discoverAndInitialize collects each metadata key whose value matches a string resource and whose
 * class is a ComponentInitializer. doInitialize then builds each one depth first through its
 * dependencies and caches the results by class. A set of classes still under construction detects
 * dependency cycles, and lookup or construction failures are wrapped in q_2.
 */
package startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.fragment.app.q_2;

import com.nordalin.android.screenlock.R;

import util.DpConverter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AppInitializer {

	/**
	 * Volatile, so the double-checked locking in getInstance publishes a fully built instance.
	 */
	public static volatile AppInitializer instance;
	public static final Object LOCK = new Object();

	public final Context context;
	public final HashSet discovered;
	public final HashMap initialized;

	public AppInitializer(Context context) {
		// Keeping the application context means the singleton does not hold on to a shorter-lived
		// context.
		this.context = context.getApplicationContext();
		this.discovered = new HashSet();
		this.initialized = new HashMap();
	}

	public static AppInitializer getInstance(Context context) {
		if (instance == null) {
			synchronized (LOCK) {
				if (instance == null) {
					instance = new AppInitializer(context);
				}
			}
		}
		return instance;
	}

	public final void discoverAndInitialize(Bundle metadata) {
		final String value = context.getString(R.string.androidx_startup);
		if (metadata == null) {
			return;
		}
		try {
			final HashSet pending = new HashSet();
			final Set<String> keys = metadata.keySet();
			for (String key : keys) {
				// Only keys whose value equals the startup string are treated as class names.
				String provider = metadata.getString(key, null);
				if (value.equals(provider)) {
					final Class component = Class.forName(key);
					if (ComponentInitializer.class.isAssignableFrom(component)) {
						discovered.add(component);
					}
				}
			}
			final HashSet components = discovered;
			for (Object next : components) {
				doInitialize((Class)next, pending);
			}
		} catch (ClassNotFoundException err) {
			throw new q_2(err);
		}
	}

	public final synchronized Object doInitialize(Class component, HashSet node) {
		final boolean enabled = DpConverter.isTracingEnabled();
		try {
			if (enabled) {
				Trace.beginSection(component.getSimpleName());
			}
			// A class already in the in-progress set means a dependency path led back to it; for
			// example, A depends on B and B depends on A.
			if (node.contains(component)) {
				String message = String.format("Cannot initialize %s. Cycle detected.", component.getName());
				throw new IllegalStateException(message);
			}
			Object instance = null;
			if (initialized.containsKey(component)) {
				instance = initialized.get(component);
			} else {
				node.add(component);
				try {
					final Object obj = component.getDeclaredConstructor().newInstance();
					final ComponentInitializer initializer = (ComponentInitializer) obj;
					final List dependencies = initializer.dependencies();
					if (!dependencies.isEmpty()) {
						for (Object dependency : dependencies) {
							if (!initialized.containsKey(dependency)) {
								doInitialize((Class)dependency, node);
							}
						}
					}
					instance = initializer.create(context);
					// The class leaves the in-progress set once created, so a shared dependency
					// reached twice is read from the cache instead of being seen as a cycle.
					node.remove(component);
					initialized.put(component, instance);
				} catch (Throwable err) {
					throw new q_2(err);
				}
			}
			return instance;
		} finally {
			Trace.endSection();
		}
	}
}
