/*
 * Singleton that turns raw touch callbacks into queued UPTouchEvents and dispatches them to
 * listeners once per update. touchBegan, touchMove and touchEnd scale coordinates from real screen
 * pixels to the logical screen size and fill the first free slot of a fixed pool of 20 events.
 * update applies staged listener removals and registrations, offers each queued event to each
 * listener in order, then resets the whole pool. Listener changes therefore take effect only at
 * the next update.
 */
package gameengine.jvhe.unifyplatform.touch;

import gameengine.jvhe.unifyplatform.UPDevice;

import java.util.Vector;

import toolset.java.math.geometry.shape.UPPoint;

public class UPTouchInputManager
{
	public static UPTouchInputManager getInstance()
	{
		if(instance == null)
		{
			instance = new UPTouchInputManager();
		}
		return instance;
	}
	/**
	 * Drops the singleton; the next getInstance builds a fresh one with an empty event pool and no
	 * listeners.
	 */
	public static void release()
	{
		instance = null;
	}
	private static UPTouchInputManager instance = null;
	private static final int TOUCH_EVENT_POOL_SIZE = 20;
	private UPTouchEvent[] touchEvents = new UPTouchEvent[TOUCH_EVENT_POOL_SIZE];
	
	private Vector<UPTouchListener> registListeners, unRegistListeners, listeners;
	public UPTouchInputManager()
	{
		for(int i=0; i<TOUCH_EVENT_POOL_SIZE; i++)
		{
			touchEvents[i] = new UPTouchEvent();
		}
		registListeners = new Vector<UPTouchListener>();
		unRegistListeners = new Vector<UPTouchListener>();
		listeners = new Vector<UPTouchListener>();
	}
	
	private void regulatePoints(UPPoint[] points)
	{
		if(points != null)
		{
			for(int i=0; i < points.length; i+=1)
			{
				regulatePoint(points[i]);
			}
		}
	}
	
	private void regulatePoint(UPPoint point)
	{
		int realScreenW = UPDevice.getRealScreenWidth();
		int readScreenH = UPDevice.getRealScreenHeight();
		int logicScreenW = UPDevice.GetScreenWidth();
		int logicScreenH = UPDevice.GetScreenHeight();
		// For example, with a real width of 1280 and a logical width of 640, an x of 400 maps to
		// 200. The result is written back into the caller's point.
		float x = point.getX()*logicScreenW/realScreenW;
		float y = point.getY()*logicScreenH/readScreenH;
		point.set(x, y);
	}
	
	public void touchBegan(UPPoint[] currentPoints, UPPoint[] previousPoints, int count)
	{
		regulatePoints(currentPoints);
		regulatePoints(previousPoints);
		addEvent(UPTouchEvent.UPTOUCH_BEGIN, currentPoints, previousPoints, count);
	}
	
	public void touchMove(UPPoint[] currentPoints, UPPoint[] previousPoints, int count)
	{
		regulatePoints(currentPoints);
		regulatePoints(previousPoints);
		addEvent(UPTouchEvent.UPTOUCH_MOVE, currentPoints, previousPoints, count);
	}
	
	public void touchEnd(UPPoint[] currentPoints, UPPoint[] previousPoints, int count)
	{
		regulatePoints(currentPoints);
		regulatePoints(previousPoints);
		addEvent(UPTouchEvent.UPTOUCH_END, currentPoints, previousPoints, count);
	}
	
	/**
	 * Slots are filled in order from index 0; once all 20 hold events in one frame, further events
	 * find no free slot and are dropped.
	 */
	private void addEvent(int action, UPPoint[] currentPoints, UPPoint[] previousPoints, int count)
	{
		int i = 0;
		UPTouchEvent eventTemp;
		for(i=0; i<TOUCH_EVENT_POOL_SIZE; i+=1)
		{
			eventTemp = touchEvents[i];
			if(UPTouchEvent.UPTOUCH_NONE==eventTemp.getAction())
			{
				eventTemp.set(action, currentPoints, previousPoints, count);
				break;
			}
		}
	}
	
	/**
	 * Duplicates are checked only against pending registrations, not against listeners already
	 * active.
	 */
	public void registListeners(UPTouchListener touchListener)
	{
		boolean isHave = false;
		if(registListeners.size()==0){
			registListeners.add(touchListener);
		}else{
			for(int i=0;i<registListeners.size();i++){
				UPTouchListener va = registListeners.get(i);	
				if(touchListener==va){
					isHave = true;
					break;
					}
				}
			if(!isHave){
				registListeners.add(touchListener);
			}
		}
	}
	
	/**
	 * Removal is staged only while at least one listener is active; otherwise the call does
	 * nothing.
	 */
	public void unRegistListeners(UPTouchListener touchListener)
	{
		if(listeners.size()!=0){
			if(!unRegistListeners.contains(touchListener)){
				unRegistListeners.add(touchListener);
			}
		}	
	}
	
	public void update()
	{
		UPTouchEvent touchEvent;
		UPTouchListener listener;
		
		{
			// Removals run before additions, so a listener both unregistered and re-registered
			// before this update ends up active.
			if(unRegistListeners.size()>0){
				for(int i=0;i<unRegistListeners.size();i++){
					listener = unRegistListeners.get(i);
					listeners.remove(listener);
				}
				unRegistListeners.clear();
			}
			
			if(registListeners.size()>0){
				for(int j=0;j<registListeners.size();j++){
					listener = registListeners.get(j);
					listeners.add(listener);
				}
				registListeners.clear();		
			}
		}
		
		
		listenerLoop:
		for(int i = 0; i < listeners.size(); i+=1)
		{
			listener = listeners.get(i);
			for(int j=0; j < touchEvents.length; j+=1)
			{
				touchEvent = touchEvents[j];
				if(UPTouchEvent.UPTOUCH_NONE!=touchEvent.getAction())
				{
					if((UPTouchEvent.UPTOUCH_BEGIN == touchEvent.getAction() && listener.touchDown(touchEvent))
							|| (UPTouchEvent.UPTOUCH_MOVE == touchEvent.getAction() && listener.touchMove(touchEvent))
							|| (UPTouchEvent.UPTOUCH_END == touchEvent.getAction() && listener.touchUp(touchEvent))
					)
					{
						// a consumed event ends dispatching for all listeners
						break listenerLoop;
					}
				}
				else
				{
					// Slots fill from index 0, so the first free slot marks the end of this
					// frame's events.
					break;
				}
			}
		}

		// Every slot is reset, so events left undelivered because dispatch stopped early are
		// discarded rather than carried into the next frame.
		for(int i=0; i<TOUCH_EVENT_POOL_SIZE; i+=1)
		{
			touchEvents[i].set(UPTouchEvent.UPTOUCH_NONE, null, null, 0);
		}
	}

}
