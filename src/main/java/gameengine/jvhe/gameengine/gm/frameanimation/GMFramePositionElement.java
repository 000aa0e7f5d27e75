/*
 * Places a position sprite inside a frame. loadData reads the element's id, action name and
 * transform, and draw offsets, rotates and mirrors the supplied sprite relative to the frame
 * origin.
 */
package gameengine.jvhe.gameengine.gm.frameanimation;

import gameengine.jvhe.gameengine.gm.frameanimation.position.GMFrameAnimationPositionSprite;
import gameengine.jvhe.unifyplatform.UPGraphics;

import java.io.DataInputStream;

public class GMFramePositionElement extends GMFrameElement{
	protected short id;
	protected String actionName;
	
	@Override
	public void loadData(DataInputStream dis) throws Exception {
		// Here the angle is read before the flip flags, unlike in module elements.
		this.id=dis.readShort();
		this.actionName=dis.readUTF();
		this.x=dis.readShort();
		this.y=dis.readShort();
		this.angle=dis.readShort();
		
		short flipX=dis.readShort();
		this.isFlipX=(flipX==1?true:false);
		short flipY=dis.readShort();
		this.isFlipY=(flipY==1?true:false);
	}
	
	public short getId() {
		return id;
	}
	
	public String getActionName() {
		return actionName;
	}

	public void draw(UPGraphics g,float x,float y,GMFrameAnimationPositionSprite positionSprite,float angle,boolean isSpriteFlipX,boolean isSpriteFlipY){
		if(positionSprite!=null){
			float posX=x;
			float posY=y;
			// The element angle and the frame angle are summed and truncated to int, so 30 + 12.7
			// gives 42.
			int rotateAngle=(int) (this.angle+angle);
			
			if(isSpriteFlipX){
		        //翻转，渲染位置重定向
		        posX-=this.x;
		        //翻转，角度反转
		        rotateAngle=-rotateAngle;
			}
			else{
		        //不翻转，渲染位置偏移量增量
				posX+=this.x;	
			}
			if(isSpriteFlipY){
		        //翻转，渲染位置重定向
		        posY-=this.y;
		        //翻转，角度反转
		        rotateAngle=-rotateAngle;
			}
			else{
		        //不翻转，渲染位置偏移量增量
				posY+=this.y;	
			}
			// The sprite's flips come from this element alone; sprite-level mirroring changes only
			// the position and the angle, and the coordinates are truncated to int.
			positionSprite.draw(g, (int)posX, (int)posY,rotateAngle,this.isFlipX,this.isFlipY);
		}
		else{
			//动画资源不存在
		}
	}
}
