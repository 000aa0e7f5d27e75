/*
 * Holds one frame of a frame animation as an ordered list of elements read from a binary stream:
 * module elements draw an image clip, and position elements draw another sprite at an offset.
 * loadData builds the element array and collects the distinct position ids, which callers read
 * through getPositionIds to learn which position sprites the frame uses. draw walks the elements
 * in stream order, drawing each module element directly and each position element only when a
 * matching position sprite is supplied and reports isLoading().
 */
package gameengine.jvhe.gameengine.gm.frameanimation;

import gameengine.jvhe.gameengine.gm.frameanimation.position.GMFrameAnimationPositionSprite;
import gameengine.jvhe.unifyplatform.UPGraphics;
import gameengine.jvhe.unifyplatform.UPImage;

import java.io.DataInputStream;
import java.util.Vector;

public class GMFrame{
	
	/**
	 * Filled by loadData in stream order; draw and getPositionElement read it without a null
	 * check, so loadData must run first.
	 */
	protected GMFrameElement[] elements;
	
	public void loadData(DataInputStream dis) throws Exception{
		Vector<Integer> tmpIds=new Vector<Integer>();
		// The count is read as a signed byte, so a frame holds at most 127 elements.
		int len=dis.readByte();
		this.elements=new GMFrameElement[len];
		for(int i=0;i<len;i++){
			short type=dis.readShort();
			// Type 0 is a module element and type 1 a position element; the type read here is also
			// stored on the element so draw can dispatch on it.
			if(type==0){
				GMFrameModuleElemet frameElemet=new GMFrameModuleElemet();
				frameElemet.loadData(dis);
				this.elements[i]=frameElemet;
			}
			else{
				if(type==1){
					GMFramePositionElement positionElement=new GMFramePositionElement();
					positionElement.loadData(dis);
					this.elements[i]=positionElement;
					
					int id=positionElement.id;
					// Keeps each position id once, in first-seen order: ids 3, 5, 3 give
					// positionIds {3, 5}.
					if(!tmpIds.contains(id)){
						tmpIds.add(id);
					}
				}
			}
			elements[i].type=type;
		}
		len=tmpIds.size();
		// When the frame has no position elements, positionIds is left null rather than set to an
		// empty array.
		if(len>0){
			this.positionIds=new int[len];
			for(int i=0;i<len;i++){
				this.positionIds[i]=tmpIds.elementAt(i);
			}
		}
	}
	
	private int[] positionIds;
	
	public int[] getPositionIds() {
		return positionIds;
	}
	
	private GMFrameAnimationPositionSprite getPositionSprite(GMFrameAnimationPositionSprite[] positionSprites,GMFramePositionElement positionElement){
		if(positionSprites!=null){
			for(int i=0;i<positionSprites.length;i++){
				GMFrameAnimationPositionSprite positionSprite=positionSprites[i];
				if(positionSprite.getId()==positionElement.getId()){
					return positionSprite;
				}
			}
			return null;
		}
		else{
			return null;
		}
	}
	
	public GMFramePositionElement getPositionElement(int positionId){
		for(int i=0;i<elements.length;i++){
			GMFrameElement element=elements[i];
			// Any element that is not a module element is cast to a position element.
			if(!(element instanceof GMFrameModuleElemet)){
				GMFramePositionElement positionElement=(GMFramePositionElement)element;
				if(positionElement.getId()==positionId){
					return positionElement;
				}
			}
		}
		return null;
	}
	
	public void draw(UPGraphics g,UPImage[] images,GMModule[][] modules,GMFrameAnimationPositionSprite[] positionSprites,float x,float y,float angle,boolean isSpriteFlipX,boolean isSpriteFlipY){
		// Passes false for both screen flips.
		draw(g,images,modules,positionSprites,x,y,false,false,angle,isSpriteFlipX,isSpriteFlipY);
	}
	
	public void draw(UPGraphics g,UPImage[] images,GMModule[][] modules,GMFrameAnimationPositionSprite[] positionSprites,float x,float y,boolean isFlipXByScreen,boolean isFlipYByScreen,float angle,boolean isSpriteFlipX,boolean isSpriteFlipY){
		for(int i=0;i<elements.length;i++){
			GMFrameElement element=elements[i];
			if(element.type==0){
				GMFrameModuleElemet moduleElemet=(GMFrameModuleElemet)element;
				moduleElemet.draw(g,images,modules,x,y,angle,isFlipXByScreen,isFlipYByScreen,isSpriteFlipX,isSpriteFlipY);
			}
			else{
				if(element.type==1&&positionSprites!=null){
					GMFramePositionElement positionElement=(GMFramePositionElement)element;
					GMFrameAnimationPositionSprite positionSprite=getPositionSprite(positionSprites, positionElement);
					if(positionSprite!=null&&positionSprite.isLoading()){
						//绘制位置元素
						positionElement.draw(g,x,y,positionSprite,angle,isSpriteFlipX,isSpriteFlipY);	
					}
					else{
						//动画资源未加载完成,不绘制元素
					}
				}
			}
		}
	}
}
