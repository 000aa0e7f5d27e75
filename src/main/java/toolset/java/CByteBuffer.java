/*
 * Collects byte arrays in insertion order and joins them into a single array on request. add
 * stores a copy, so later edits to the caller's array do not change the buffer. getByteArray sizes
 * its result with available, which re-sums all stored lengths on every call.
 */
package toolset.java;

import java.util.Vector;

/** 字节流载体  */
public class CByteBuffer
{
	private Vector vByteBuffer;
	
	public CByteBuffer()
	{
		vByteBuffer = new Vector();
	}
	
	public void add(byte[] bytes)
	{
		byte[] tmp = new byte[bytes.length];
		// A null argument throws NullPointerException here, before anything is stored.
		System.arraycopy(bytes, 0, tmp, 0, bytes.length);
		vByteBuffer.addElement(tmp);
	}
	
	public byte[] getByteArray()
	{
		byte[] ret = new byte[available()];

		int indexCurrent = 0;
		for (int i=0; i<vByteBuffer.size(); i++)
		{
			byte[] element = (byte[])vByteBuffer.elementAt(i);
			System.arraycopy(element, 0, ret, indexCurrent, element.length);
			indexCurrent+=element.length;
		}
		
		return ret;
	}
	
	public int available()
	{
		int available = 0;
		for (int i=0; i<vByteBuffer.size(); i++)
		{
			byte[] element = (byte[])vByteBuffer.elementAt(i);
			available+=element.length;
		}
		
		return available;
	}
}
