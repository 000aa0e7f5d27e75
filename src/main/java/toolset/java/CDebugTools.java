/*
 * Debug output hooks with empty bodies, so every call here returns at once without printing or
 * stopping anything.
 */
package toolset.java;

public class CDebugTools
{
	private static final String ERROR = "DebugTools Error : ";
	
	public static void println(Object object)
	{
	}
	
	public static void printlnRed(Object object)
	{
	}
	
	public static void error(Object object)
	{
	}
	
	public static void Exception()
	{
	}
	
	public static void Exception(Object object)
	{
	}
	
	public static void breakPoint()
	{
	}
	
	public static void print(Object object)
	{
	}
}
