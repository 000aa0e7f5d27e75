/*
 * Plays a frame animation through a GMActor and, optionally, drives a set of per-position
 * sub-sprites that a factory builds from the animation's position ids. initAnimation fetches the
 * animation from the GMAnimationManager singleton, wraps it in an actor, then builds the position
 * sprites, so the factory must be set by then for any to exist. update advances the actor and then
 * each position sprite, and every draw overload hands the position sprite array to the actor.
 * Flip, play and frame-delay calls go to the actor and are mirrored onto the position sprites.
 * loadingPositionSprite gives one position sprite its own animation, and unloadingPositionSprite
 * places it at this sprite's position plus the current frame's offset.
 */
package gameengine.jvhe.gameengine;

import gameengine.jvhe.gameengine.gm.frameanimation.GMActor;
import gameengine.jvhe.gameengine.gm.frameanimation.GMAnimation;
import gameengine.jvhe.gameengine.gm.frameanimation.GMAnimationManager;
import gameengine.jvhe.gameengine.gm.frameanimation.GMFrame;
import gameengine.jvhe.gameengine.gm.frameanimation.GMFramePositionElement;
import gameengine.jvhe.gameengine.gm.frameanimation.position.GMFrameAnimationPositionElement;
import gameengine.jvhe.gameengine.gm.frameanimation.position.GMFrameAnimationPositionManager;
import gameengine.jvhe.gameengine.gm.frameanimation.position.GMFrameAnimationPositionSprite;
import gameengine.jvhe.gameengine.gm.frameanimation.position.GMFrameAnimationPositionSpriteFactory;
import gameengine.jvhe.unifyplatform.UPGraphics;

import toolset.java.math.geometry.shape.UPRect;

/**
 * a sprite node , have an frame animation object in it 
 *
 */

public class GESprite extends GENode {
	/**
	 * ACTION_NONE sets no bit, so isAction(ACTION_NONE) is always false, because 0 & x is 0.
	 */
	public final static int ACTION_NONE = 0;
	public final static int ACTION_STAND_BY = 1;
	
	protected GMActor actor;		// ------------ GMActor object
	private String animationId;
	protected String dataId; //数据ID
	/**
	 * A bit set: set_action replaces it, set_mutil_action ORs bits in, and isAction tests them.
	 */
	protected int action = ACTION_NONE;	
	private GMFrameAnimationPositionSpriteFactory positionSpriteFactory;
	/**
	 * One entry per position id of the animation, in the same order; left as it was when there is
	 * no factory or the animation has no ids.
	 */
	private GMFrameAnimationPositionSprite[] positionSprites;
	/**
	 * Applied to the graphics only by draw(UPGraphics).
	 */
	private float scale=1;

	
	
	public GESprite() {
		// Starts the node enabled; free() reverses this with unable().
		enable();
	}

	public GESprite(String animationId) {
		this();
		// The factory field is still null here, so this constructor creates no position sprites.
		initAnimation(animationId);
	}
	
	public GESprite(String animationId, GMFrameAnimationPositionSpriteFactory positionSpriteFactory) {
		this();
		// The factory is passed into initAnimation, so the position sprites are built.
		initAnimation(animationId, positionSpriteFactory);
	}
	
	/**
	 * Only takes effect at the next initAnimation call, which builds the position sprites.
	 */
	public void setPositionSpriteFactory(GMFrameAnimationPositionSpriteFactory positionSpriteFactory) {
		this.positionSpriteFactory = positionSpriteFactory;
	}
	
	public void free(){
		unable();
	}
	
	public GMAnimation getAnimation(){
		return (actor == null ? null : actor.getAnimation());
	}
	
	/**
	 * Each call asks the manager for the animation by id, and the result becomes the caller's.
	 */
	private GMAnimation createAnimation(String animationId) {
		GMAnimationManager animationManager = GMAnimationManager.getInstance();
		return animationManager.create(animationId);
	}
	
	public void initAnimation(String animationId, GMFrameAnimationPositionSpriteFactory positionSpriteFactory){
		this.animationId = animationId;
		// Must be assigned before createPositionSprites, which reads the field.
		this.positionSpriteFactory = positionSpriteFactory;
		GMAnimation animation = createAnimation(animationId);
		actor = new GMActor(animation);
		createPositionSprites(animation);
	}
	
