/*
 * Per-actor playback state over a GMAnimation that several actors can share: the chosen action,
 * frame, delay ticks, remaining loops, flip flags and a cached visible rectangle. play picks the
 * action and loop count, and update advances one tick each call, either forward or in reverse.
 * draw, getBox and the other queries pass the current action, frame and flips through to the
 * animation. Each row of the animation's action data holds pairs: even slots are frame indices and
 * odd slots are delay ticks.
 */
package gameengine.jvhe.gameengine.gm.frameanimation;

import gameengine.jvhe.gameengine.gm.frameanimation.position.GMFrameAnimationPositionSprite;
import gameengine.jvhe.unifyplatform.UPDebugTools;
import gameengine.jvhe.unifyplatform.UPGraphics;

import toolset.java.CDebugTools;
import toolset.java.math.geometry.shape.UPRect;

/**
 * 每一个游戏精灵被认为是一个GMActor，一个GMAnimation上面可以创建若干个GMActor。一个GMActor的创建必须要依赖于一个GMAnimation，一个GMAnimation可以创建任意多个GMActor
 *
 *
 */
public class GMActor {
	/**
	 * Number of flip variants, one for each of the four index constants below.
	 */
	public static final int VISABLE_BOXS_NUM = 4;
	/**
	 * Multiplier applied to frame delays in the update methods. At 1, delays count update calls
	 * directly.
	 */
	private static final int SCALE = 1;

	private static final int VISABLE_NONE_FLIP_INDEX = 0;
	private static final int VISABLE_FLIP_ALL_INDEX = 1;
	private static final int VISABLE_FLIPX_INDEX = 2;
	private static final int VISABLE_FLIPY_INDEX = 3;

	/**
	 * delayCount counts ticks spent on the current frame. increaseDelay adds extra ticks to that
	 * frame. setFrame clears both.
	 */
	private int delayCount;
	private int increaseDelay;
	private int currentFrameIndex;
	private int currentActionIndex;
	/**
	 * 单个循环前的偏移量
	 */
	private int preLoopOffset;
	/**
	 * Remaining loops: a positive value counts down, -1 never reaches 0 because only positive
	 * values are decremented, and 0 means no looping. preLoopOffset keeps the last requested
	 * count, so play can tell a new request from a repeated one.
	 */
	private int loopOffset;
	private boolean isPlaying;
	private boolean isActionOver;
	private GMAnimation animation;
	private boolean isOrdinal;
	private boolean isFlipX;
	private boolean isFlipY;
	private UPRect maxVisableRect;

	public GMActor() {
		this.delayCount = 0;
		this.increaseDelay = 0;
		this.currentFrameIndex = 0;
		// Index -1 means no action has been chosen yet. The update methods then do nothing and
		// updateMaxVisableRect skips its refresh.
		this.currentActionIndex = -1;
		this.preLoopOffset = 0;
		this.loopOffset = 0;
		this.isPlaying = false;
		this.isActionOver = false;
		this.isOrdinal = true;
		this.isFlipX = false;
		this.isFlipY = false;
		this.maxVisableRect = null;
	}

	/**
	 * Same defaults as the no-argument constructor, with the animation attached. The other methods
	 * dereference the animation, so it must be set before use.
	 */
	public GMActor(GMAnimation animation) {
		this.delayCount = 0;
		this.increaseDelay = 0;
		this.currentFrameIndex = 0;
		this.currentActionIndex = -1;
		this.preLoopOffset = 0;
		this.loopOffset = 0;
		this.isPlaying = false;
		this.isActionOver = false;
		this.isOrdinal = true;
		this.isFlipX = false;
		this.isFlipY = false;
		this.maxVisableRect = null;
		this.animation = animation;
	}

	/**
	 * 是否有动作
	 *
	 * @return 是否有动作
	 */
	public boolean isHaveActions() {
		return this.animation.getActionCount() > 0;
	}

	public void setAnimation(GMAnimation animation) {
		this.animation = animation;
	}

