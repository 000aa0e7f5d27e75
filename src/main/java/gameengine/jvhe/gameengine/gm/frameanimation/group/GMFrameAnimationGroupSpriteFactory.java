package gameengine.jvhe.gameengine.gm.frameanimation.group;

/**
 * Subclasses decide which sprite to make from a position's data string.
 */
public abstract class GMFrameAnimationGroupSpriteFactory {
	/**
	 * 创建精灵对象
	 * @param groupPosition
	 * @param data
	 * @return
	 */
	public abstract GMFrameAnimationGroupSprite create(GMFrameAnimationGroupPosition groupPosition,String data);
}
