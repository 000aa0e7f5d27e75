/*
 * Menu item drawn as static modules of a frame animation looked up by ID: selection switches the
 * current module between a normal and a selected ID, and an optional disabled module replaces it
 * while the disabled look is on. It is built only through itemFromNormalModule, and its touch box
 * is centred on the node position as in the sprite variant.
 */
package gameengine.jvhe.gameengine.ui.menu;

import gameengine.jvhe.gameengine.gm.frameanimation.GMAnimation;
import gameengine.jvhe.gameengine.gm.frameanimation.GMAnimationManager;
import gameengine.jvhe.unifyplatform.UPGraphics;

import toolset.java.math.geometry.shape.UPRect;

public class GEMenuItemStatic extends GEMenuItem {

	private GMAnimation animation=null;

	//模块代号
	private int mormalId;
	private int selecteldId;
	private int unableModuleID;
	/**
	 * Module drawn when not disabled; starts as the normal ID.
	 */
	private int currentModuleID;


	public static GEMenuItemStatic itemFromNormalModule(String itemname,
			UPRect touchrect, String animationID,int normal_Modlueid,
			int selecteld_Modlueid) {
		GEMenuItemStatic mitem = new GEMenuItemStatic(touchrect ,animationID,normal_Modlueid
				, selecteld_Modlueid);
		mitem.setItemName(itemname);
		return mitem;
	}

	private GEMenuItemStatic() {
		super();
	}

	private GEMenuItemStatic(UPRect touchrect, String animationID,int normal_Modlueid
			, int selecteld_Modlueid) {
		super();
		// -1 marks that no disabled module is set, so draw falls back to the current one.
		unableModuleID =-1;
		this.mormalId = normal_Modlueid;
		this.currentModuleID =normal_Modlueid;
		this.selecteldId = selecteld_Modlueid;
		animation=GMAnimationManager.getInstance().create(animationID);
		this.setItemRect(touchrect.x(), touchrect.y(), touchrect.width(), touchrect
				.height());
	}


	public void setUnableModuleID(int unableModuleID) {
		this.unableModuleID = unableModuleID;
	}

	public int getUnableModuleID() {
		return unableModuleID;
	}

	public UPRect getItemRect() {
		float staticWidth = 0;
		float staticHeight = 0;
		if(((currentModuleID>>24)&0xff)==0x0a) {
			staticWidth = animation.getStaticModuleWidth(currentModuleID);
			staticHeight = animation.getStaticModuleHeight(currentModuleID);
		}
		// Same centring as the sprite item: rect x and y offset the box centre from the node
		// position.
		float newx = this.getX() - this.getRect().width() / 2 + this.getRect().x();
		float newy = this.getY() - this.getRect().height() / 2 + this.getRect().y();
		UPRect itemrect = new UPRect();
		itemrect.set(newx, newy,this.getRect().width(),this.getRect().height());
		return itemrect;
	}

	public void setSelected(boolean sleect) {
		if (!sleect) {
			currentModuleID = mormalId;
		} else {
			currentModuleID = selecteldId;
		}
	}

	public void draw(UPGraphics g) {
		// Size comes from the current module even when the disabled module is drawn; halving with
		// >> centres the module on the origin, e.g. width 41 gives x -20.
		int width=animation.getStaticModuleWidth(currentModuleID);
		int height=animation.getStaticModuleHeight(currentModuleID);
		if (unableDisplay && unableModuleID != -1) {
			animation.drawStatic(g, unableModuleID, -(width>>1), -(height>>1),
					0);

		}else{
			animation.drawStatic(g, currentModuleID, -(width>>1), -(height>>1),
					0);
		}

		if (GEMenu.DEBUG_SHOW_TOUCHBOX) {
			//按钮有效区域
			if(((currentModuleID>>24)&0xff)==0x0a) {
				int staticWidth = animation.getStaticModuleWidth(currentModuleID);
				int staticHeight = animation.getStaticModuleHeight(currentModuleID);
			}
			g.push();
			g.setColor(0xff0000);
			g.setAlpha(100);
			float newx = -this.getRect().width() / 2 + this.getRect().x();
			float newy = -this.getRect().height() / 2 + this.getRect().y();
			g.fillRect(newx, newy,this.getRect().width(),this.getRect().height());
			g.setAlpha(255);
			g.pop();

		}
	}

	public void free() {
		// Later draw or size calls need the animation, so they must not follow this.
		animation=null;
	}

	public int getWidth() {
		// Reports the normal module's size whatever the selection.
		return animation.getStaticWidth(mormalId);
	}

	public int getHeight() {
		return animation.getStaticHeight(mormalId);
	}

}