	public void initAnimation(String animationId) {
		initAnimation(animationId, this.positionSpriteFactory);
	}
	
	public void setAnimation(GMAnimation animation){
		if(animation!=null){
			this.animationId = animation.getAnimationID();
			// A new actor is made only when there is none or the animation id differs, so passing
			// an animation with the current id keeps the existing actor and its playback. Position
			// sprites are not rebuilt here, and a null animation is ignored.
			if(actor==null){
				actor = new GMActor(animation);
			}else{
				GMAnimation currAnimation = actor.getAnimation();
				if(!currAnimation.getAnimationID().equals(animation.getAnimationID())){
					actor = new GMActor(animation);
				}
			}
		}
	}
	
	//创建所有部位对象
	public void createPositionSprites(GMAnimation animation) {
		if (positionSpriteFactory != null) {
			int[] positionIds = animation.getPositionIds();
			if (positionIds != null) {
				int len = positionIds.length;
				// An empty id array leaves positionSprites unchanged.
				if (len > 0) {
					positionSprites = new GMFrameAnimationPositionSprite[len];
					for(int i=0; i<len; i++){
						positionSprites[i] = positionSpriteFactory.createSprite(positionIds[i]);
					}
				}
			}
		}
	}

	//通过 positionElementName 名称，在所有部位元素中，获取参数指定的那个部位元素
	private GMFrameAnimationPositionElement getPositionElement(String name){
		GMFrameAnimationPositionElement element = null;
		// The element is looked up by name in the global manager, and only once an actor exists
		// and position sprites were built.
		if(actor!=null && positionSprites != null){
			GMFrameAnimationPositionManager positionManager = GMFrameAnimationPositionManager.getInstance();
			element = positionManager.getPositionElement(name);
		}
		return element;
	}
	
	//通过 positionSpriteName 名称，在所有的部位对象中，获取参数指定的那个部位对象。
	private GMFrameAnimationPositionSprite getPositionSprite(String name) {
		GMFrameAnimationPositionElement positionElement = getPositionElement(name);
		if(positionElement != null){
			for (int i=0; i<positionSprites.length; i++) {
				GMFrameAnimationPositionSprite positionSprite = positionSprites[i];
				// Matches the element's position id to a sprite id; the first match wins.
				if (positionElement.getPositionID() == positionSprite.getId()) {
					return positionSprite;
				}
			}
			return null;
		} else {
			return null;
		}
		
	}
		
	//至于正在加载状态
	public void loadingPositionSprite(String name){
		GMFrameAnimationPositionElement positionElement = getPositionElement(name);
		if(positionElement != null){
			// Both the element and a sprite with its position id must exist. The sprite then gets
			// its own animation named by the element, is marked loading and copies this sprite's
			// current flips.
			GMFrameAnimationPositionSprite positionSprite = getPositionSprite(name);
			if(positionSprite != null){	
				GMAnimation animation = createAnimation(positionElement.getAnimationName());
				positionSprite.setAnimation(animation);
				positionSprite.setLoading(true);		
				positionSprite.setFlipX(isFlipX());
				positionSprite.setFlipY(isFlipY());
			}
		}
	}
	
