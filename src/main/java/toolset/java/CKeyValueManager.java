package toolset.java;

import java.util.Hashtable;

/** 键值管理器  */
@SuppressWarnings("unchecked")
public abstract class CKeyValueManager<KEY, VALUE>
{
	/**
	 * Static, so every subclass and instance shares this one table; entries are keyed by the
	 * manager's class together with the key.
	 */
	public static Hashtable keysValues = new Hashtable();
	
	/**
	 * Creates and caches on first use. A null from createValue is put into a Hashtable, which
	 * throws.
	 */
	public VALUE getValue(KEY key)
	{
		Object cacheKey = java.util.Arrays.asList(getClass(), key);
		VALUE value = (VALUE)keysValues.get(cacheKey);
		if(value == null)
		{
			value = createValue(key);
			keysValues.put(cacheKey, value);
		}
		
		return value;
	}
	
	protected abstract VALUE createValue(KEY key);
}
