/*
 * Abstract sprite with an integer id and a loading flag; each instance fetches the shared position
 * manager when created, which triggers the position file import on first use.
 */
package gameengine.jvhe.gameengine.gm.frameanimation.position;

import gameengine.jvhe.gameengine.GESprite;


public abstract class GMFrameAnimationPositionSprite extends GESprite {
	protected GMFrameAnimationPositionManager positionManager = GMFrameAnimationPositionManager
			.getInstance();

	protected int id;
	protected boolean isLoading;

	public GMFrameAnimationPositionSprite(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public boolean isLoading() {
		return isLoading;
	}

	public void setLoading(boolean isEquip) {
		this.isLoading = isEquip;
	}
}
