/*
 * A sprite that keeps the group position it was created for; each position passes itself to the
 * factory, so the created sprite can reach that position.
 */
package gameengine.jvhe.gameengine.gm.frameanimation.group;

import gameengine.jvhe.gameengine.GESprite;

public class GMFrameAnimationGroupSprite extends GESprite {
	/**
	 * 组件位置对象
	 */
	protected GMFrameAnimationGroupPosition groupPosition;

	/**
	 * 获取组件位置对象
	 * @return
	 */
	public GMFrameAnimationGroupPosition getGroupPosition() {
		return groupPosition;
	}

	/**
	 * 构造函数
	 * @param groupPosition 组件位置对象
	 */
	public GMFrameAnimationGroupSprite(GMFrameAnimationGroupPosition groupPosition) {
		this.groupPosition=groupPosition;
	}
}
