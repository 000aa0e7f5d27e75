/*
 * Describes one rectangular clip of an image and precomputes its texture coordinates and quad
 * vertices, so draw can pass them straight to the graphics layer.
 */
package gameengine.jvhe.gameengine.gm.frameanimation;

import gameengine.jvhe.unifyplatform.UPGraphics;
import gameengine.jvhe.unifyplatform.UPImage;

import java.io.DataInputStream;

public class GMModule{
	
	protected float[] coordinates; 
	protected float[] vertices; 
	protected short x,y,width,height;
	
	public void loadData(DataInputStream dis,UPImage image) throws Exception{
		x=dis.readShort();
		y=dis.readShort();
		width=dis.readShort();
		height=dis.readShort();
		
		coordinates=new float[8]; 
		vertices=new float[8]; 
		// Coordinates are normalised by the image size, so the image needs a non-zero size; x=64
		// and width=32 on a 256-wide image give 0.25 to 0.375.
		float minX=(float)x/image.getWidth();
		float maxX=(float)(x+width)/image.getWidth();
		float minY=(float)y/image.getHeight();
		float maxY=(float)(y+height)/image.getHeight();
		coordinates[0]=minX;coordinates[1]=maxY;
		coordinates[2]=maxX;coordinates[3]=maxY;
		coordinates[4]=minX;coordinates[5]=minY;
		coordinates[6]=maxX;coordinates[7]=minY;
		
		// The quad spans width across and height upward from the origin, for example (0,-16) to
		// (32,0) for a 32x16 clip.
		float xx=0,yy=-height;
		vertices[0]=xx;vertices[1]=yy;
		vertices[2]=width+xx;vertices[3]=yy;
		vertices[4]=xx;vertices[5]=height+yy;
		vertices[6]=width+xx;vertices[7]=height+yy;
	}

	public void draw(UPGraphics g,UPImage image,float x,float y,int anchor)
	{
		g.drawImage(image,x,y,width,height,coordinates,vertices,anchor);
	}
}
