/*
 * Draws one image clip of a frame. loadData reads which module the clip uses, along with its
 * offset, flips and angle, and draw combines these with the sprite's flip state before handing the
 * clip to the graphics layer.
 */
package gameengine.jvhe.gameengine.gm.frameanimation;

import gameengine.jvhe.unifyplatform.UPGraphics;
import gameengine.jvhe.unifyplatform.UPImage;

import java.io.DataInputStream;

public class GMFrameModuleElemet extends GMFrameElement{
	protected short imageIndex;
	protected short clipIndex;
	
	@Override
	public void loadData(DataInputStream dis) throws Exception {
		// The field order is imageIndex, clipIndex, x, y, flipX, flipY, angle; each flip flag is
		// set only when its stored value is 1.
		this.imageIndex=dis.readShort();
		this.clipIndex=dis.readShort();
		this.x=dis.readShort();
		this.y=dis.readShort();
		short flipX=dis.readShort();
		isFlipX=(flipX==1?true:false);
		short flipY=dis.readShort();
		isFlipY=(flipY==1?true:false);
		this.angle=dis.readShort();
	}
	
	public void draw(UPGraphics g,UPImage[] images,GMModule[][] modules,float x,float y,float angle,boolean isFlipXByScreen,boolean isFlipYByScreen,boolean isSpriteFlipX,boolean isSpriteFlipY){
		boolean isClipFlipX=false;
		boolean isClipFlipY=false;
		
		//原子组件
		GMModule module=modules[this.imageIndex][this.clipIndex];
		//组件的裁剪区域位置和大小
		short modX=module.x;
		short modY=module.y;
		short modW=module.width;
		short modH=module.height;
		
		//在全局偏移量
		short offSetX=this.x;
		short offSetY=this.y;
		
		//在全局角度
		int modAngle=this.angle;
		
		//渲染位置
		float posX=x;
		float posY=y;
		
		//水平翻转和垂直翻转取异或
		if(this.isFlipX){
			isClipFlipX=true;
		}
		if(this.isFlipY){
			isClipFlipY=true;
		}
		// Mirroring subtracts the offset instead of adding it, negates the angle and toggles the
		// clip flip; with x=100 and offset 20, posX is 80 when flipped and 120 otherwise.
		if(isSpriteFlipX){
	        //翻转，渲染位置重定向
	        posX-=offSetX;
	        //翻转，角度反转
	        modAngle=-modAngle;
	        //翻转，裁切区域翻转
	        if(isClipFlipX){
	        	//当前是翻转->翻转
	        	isClipFlipX=false;
	        }
	        else{
	        	//当前是非翻转->翻转
	        	isClipFlipX=true;
	        }
		}
		else{
	        //不翻转，渲染位置偏移量增量
			posX+=offSetX;	
		}
		if(isSpriteFlipY){
	        //翻转，渲染位置重定向
	        posY-=offSetY;
	        //翻转，角度反转
	        modAngle=-modAngle;
	        //翻转，裁切区域翻转
	        if(isClipFlipY){
	        	//当前是翻转->翻转
	        	isClipFlipY=false;
	        }
	        else{
	        	//当前是非翻转->翻转
	        	isClipFlipY=true;
	        }
		}
		else{
	        //不翻转，渲染位置偏移量增量
			posY+=offSetY;	
		}
		
		float[] coordinates=module.coordinates;
		float[] vertices=module.vertices;
		// The frame origin and frame angle go in with the screen flips, and the clip's own angle
		// and position with the clip flips; both angles are passed negated, and flipping X and Y
		// together cancels the two negations of modAngle above.
		g.drawImage(images[this.imageIndex],
				modX,modY,modW,modH,
				coordinates,vertices,
				-angle,x,y,isFlipXByScreen,isFlipYByScreen,
				-modAngle,posX,posY,isClipFlipX,isClipFlipY);	
	}
}
