/*
 * Base UI control that pairs a view rectangle with an optional animated actor, built from an
 * animation id through GMAnimationManager. It keeps an action bitmask, a selection flag set by the
 * form's touch handlers, and a data id. update and draw reach the actor only when one exists. The
 * flip, box, play, frame and current-action methods call the actor directly, so initAnimation (or
 * the id constructor) must have run first.
 */
package gameengine.jvhe.gameengine.gm.ui;

import gameengine.jvhe.gameengine.gm.frameanimation.GMActor;
import gameengine.jvhe.gameengine.gm.frameanimation.GMAnimation;
import gameengine.jvhe.gameengine.gm.frameanimation.GMAnimationManager;
import gameengine.jvhe.unifyplatform.UPGraphics;
import gameengine.jvhe.unifyplatform.touch.UPTouchEvent;

public class GMControl extends GEView {

	/**
	 * 角色动画实体
	 */
	protected GMActor actor;

	/**
	 * 获得当前模型
	 * 
	 * @return
	 */
	public GMActor getActor() {

		return actor;
	}

	/** 当前动作 bitflag */
	protected int action;

	public static final int ACTION_NONE = 0;

	/**
	 * 动画模型ID
	 */
	public String animationId;

	protected String dataId;

	/**
	 * 当前是否被选择
	 */
	protected boolean isSelected;

	public GMControl() {

		this.actor = null;
		action = ACTION_NONE;

		this.enable();
	}

	/**
	 * Unlike the no-argument constructor, this one builds the actor at once, so actor-dependent
	 * calls are usable right after construction.
	 */
	public GMControl(String animation_id) {

		actor = null;
		action = ACTION_NONE;
		this.enable();

		this.initAnimation(animation_id);

	}

	public void free() {

		super.unable();
	}

	/**
	 * Replaces any earlier actor, and stores the id so that getActionId can find the same
	 * animation later.
	 */
	public void initAnimation(String animationId) {

		this.animationId = animationId;
		GMAnimation animation = GMAnimationManager.getInstance().create(
				animationId);
		this.actor = new GMActor(animation);

	}

	/**
	 * 获取动作的id
	 * 
	 * @param actionName
	 *            动作名
	 * @return
	 */
	public int getActionId(String actionName) {

		// Looks up the animation by the stored id rather than asking the actor, so animationId
		// must already be set.
		GMAnimation animation = GMAnimationManager.getInstance().create(
				this.animationId);
		return animation.getActionIdByName(actionName);

	}

	public void setDataId(String dataId) {

		this.dataId = dataId;
	}

	public String getDataId() {

		return this.dataId;
	}

	/*
	 * 获得动画实体
	 */
	public GMActor actor() {

		return actor;
	}

	public void set_action(int action) {

		this.action = action;
	}

	/**
	 * ORs the bits into the current mask: 0b01 followed by set_mutil_action(0b10) gives 0b11.
	 * set_action overwrites the mask instead.
	 */
	public void set_mutil_action(int action) {

		this.action |= action;
	}

	/**
	 * True if any given bit is set: with a mask of 0b11, isAction(0b10) is true, and
	 * isAction(ACTION_NONE) is always false.
	 */
	public boolean isAction(int action) {

		return (this.action & action) != 0;
	}

	public int action() {

		return this.action;
	}

	/**
	 * Delegates to the actor with no null check, so it needs an initialised animation.
	 */
	public short[] getBox(int type, int collide_box_index) {

		return actor.getBox(type, collide_box_index);

	}

	public void setFlipX(boolean isFlipX) {

		this.actor.setFlipX(isFlipX);

	}

	public boolean isFlipX() {

		return this.actor.isFlipX();
	}

	public boolean isFlipY() {

		return this.actor.isFlipY();
	}

	public void setFlipY(boolean isFlipY) {

		this.actor.setFlipY(isFlipY);

	}

	/**
	 * @return 是否是角色的可见视野
	 */
	public boolean isInVisualField() {
		return true;
	}

	public boolean isPlaying() {

		return this.actor.isPlaying();
	}

	public boolean isCurrentActionIdx(int action_idx) {

		return this.actor.isCurrentActionIndex(action_idx);
	}

	public int getCurrentActionIdx() {

		return this.actor.getCurrentActionIndex();
	}

	/**
	 * 
	 * playAnimation 播放动画.
	 * 
	 * @param action_index
	 *            动作索引
	 * @param loopOffSet
	 *            偏移
	 */
	public void playAnimation(int action_index, int loopOffSet) {

		this.actor.play(action_index, loopOffSet);
	}

	/**
	 * 设置当前帧
	 * 
	 * @param frame
	 */
	public void setFrame(int frame) {

		this.actor.setFrame(frame);
	}

	/**
	 * 
	 * playAnimation 播放动画.
	 * 
	 * @param action_index
	 *            动作索引
	 * @param loopOffSet
	 *            偏移
	 * @param is_replay
	 *            从头播放
	 */
	public void playAnimation(int action_index, int loopOffSet,
			boolean is_replay) {

		this.actor.play(action_index, loopOffSet, is_replay);

	}

	public void update() {

		if (actor != null)
			actor.update();
	}

	/**
	 * The background is painted first and the actor at offset (0,0) after it, so the actor appears
	 * on top.
	 */
	public void draw(UPGraphics g) {

		super.draw(g);

		if (actor != null)
			actor.draw(g, 0, 0);
	}

	/**
	 * This rotated variant draws only the actor and skips the background image.
	 */
	public void draw(UPGraphics g, int angle) {

		if (actor != null)
			actor.draw(g, 0, 0, angle);

	}

	/**
	 * This only records the flag; subclasses such as GMButton read it when drawing.
	 */
	public void onSelect(boolean isSelected) {

		this.isSelected = isSelected;

	}

	public void onPress(UPTouchEvent e) {

	}
}
