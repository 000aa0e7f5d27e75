/*
 * Pool of reusable objects kept on a Stack, so getElement hands back the most recently added
 * element first, or null when empty. Elements are made by the subclass's createElement, either up
 * front or through createElements.
 */
package toolset.java;

import java.util.Stack;

/** 资源池  */
public abstract class CPool<T>
{
	protected Stack<T> elements;
	
	public CPool()
	{
		elements = new Stack<T>();
	}
	
	public CPool(int defaultCount)
	{
		elements = new Stack<T>();
		
		for(int i = 0; i < defaultCount; i++)
		{
			// This runs inside the superclass constructor, so createElement must not depend on
			// fields the subclass constructor sets.
			T element = createElement();
			elements.push(element);
		}
	}
	
	public Stack<T> getElements()
	{
		return elements;
	}
	
	public void createElements(int defaultCount)
	{
		for(int i = 0; i < defaultCount; i++)
		{
			T element = createElement();
			elements.push(element);
		}
	}
	
	public boolean addElement(T element)
	{
		boolean b;
		
		if(element == null)
		{
			b = false;
		}
		else
		{
			elements.push(element);
			b = true;
		}
		
		return b;
	}

	public T getElement()
	{
		return elements.isEmpty()
			   ? null
			   : elements.pop();
	}

	public abstract T createElement();
}
