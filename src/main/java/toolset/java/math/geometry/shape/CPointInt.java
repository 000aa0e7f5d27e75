/*
 * Integer point with public fields; the constructor leaves z at zero.
 */
package toolset.java.math.geometry.shape;

public class CPointInt {
	public int x = 0;
	public int y = 0;
	public int z = 0;
	
	public CPointInt(int x,int y){
		this.x = x;
		this.y = y;
		this.z = z;
		
	}
	
}
