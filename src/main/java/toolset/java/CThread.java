/*
 * Runs update repeatedly on its own thread, treating fps as the minimum milliseconds per frame and
 * sleeping away whatever time update left unused. suspend makes the loop wait on this object's
 * monitor, and resume or stop notifies it. stop also clears the suspend flag, so a waiting thread
 * wakes and leaves the loop.
 */
package toolset.java;

public abstract class CThread implements Runnable
{
	protected int fps = 100;//线程的默认帧率是10FPS
	private Thread thread = null;
	protected String name = null;
	private boolean isSuspend = false;//线程是否暂停
	private boolean isStopped = false;//线程是否停止
	
	public CThread(String name)
	{
		thread = new Thread(this, name);
		this.name = name;
	}
	
	public void start()
	{
		thread.start();
	}
	
	public boolean isAlive()
	{
		return thread.isAlive();
	}

	public synchronized void setFps(int fps)
	{
		if(fps > 0)
		{
			this.fps = fps;
		}
	}
	
	public synchronized void stop()
	{
		isStopped = true;
		isSuspend = false;
		notify();
	}
	
	public synchronized void suspend()
	{
		isSuspend = true;
	}
	
	public synchronized void resume()
	{
		isSuspend = false;
		notify();
	}
	
	public abstract void update();

	@Override
	public void run()
	{
		try
		{
			while (!isStopped)
			{
				if(isSuspend)
				{
					synchronized(this)
					{
						if(isSuspend)
						{
							wait();
						}
						// continue re-checks isStopped after waking, so a thread resumed by stop
						// exits without another update.
						continue;
					}
				}

				long startTime = System.currentTimeMillis();
				
				update();
				
				long usedTime = System.currentTimeMillis() - startTime;
				
				// With fps 100, an update taking 30 ms is followed by a 70 ms sleep; an update
				// taking 120 ms gets no sleep.
				if(usedTime < fps)
				{
					Thread.sleep(fps - usedTime);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public static void delaySecond(int second)
	{
		delayMillisecond(second * 1000);
	}

	public static void delayMillisecond(int millisecond)
	{
		try
		{
			Thread.sleep(millisecond);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
