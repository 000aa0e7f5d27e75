/*
 * Singleton cache of Font2 textures keyed only by their text, so a later request for the same
 * string returns the cached texture whatever color is passed. A failed build is logged, returns
 * null and is not cached. freeAll frees every cached texture and empties the cache.
 */
package gameengine.jvhe.unifyplatform.ndk;

import gameengine.jvhe.unifyplatform.UPDebugTools;

import java.util.Enumeration;
import java.util.Hashtable;

public class Font2Manager {

	private static Font2Manager instance;
	private Hashtable<String, Font2> fonts;

	private Font2Manager() {
		fonts = new Hashtable<String, Font2>();
	}

	public static Font2Manager getInstance()// single mode
	{
		if (instance == null)
			instance = new Font2Manager();
		return instance;
	}
	
	public static void release() {
		instance = null;
	}
	public Font2 createFont2(String txt,int color)
	{
		Font2 font;
		try 
		{
			font = fonts.get(txt);
			if(font==null)
			{
				font = new Font2(txt, color);
				fonts.put(txt, font);
			}
		} 
		catch (Exception e) 
		{
			UPDebugTools.println("createFont2 error!:" + txt);
			e.printStackTrace();
			font=null;
		}
		
		return font;
	}
	
	public void freeAll()
	{
		Font2 font;
		String key;
		Enumeration<String> e = fonts.keys();
		while(e.hasMoreElements())
		{
			key = e.nextElement();
			font = fonts.get(key);
			font.free();
		}
		fonts.clear();
	}
}