	// 把positionSprite 的正在加载状态 设置为false. 并把positionSprite的x y 等位置信息设置为 positionElement的状态信息。
	public GMFrameAnimationPositionSprite unloadingPositionSprite(String elementName){
		GMFrameAnimationPositionSprite positionSprite = getPositionSprite(elementName);
		// Returns null when no sprite matches the name or the sprite is not loading.
		if(positionSprite != null && positionSprite.isLoading()){
			GMFrame frame = actor.getCurrentFrame();
			// The current frame's offset and angle for this sprite's position id.
			GMFramePositionElement framePositionElement = frame.getPositionElement(positionSprite.getId());
			
			/* 如果把 图像拉伸后， x y  等向量会不会反向？ */		
			float dstX = getX();
			float dstY = getY();
			float rotateAngle = framePositionElement.getAngle();
			if(positionSprite.isFlipX()){
				dstX -= framePositionElement.getX();
				rotateAngle = -framePositionElement.getAngle();
			}else{
				dstX += framePositionElement.getX();
			}
			if(positionSprite.isFlipY()){
				dstY -= framePositionElement.getY();
				// With both flips set, the angle is negated once, not twice, so it stays at minus
				// the frame angle.
				rotateAngle = -framePositionElement.getAngle();
			}else{
				dstY += framePositionElement.getY();
			}
			
			positionSprite.setPosition(dstX, dstY);
			positionSprite.setAngle(rotateAngle);
			positionSprite.setLoading(false);
		}else{
			positionSprite = null;
		}
		return positionSprite;
	}
	
	/**
	 * Clears the loading flag on every sprite but does not move any of them.
	 */
	public void unlodingPositionSprites(){
		if(positionSprites != null){
			for(int i=0; i<positionSprites.length; i++){
				GMFrameAnimationPositionSprite positionSprite = positionSprites[i];
				if(positionSprite != null){
					positionSprite.setLoading(false);
				}
			}
		}
	}
	
	public void setActor(GMActor actor) {
		this.actor = actor;
	}

	public GMActor getActor() {
		return actor;
	}
	
	public int getActionId(String actionName) {
		GMAnimationManager animationManager = GMAnimationManager.getInstance();
		// Asks the manager for the animation by animationId on each call, so initAnimation or
		// setAnimation must have set the id.
		GMAnimation animation = animationManager.create(animationId);
		return animation.getActionIdByName(actionName);
	}
	
	public UPRect getDefaultVisableBox(){
		// The largest visible rect of action 0, or null when the actor has no actions; the actor
		// must exist.
		return actor.isHaveActions() ? actor.getMaxVisableRect(0) : null;
	}
	
	// ----- _action
	public boolean isValidActionId(String actionId) {
		// True unless the id is null or empty.
		return ((actionId == null || "".equals(actionId)) == false);
	}
	
	public void setDataId(String dataId){
		this.dataId = dataId;
	}
	
	public String getDataId(){
		return this.dataId;
	}
	
	public GMActor actor() {
		return actor;
	}
	
	public void set_action(int action) {
		this.action = action;
	}
	
	public void set_mutil_action(int action) {
		// Example: with action at 1, set_mutil_action(2) makes it 3, and then both isAction(1) and
		// isAction(2) are true.
		this.action |= action;
	}
	
	public boolean isAction(int action) {
		// True when any of the given bits is set.
		return (this.action & action) != 0;
	}
	
	public int action() {
		return action;
	}
		
	// ------- animation
	public short getBoxCount(int type){
		return actor == null ? 0 : actor.getBoxCount(type);
	}
	
	public short[] getBox(int type, int boxIndex){
		return actor == null ? null : actor.getBox(type, boxIndex);
	}
	
	/**
	 * Sets both flips on every non-null position sprite.
	 */
	private void setPositionSpritesFlipX(boolean isFlipX, boolean isFlipY) {
		if (positionSprites != null) {
			for(int i=0; i<positionSprites.length; i++){
				GMFrameAnimationPositionSprite positionSprite = positionSprites[i];
				if(positionSprite != null) {
					positionSprite.setFlipX(isFlipX);
					positionSprite.setFlipY(isFlipY);
					
				}
			}
		}
	}
	
	public void setFlipX(boolean isFlipX) {
		if (actor != null) {
			actor.setFlipX(isFlipX);
			// Passes the actor's current Y flip so that only X changes; nothing happens without an
			// actor.
			setPositionSpritesFlipX(isFlipX, isFlipY());
		}
	}
	
	public void setFlipY(boolean isFlipY) {
		if (actor != null) {
			actor.setFlipY(isFlipY);
			setPositionSpritesFlipX(isFlipX(), isFlipY);	
		}
	}
	
	public boolean isFlipX() {
		// This and the delegating methods below need a non-null actor.
		return actor.isFlipX();
	}
	
	public boolean isFlipY() {
		return actor.isFlipY();
	}

