/*
 * Supplies a local and a remote version number for a named module, with the remote query taking an
 * extra flag.
 */
package app.crashreport;

import android.content.Context;

public interface VersionSource
{
	int getLocalVersion(Context context, String moduleName);
	int getRemoteVersion(Context context, String moduleName, boolean noLocalVersion);
}
