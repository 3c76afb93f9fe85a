/*
 * Contract for loading a named module given a Context and a VersionSource, yielding a
 * ModuleResult.
 */
package app.crashreport;

import android.content.Context;

public interface ModuleLoader
{
	ModuleResult loadModule(Context context, String moduleName, VersionSource versionSource);
}
