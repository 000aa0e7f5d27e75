/*
 * Offers the same string parsing and big-endian int and byte conversions as CDataTools, plus float
 * and boolean parsing. Each string parser trims its input first. It falls back to 0 or false for
 * null, blank or unparseable text, printing a stack trace when parsing throws.
 */
package toolset.java;

public class DataTools
{
	public static int string2int(String str)
	{
		int result = 0;
		
		if(str != null)
		{
			str = str.trim();

			if (!str.equals(""))
			{
				result = 0;
				try
				{
					result = Integer.parseInt(str);
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		
		return result;
	}

	public static float string2Float(String str)
	{
		float result = 0;

		if (str != null)
		{
			str = str.trim();
			if (!str.equals(""))
			{
				result = 0;
				try
				{
					result = Float.parseFloat(str);
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		}

		return result;
	}

	public static boolean string2Boolean(String str)
	{
		boolean b = false;
		try
		{
			if (str != null)
			{
				str = str.trim();
				if (!str.equals(""))
				{
					// parseBoolean never throws and returns true only for "true" in any letter
					// case, so "TRUE" gives true and "yes" gives false.
					b = Boolean.parseBoolean(str);
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		return b;
	}

	public static int bytes2Integer(byte[] byteVal)
	{
		int result = 0;
		for (int i=0; i < byteVal.length; i++)
		{
			// Byte i goes to bit 8*(3-i), and the masks remove the sign extension; a single byte
			// 0xff alone therefore gives 0xff000000, not -1.
			int tmpVal = (byteVal[i] << (8*(3-i)));
			switch(i)
			{
				case 0 :
                    tmpVal = tmpVal & (0xffffffff ^ 0x00ffffff);
                    break;
				case 1 :
                    tmpVal = tmpVal & (0x00ff0000);
                    break;
				case 2 :
                    tmpVal = tmpVal & (0x0000ff00);
                    break;
				case 3 :
                    tmpVal = tmpVal & (0x000000ff);
                    break;
			}
			result = result | tmpVal;
		}

		return result;
	}

	public static byte[] integer2Bytes(int intValue)
	{
		byte[] result = new byte[4];
		// The first byte is the most significant, so 258 becomes {0, 0, 1, 2}.
		result[0] = (byte)((intValue & (0xffffffff ^ 0x00ffffff)) >> 24);
		result[1] = (byte)((intValue & (0x00ff0000)) >> 16);
		result[2] = (byte)((intValue & (0x0000ff00)) >> 8);
		result[3] = (byte)((intValue & (0x000000ff)));

		return result;
	}

	public static boolean isIntArrayEquals(int[] a, int[] b)
	{
		boolean result = false;

		if (a != null && b != null && a.length == b.length)
		{
			for (int i=0; i<a.length; i++)
			{
				if (a[i] != b[i])
				{
					return result;
				}
			}
			result = true;
		}

		return result;
	}

	public static byte[] intArray2byteArray(int[] data)
	{
		// Each int takes four bytes, high byte first, so the result is four times the input
		// length; null data throws NullPointerException.
		byte[] byteArray = new byte[data.length * 4];
		
		for(int i = 0;i<data.length;i++)
		{
			byteArray[i*4+0] = (byte)((data[i]>>24)&0xff);
			byteArray[i*4+1] = (byte)((data[i]>>16)&0xff);
			byteArray[i*4+2] = (byte)((data[i]>>8)&0xff);
			byteArray[i*4+3] =  (byte) (data[i]&0xff);
		}
		
		return byteArray;
	}

	public static int[] byteArray2IntArray(byte[] data)
	{
		int[] array = null;

		if (data != null)
		{
			// A length not divisible by four drops the last one to three bytes, and null input
			// returns null.
			array = new int[data.length / 4];

			for(int i = 0;i<array.length;i++)
			{
				array[i] =   data[i*4+0] << 24
						|(data[i*4+1]&0xFF) << 16
						|(data[i*4+2]&0xFF) << 8
						|(data[i*4+3]&0xff);
			}
		}

		return array;
	}
}
