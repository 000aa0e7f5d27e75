/*
 * Abstract hook that builds a position sprite from an integer id.
 */
package gameengine.jvhe.gameengine.gm.frameanimation.position;


public abstract class GMFrameAnimationPositionSpriteFactory {
	public abstract GMFrameAnimationPositionSprite createSprite(int id);
}