	public GMAnimation getAnimation() {
		return this.animation;
	}

	public void setLoopOffset(int val) {
		this.loopOffset = val;
	}

	public boolean isFlipX() {
		return this.isFlipX;
	}

	public void setFlipX(boolean isFlipX) {
		this.isFlipX = isFlipX;
		// Passing -1 refreshes the cached rectangle for the current action under the new flip
		// state.
		updateMaxVisableRect(-1);
	}

	public boolean isFlipY() {
		return this.isFlipY;
	}

	public void setFlipY(boolean isFilpY) {
		this.isFlipY = isFilpY;
		updateMaxVisableRect(-1);
	}

	public boolean isCurrentActionIndex(int ActionIdx) {
		// Only the low 16 bits are compared and the tag is not checked, unlike getActionIndex.
		return this.currentActionIndex == (ActionIdx & 0xFFFF);
	}

	public int getCurrentActionIndex() {
		return this.currentActionIndex;
	}

	/**
	 * 检查动作ID
	 *
	 * @param actionId 动作ID
	 * @return 是否为有效的动作ID
	 */
	private boolean checkActionIdTag(int actionId) {
		boolean isValid = true;
		// The bits from 24 upward must equal ACTION_ID_TAG. Any other id is logged and rejected.
		if (actionId >> 24 != GMAnimationConst.ACTION_ID_TAG) {
			// 尚未找到正确的动作Id
			CDebugTools.println("This is not valid action!!!!!");
			isValid = false;
		}
		return isValid;
	}

	/**
	 * 获取动作资源下标
	 *
	 * @param actionId 动作ID
	 * @return -1时表示动作id无效，其他时间则是正常动作资源下标
	 */
	public int getActionIndex(int actionId) {
		int tmp = -1;
		if (this.checkActionIdTag(actionId)) {
			// The resource index is the low 16 bits. Bits 16 to 23 are ignored.
			tmp = actionId & 0xFFFF;
		}
		return tmp;
	}

	/**
	 * 获取动作中，最小的碰撞Y轴（用于排列层次关系）
	 *
	 * @param action 动作ID
	 * @return 碰撞Y轴
	 */
	public int getActionMinY(int action) {
		int frameCount = this.animation.getFrameCount(action);
		short[][] actionData = this.animation.getActionData();
		int allY = 0;
		for (int i = 0; i < frameCount; ++i) {
			// The even slot of each pair is the frame index. allY starts at 0, so the result is
			// never above 0, and the running minimum is passed on to getFrameMinY.
			int frameIndex = actionData[action][i << 1];
			int y = this.animation.getFrameMinY(frameIndex, allY);
			if (y < allY) {
				allY = y;
			}
		}
		return allY;
	}

	/**
	 * 和GMAnimation的显示层次Index关联
	 * getCurrentActionIndex() 正确的情况下有用
	 */
	public int getVisableBoxIndex() {
		// The mapping is: no flip gives 0, both flips give 1, x only gives 2 and y only gives 3.
		if (this.isFlipX) {
			if (!this.isFlipY) {
				return VISABLE_FLIPX_INDEX;
			} else {
				return VISABLE_FLIP_ALL_INDEX;
			}
		} else if (!this.isFlipX) {
			if (!this.isFlipY) {
				return VISABLE_NONE_FLIP_INDEX;
			} else {
				return VISABLE_FLIPY_INDEX;
			}
		} else {
			return -1;
		}
	}

	public UPRect getMaxVisableRect(int actionIndex) {
		// The rectangle is computed lazily once. Later calls return the cached value whatever
		// actionIndex is passed, until play or a flip setter refreshes it.
		if (this.maxVisableRect == null) {
			updateMaxVisableRect(actionIndex);
		}
		return this.maxVisableRect;
	}

	/**
	 * 播放动作
	 *
	 * @param actionId   动作ID
	 * @param loopOffset 循环数。-1 表示无限循环；0表示没无循环，不会循环。其他正数表示循环次数
	 */
	public void play(int actionId, int loopOffset) {
		play(actionId, loopOffset, false);
	}

