/*
 * Draws its sprites in depth order from a render list that is rebuilt each frame. update advances
 * enabled, updating sprites and, the first time in a frame, inserts the visible ones into the list
 * sorted by z and optionally y. draw renders the list with each sprite translated to its position
 * and, while isUpdate is set, clears it so the next update rebuilds it. When setUpdate(false) is
 * called, the list is built once and kept.
 */
package gameengine.jvhe.gameengine;

import gameengine.jvhe.unifyplatform.UPGraphics;

import java.util.Vector;

public class GEZOrderSpritesLayer extends GELayer {
	protected boolean isOrderByY = false;
	protected Vector<GESprite> renderList = new Vector<GESprite>(); //============== 渲染列表 
	protected boolean isRenderListReady=false;
	
	
	// isOrderByY : true: 通过z轴和y轴排序， false：通过z轴排序
	public void setOrderByY(boolean isOrderByY){
		this.isOrderByY = isOrderByY;
	}
	
	/**
	 * Insertion sort: src goes before the first entry it ranks below. Example: z values [1,3] and
	 * a src with z 2 give [1,2,3]. Without y order, an equal z places src first; with it, the
	 * entry with the smaller y comes first.
	 */
	public void addToRenderList(GESprite src){
		if(!renderList.contains(src)){ // 防止所有的pj都不可视，所以效率可能有问题。
			for(int i=0; i<renderList.size(); i++){
				GESprite sprite = renderList.elementAt(i);
				boolean isSrcAtUp = false;
				if(isOrderByY){
					if( src.getZ() < sprite.getZ() || (sprite.getZ()==src.getZ() && sprite.getY()>src.getY())){ 
						isSrcAtUp = true;
					}
				}
				else if(src.getZ() <= sprite.getZ()){
					isSrcAtUp = true;
				}
				if(isSrcAtUp){
					renderList.insertElementAt(src, i);
					return;
				}
			}
			renderList.addElement(src);	
		}
	}
	
	@Override
	public void setUpdate(boolean is) {
		isUpdate=is;
		if(!isUpdate){ // 判断是否是重新状态
			// The list is built once from enabled, updating sprites without a visibility check,
			// and it persists because draw only clears it while isUpdate is true.
			renderListReady();
		}
	}
	
	public void renderListReady(){
		if(!isRenderListReady){
			int i;
			GESprite sprite;
			for (i = 0; i < sprites.size(); i++) {
				sprite = sprites.get(i);
				if(sprite.isEnable() && sprite.isUpdate()){ 
					addToRenderList(sprite);
				}
			}
			isRenderListReady=true;
		}
	}
	
	@Override
	public void update() {
		int i;
		GESprite sprite;
		for (i = 0; i < sprites.size(); i++) {
			sprite = sprites.get(i);
			if(sprite.isEnable() && sprite.isUpdate()){
				sprite.update();
				if(!isRenderListReady && sprite.isVisable()){ 
					addToRenderList(sprite);
				}
			}
		}
		// Set even when nothing was added, so later updates in the same frame do not insert again.
		isRenderListReady=true;
		// ========== 删除
		sprites.removeAll(removeList); // remove sprites
		removeList.clear();
	}

	@Override
	public void draw(UPGraphics g) {
		for(int i=0; i<renderList.size(); i++){
			GESprite sprite = renderList.elementAt(i);
			if(sprite.isEnable() && sprite.isVisable()){
				g.push();
				g.translate2D(sprite.getX(), sprite.getY());
				sprite.draw(g);
				g.pop();
			}
		}
		if(isUpdate){ //========= 清除渲染列表
			renderList.clear();
			isRenderListReady=false;
		}
		
	}
}