	public boolean isInVisualField() {
		return true;
	}
	
	
	public boolean isPlaying(){
		return actor.isPlaying();
	}
	
	public boolean isActionOver(){
		return actor.isActionOver();
	}
	
	public boolean isCurrentActionIdx(int action_idx){
		return actor.isCurrentActionIndex(action_idx);
	}

	public int getCurrentActionIdx() {
		return actor.getCurrentActionIndex();
	}
	
	public void playAnimation(int actionIndex, int loopOffSet) {
		actor.play(actionIndex, loopOffSet);
		// Also plays the matching action on each position sprite; the three-argument overload
		// below does not.
		changePositionSpritesAnimation(loopOffSet, false);
	}
	
	public void playAnimation(int actionIndex, int loopOffSet, boolean isReplay) {
		actor.play(actionIndex, loopOffSet, isReplay);
	}
	
	/**
	 * For each position sprite with an animation, takes the action name the main actor gives to
	 * that position id, finds that name's id in the sprite's own animation and plays it with the
	 * same loop offset.
	 */
	private void changePositionSpritesAnimation(int loopOffSet, boolean isSynchronize){
		if (positionSprites != null) {
			for (int i=0; i<positionSprites.length; i++) {
				GMFrameAnimationPositionSprite positionSprite = positionSprites[i];
				GMAnimation animation = positionSprite.getAnimation();
				if (animation != null) {
					int positionId = positionSprite.getId();
					String actionName = actor.getActionNameInPosition(positionId);
					if (actionName != null) {
						int actId = animation.getActionIdByName(actionName);
						GMActor positionActor = positionSprite.getActor();
						positionActor.play(actId, loopOffSet);						
					}
				}
			}
		}
	}
	
	public int getCurrentFrameIndex() {
		return actor.getCurrentFrameIndex();
	}
	
	public void setFrame(int frame) {
		actor.setFrame(frame);
	}
	
	private void increasePositionSpritesDelay(int delay, boolean isSynchronize) {
		if (positionSprites != null) {
			for (int i=0; i<positionSprites.length; i++) {
				GMFrameAnimationPositionSprite positionSprite = positionSprites[i];
				GMAnimation animation = positionSprite.getAnimation();
				if (animation != null) {
					int positionId = positionSprite.getId();
					// Only position sprites that the main actor gives an action name receive the
					// extra delay.
					String actionName = actor.getActionNameInPosition(positionId);
					if (actionName != null) {
						GMActor positionActor = positionSprite.getActor();
						positionActor.increaseFrameDelay(delay);						
					}
				}
			}
		}
	}
	
	public void increaseFrameDelay(int delay) {
		if (actor != null) {
			actor.increaseFrameDelay(delay);
			increasePositionSpritesDelay(delay, false);
		}
	}
	
	public float getScale() {
		return scale;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	private void postionsUpdate() {
		if (positionSprites != null) {
			for (int i=0; i<positionSprites.length; i++) {
				GMFrameAnimationPositionSprite positionSprite = positionSprites[i];
				if (positionSprite != null) {
					positionSprite.update();
				}
			}
		}
	}

	@Override
	public void update(){
		// The main actor is advanced before the position sprites.
		if(actor != null){
			actor.update();
		}
		postionsUpdate();
	}
	
	@Override
	public void draw(UPGraphics g){
		if(actor != null){
			// The layer has already translated to the sprite's position, so the actor draws at
			// 0,0.
			g.setScale(scale);
			actor.draw(g, 0, 0, positionSprites);
		}
	}
	
	public void draw(UPGraphics g, int x, int y) {	
		if(actor != null){
			actor.draw(g, x, y, positionSprites);
		}
	}
	
	public void draw(UPGraphics g, float angle) {
		if(actor != null){
			actor.draw(g, 0, 0, angle, positionSprites);
		}
	}

	public void draw(UPGraphics g, int x, int y, int angle, boolean isFlipXByScreen, boolean isFlipYByScreen) {
		if(actor != null){
			actor.draw(g, x, y, angle, isFlipXByScreen, isFlipYByScreen, positionSprites);			
		}
	}
}