	/**
	 * 播放动作
	 *
	 * @param actionId   动作ID
	 * @param loopOffset 循环数。-1 表示无限循环；0表示没无循环，不会循环。其他正数表示循环次数
	 * @param isReplay   是否重播
	 */
	public void play(int actionId, int loopOffset, boolean isReplay) {
		int actionIndex = 0;
		try {
			// An actionId of -1 keeps the current action and only changes the loop or replay
			// state. Any other id must pass the tag check.
			if (actionId != -1) {
				actionIndex = this.getActionIndex(actionId);

				if (actionIndex == -1) {
					// 动作编号错误
					return;
				}
			}
			// Same-action path. A replay rewinds to frame 0. Otherwise, only a finished, stopped
			// action asked for a different loop count is rewound.
			if (actionId == -1 || actionIndex == this.currentActionIndex) {
				// 动画正在播放，需要改变的信息
				if (isReplay) {
					this.isActionOver = false;
					this.isPlaying = true;
					this.setFrame(0);
					this.loopOffset = loopOffset;
				} else {
					if (this.loopOffset == 0) {
						// 当前还不能替换
						if (this.preLoopOffset != loopOffset && !this.isPlaying) {
							// 需要改变播放次数以及重新设置帧
							this.setFrame(0);
						}
					}
				}

				// A non-zero count that differs from the last request restarts playback. Repeating
				// the same count every frame leaves the state as it was. A count of 0 pauses.
				if (loopOffset != 0) {
					// 记录变化
					if (this.preLoopOffset != loopOffset) {
						this.loopOffset = loopOffset;
						this.preLoopOffset = loopOffset;
						this.isPlaying = true;
					}

				} else {
					this.isPlaying = false;
				}
			} else {
				// 新动作
				this.currentActionIndex = actionIndex;

				// A new action with no loops is selected but not played, and the frame index and
				// delay ticks are left as they were.
				if (loopOffset == 0) {
					this.resetActionOver();
				} else {
					this.setActionOver(false);
					this.loopOffset = loopOffset;
					this.preLoopOffset = loopOffset;
					this.setFrame(0);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			updateMaxVisableRect(this.getCurrentActionIndex());
		}

	}

	private void updateMaxVisableRect(int actionIndex) {
		// Here -1 means the current action. If none has been chosen, the cached rectangle stays
		// unchanged.
		if (actionIndex == -1) {
			actionIndex = this.getCurrentActionIndex();
			if (actionIndex == -1) {
				// Actor的动作播放还没有被初始化过
				return;
			}
		}
		maxVisableRect = this.animation.getMaxVisableRect(actionIndex, isFlipX, isFlipY);
	}

	/**
	 * 获取指定位置的动作名字
	 *
	 * @param positionId 位置编号
	 * @return 动作名字
	 */
	public String getActionNameInPosition(int positionId) {
		// Frames are scanned in order and the first non-empty action name at this position wins.
		// The method returns null, logging first, when no name is found, and returns null without
		// logging when no action is set.
		if (this.currentActionIndex != -1) {
			int frameCount = this.animation.getFrameCount(this.currentActionIndex);
			for (int i = 0; i < frameCount; ++i) {
				GMFrame frame = this.animation.getFrame(this.currentActionIndex, i);
				GMFramePositionElement positionElement = frame.getPositionElement(positionId);
				if (positionElement != null) {
					// 拥有位置编号信息
					String pActName = positionElement.getActionName();
					if (pActName != null && !"".equals(pActName)) {
						// 存在动作
						return pActName;
					}
				}
			}
			// 对于此动作不存在此位置的说明
			UPDebugTools.logInformation("Don't have any position!");
		}
		return null;
	}

	/**
	 * 设置动作的帧数
	 *
	 * @param frame 帧数
	 */
	public void setFrame(int frame) {
		// Clearing increaseDelay here means any extra delay applies to one frame only.
		this.currentFrameIndex = frame;
		this.delayCount = 0;
		this.increaseDelay = 0;
	}

	/**
	 * 增加当前帧的时间
	 *
	 * @param increaseDelayVal 增加的时间
	 */
	public void increaseFrameDelay(int increaseDelayVal) {
		// The value replaces any previous extra delay rather than adding to it.
		this.increaseDelay = increaseDelayVal;
	}

	/**
	 * 获取当前动作的帧数量
	 */
	public int getFrameCount() {
		return this.animation.getFrameCount(this.currentActionIndex);
	}

	public int getCurrentFrameIndex() {
		return this.currentFrameIndex;
	}

	public GMFrame getCurrentFrame() {
		return this.animation.getFrame(this.currentActionIndex, this.currentFrameIndex);
	}

	public short getBoxCount(int boxType) {
		return this.animation.getBoxCount(boxType, this.currentActionIndex, this.currentFrameIndex);
	}

	/**
	 * 碰撞盒子的坐标数据 [xmin,ymin,xmax,ymax]
	 *
	 * @return 也许可能会返回null，需要调用者检查返回数据
	 */
	public short[] getBox(int boxType, int index) {
		// Attack boxes are withheld while an extra delay is active, which is one reason callers
		// get null.
		if (this.increaseDelay != 0 && boxType == GMAnimationConst.BOX_TYPE_ATTACK) {
			// 处于停顿状态
			return null;
		}
		return this.animation.getBox(boxType, index, this.currentActionIndex, this.currentFrameIndex, isFlipX, isFlipY);
	}

	/**
	 * 是否正在播放动画
	 */
	public boolean isPlaying() {
		return this.isPlaying;
	}

	/**
	 * 当前动作是否播放完成。当loopOffset为-1时，此值无用，也就是永远为false
	 */
	public boolean isActionOver() {
		return this.isActionOver;
	}

	public void setOrdinal(boolean isOrdinal) {
		this.isOrdinal = isOrdinal;
	}

	public boolean isOrdinal() {
		return this.isOrdinal;
	}

	/**
	 * 暂停动画
	 */
	public void stop() {
		// Loops and preLoopOffset are both set to 0, so a later play of the same action with a
		// non-zero count sees a change and resumes.
		this.isPlaying = false;
		this.isActionOver = true;
		this.loopOffset = 0;
		this.preLoopOffset = 0;
	}

	/**
	 * 以指定循环次数恢复动画，但不修改动画状态
	 * @param cyclesOfLoop 循环范围
	 */
	public void reset(int cyclesOfLoop) {
		// The frame, delay ticks and preLoopOffset are left as they were.
		this.isPlaying = true;
		this.loopOffset = cyclesOfLoop;
	}

	/**
	 * 停止动画
	 */
	private void resetActionOver() {
		this.isPlaying = false;
		this.isActionOver = false;
	}

	private void setActionOver(boolean isActionOver) {
		if (isActionOver) {
			this.isPlaying = false;
			this.isActionOver = true;
		} else {
			this.isPlaying = true;
			this.isActionOver = false;
		}
	}

	/**
	 * 更新规则
	 */
	public void update() {
		if (this.isOrdinal) {
			this.ordinalUpdate();
		} else {
			this.invertedUpdate();
		}
	}

	/**
	 * 检测动作是否结束的结束
	 */
	private void checkActionOver() {
		// isActionOver is cleared unless the actor sits on the frame where the current direction's
		// pass ends with no delay ticks counted. Because it runs right after delayCount is
		// incremented, a wrap's true flag is seen for one tick only.
		if (this.isOrdinal) {
			if (this.currentFrameIndex != 0) {
				this.isActionOver = false;
				return;
			} else if (this.currentFrameIndex == 0) {
				if (this.delayCount > 0) {
					this.isActionOver = false;
					return;
				}
			}
		}
		int frameCount = this.animation.getFrameCount(this.currentActionIndex);
		if (this.currentFrameIndex != frameCount - 1) {
			this.isActionOver = false;
		} else if (this.currentFrameIndex == frameCount - 1) {
			if (this.delayCount > 0) {
				this.isActionOver = false;
			}
		}

	}

	/**
	 * 正序更新规则
	 */
	public void ordinalUpdate() {
		if (this.currentActionIndex != -1) {
			if (this.isPlaying) {
				int frameCount = this.animation.getFrameCount(this.currentActionIndex);
				short[][] actionData = this.animation.getActionData();
				// The frame's duration is its delay slot plus the extra delay, times SCALE. With a
				// delay of 3, a frame entered by advancing is shown for 3 update calls.
				if (this.delayCount < (actionData[this.currentActionIndex][(this.currentFrameIndex << 1) + 1] + this.increaseDelay) * SCALE) {
					// 当前帧数还未完成
					++this.delayCount;

					this.checkActionOver();
				} else {
					// A single-frame action ends after its delay, whatever the loop count.
					if (frameCount == 1) {
						this.setActionOver(true);
					} else {
						// At the last frame a positive count is decremented, and reaching 0 stops
						// on that frame. Example: 2 loops wrap once, then stop. Setting -1 makes
						// the +1 below wrap to frame 0.
						if (this.currentFrameIndex >= frameCount - 1) {
							if (this.loopOffset > 0) {
								--this.loopOffset;

								if (this.loopOffset == 0) {
									this.setActionOver(true);
									return;
								}
							}
							this.isActionOver = true;
							this.currentFrameIndex = -1;
						}
						this.setFrame(this.currentFrameIndex + 1);
						++this.delayCount;
					}
				}
			}
		}

	}

	/**
	 * 逆序更新规则
	 */
	public void invertedUpdate() {
		if (this.currentActionIndex != -1) {
			if (this.isPlaying) {
				int frameCount = this.animation.getFrameCount(this.currentActionIndex);
				short[][] actionData = this.animation.getActionData();
				if (this.delayCount < (actionData[this.currentActionIndex][(this.currentFrameIndex << 1) + 1] + this.increaseDelay) * SCALE) {
					// 当前帧数还未完成
					++this.delayCount;

					this.checkActionOver();
				} else {
					if (frameCount == 1) {
						this.setActionOver(true);
					} else {
						// This mirrors the forward wrap: setting the index to frameCount makes the
						// -1 below land on the last frame.
						if (this.currentFrameIndex <= 0) {
							if (this.loopOffset > 0) {
								--this.loopOffset;

								if (this.loopOffset == 0) {
									this.setActionOver(true);
									return;
								}
							}
							this.isActionOver = true;
							this.currentFrameIndex = frameCount;
						}
						this.setFrame(this.currentFrameIndex - 1);
						++this.delayCount;
					}
				}
			}
		}
	}

	public void draw(UPGraphics g, int originPointX, int originPointY) {
		this.draw(g, originPointX, originPointY, null);
	}

	public void draw(UPGraphics g, int originPointX, int originPointY, float radian) {
		this.draw(g, originPointX, originPointY, radian, null);
	}

	public void draw(UPGraphics g, int originPointX, int originPointY, GMFrameAnimationPositionSprite[] positionSprites) {
		this.draw(g, originPointX, originPointY, 0.0f, false, false, positionSprites);
	}

	public void draw(UPGraphics g, int originPointX, int originPointY, float radian, GMFrameAnimationPositionSprite[] positionSprites) {
		this.draw(g, originPointX, originPointY, radian, false, false, positionSprites);
	}

	/**
	 * Every draw overload ends here. The others default radian to 0 and both screen flips to
	 * false.
	 */
	public void draw(UPGraphics g, int originPointX, int originPointY, float radian, boolean screenIsFlipX, boolean screenIsFlipY, GMFrameAnimationPositionSprite[] positionSprites) {
		this.animation.draw(g, originPointX, originPointY, screenIsFlipX, screenIsFlipY, positionSprites, this.currentActionIndex, this.currentFrameIndex, this.isFlipX, this.isFlipY, radian);
	}

}
