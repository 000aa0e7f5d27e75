/*
 * Integer-only helpers for trigonometry, random numbers and straight-line interpolation. Sin and
 * Cos read a 360-entry table indexed by whole degrees with values scaled by 256, so results stay
 * in fixed point until a caller divides by 256. The speed helpers multiply that scaled value. The
 * Random overloads all draw from one shared static Random.
 */
package toolset.java;

import java.util.Random;

public class IntegerMathTools
{
	private static Random random = new Random();
	//正弦表，下标为角度，数值放大256倍
	private static int[] iSinTab = 
	{
		0, 4, 8, 13, 17, 22, 26, 31, 35, 40,
		44, 48, 53, 57, 61, 66, 70, 74, 79, 83,
		87, 91, 95, 100, 104, 108, 112, 116, 120, 124,
		128, 131, 135, 139, 143, 146, 150, 154, 157, 161,
		164, 167, 171, 174, 177, 181, 184, 187, 190, 193,
		196, 198, 201, 204, 207, 209, 212, 214, 217, 219,
		221, 223, 226, 228, 230, 232, 233, 235, 237, 238,
		240, 242, 243, 244, 246, 247, 248, 249, 250, 251,
		252, 252, 253, 254, 254, 255, 255, 255, 255, 255,
		256, 255, 255, 255, 255, 255, 254, 254, 253, 252,
		252, 251, 250, 249, 248, 247, 246, 244, 243, 242,
		240, 238, 237, 235, 233, 232, 230, 228, 226, 223,
		221, 219, 217, 214, 212, 209, 207, 204, 201, 198,
		196, 193, 190, 187, 184, 181, 177, 174, 171, 167,
		164, 161, 157, 154, 150, 146, 143, 139, 135, 131,
		128, 124, 120, 116, 112, 108, 104, 100, 95, 91,
		87, 83, 79, 74, 70, 66, 61, 57, 53, 48,
		44, 40, 35, 31, 26, 22, 17, 13, 8, 4,
		-1, -5, -9, -14, -18, -23, -27, -32, -36, -41,
		-45, -49, -54, -58, -62, -67, -71, -75, -80, -84,
		-88, -92, -96, -101, -105, -109, -113, -117, -121, -125,
		-128, -132, -136, -140, -144, -147, -151, -155, -158, -162,
		-165, -168, -172, -175, -178, -182, -185, -188, -191, -194,
		-197, -199, -202, -205, -208, -210, -213, -215, -218, -220,
		-222, -224, -227, -229, -231, -233, -234, -236, -238, -239,
		-241, -243, -244, -245, -247, -248, -249, -250, -251, -252,
		-253, -253, -254, -255, -255, -256, -256, -256, -256, -256,
		-256, -256, -256, -256, -256, -256, -255, -255, -254, -253,
		-253, -252, -251, -250, -249, -248, -247, -245, -244, -243,
		-241, -239, -238, -236, -234, -233, -231, -229, -227, -224,
		-222, -220, -218, -215, -213, -210, -208, -205, -202, -199,
		-197, -194, -191, -188, -185, -182, -178, -175, -172, -168,
		-165, -162, -158, -155, -151, -147, -144, -140, -136, -132,
		-129, -125, -121, -117, -113, -109, -105, -101, -96, -92,
		-88, -84, -80, -75, -71, -67, -62, -58, -54, -49,
		-45, -41, -36, -32, -27, -23, -18, -14, -9, -5,
	};

	public IntegerMathTools()
	{
	}

	/**
	角度
	 */	
	public static int Sin(int angle)
	{	
		// Adding 360 lifts negative angles, and the modulo folds large ones. For example,
		// Sin(-450) becomes index 270 and returns -256.
		while (angle < 0)
		{
			angle += 360;
		}
		
		return iSinTab[angle%360];	
	}	

	public static int Cos(int angle)
	{
		// Shifting by 90 degrees turns a sine lookup into a cosine, so Cos(0) reads entry 90,
		// which is 256.
		return Sin(angle+90);
	}

	public static int GetSpeedMultiplySin(int angel, int speed)
	{		
		// The product is still scaled by 256: speed 3 at 90 degrees gives 768.
		return (Sin(angel) * speed);
	}

	public static int GetSpeedMultiplyCos(int angel, int speed)
	{		
		return (Cos(angel) * speed);
	}

	private static int Max(int a, int b)
	{
		return (a <= b) ? b : a;
	}

	private static int Min(int a, int b)
	{
		return (a <= b) ? a : b;
	}

	/**
	产生指定范围的随机数
	 */	
	public static int Random(int begin, int end)
	{
		int r = begin;
		
		// Equal bounds return begin without drawing. Otherwise the bounds are ordered first, so
		// (5, 2) gives mn 2 and range 3, and results start at 2 and stay below 5; mx itself is
		// never returned.
		if (begin != end)
		{
			int mx = Max(begin, end);
			int mn = Min(begin, end);		
			
			int range = mx-mn;
			
			r = Math.abs(random.nextInt());	
			r = (r % range) + mn;				
		}
		
		return r;
	}

	/**	
	1、产生指定范围的随机数
	2、区分正负
	 */	
	public static int Random(boolean is_plus, int range)
	{
		// range must be nonzero because it is used as a modulo divisor. With range 10, the
		// positive branch takes the remainder by 10, while the other takes it by 20 and subtracts
		// 10 to centre the results on zero.
		int abs = Math.abs(range);
		
		int r = Math.abs(random.nextInt());
		if (is_plus)
		{
			r = r%abs;
		}
		else
		{
			r = ((r%(abs+abs)) - abs);
		}
		
		return r;
	}

	/**	
	产生 [0, range) 范围内的随机数，range 为 0 时返回 0
	 */	
	public static int Random(int range)
	{
		// A negative range makes nextInt throw IllegalArgumentException.
		return (range == 0) ? 0 : random.nextInt(range);	
	}

	/**	
	直线方程，根据Y获取X
	参数表			
		@param y				当前的Y轴坐标	
		@param x1,y1			一个端点的坐标（x1, y1）
		@param x2,y2			另一个端点的坐标（x2, y2）
	返回		
		@return int				反回当前直线在Y轴坐标下的 x 轴坐标
	 */	
	public static int LineEquationGetXByY(int y, int x1, int y1, int x2, int y2)
	{	
		// Multiplying before dividing means integer division truncates only once, and y2 must
		// differ from y1. For example, y=1 between (0,0) and (10,4) gives 10*1/4 = 2, truncated
		// from 2.5.
		int x = (x2 - x1) * (y - y1) / (y2 - y1) + x1;
		return x;
	}

	/**	
	直线方程，根据X获取Y
	参数表			
		@param x				当前的X轴坐标	
		@param x1,y1			一个端点的坐标（x1, y1）
		@param x2,y2			另一个端点的坐标（x2, y2）
	返回		
		@return int				反回当前直线在X轴坐标下的 Y 轴坐标
	 */	
	public static int LineEquationGetYByX(int x, int x1, int y1, int x2, int y2)
	{	
		// This mirrors the X case: x2 must differ from x1, and the quotient truncates toward zero.
		int y = (y2 - y1) * (x - x1) / (x2 - x1) + y1;
		return y;
	}
}
