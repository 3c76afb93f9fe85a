/*
 * Runs a lowest-priority thread that only waits on its own monitor and ends once interrupted.
 */
package app.crashreport;

public final class DynamiteThread extends Thread
{
	public DynamiteThread(ThreadGroup threadGroup)
	{
		super(threadGroup, "GmsDynamite");
	}

	@Override
	public final void run()
	{
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);
		synchronized (this)
		{
			try
			{
				while (true)
				{
					wait();
				}
			}
			catch (InterruptedException e)
			{
			}
		}
	}
}
