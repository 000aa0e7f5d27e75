/*
 * Chooses which of three actions (straight, tilt left, tilt right) a sprite's actor plays, from
 * subclass tests for leftward or rightward motion. update runs once per frame. It reacts to a new
 * direction at most once every DEFAULT_DELAY frames, either by starting a tilt or by playing the
 * current tilt backwards. It then finishes any queued transition once that reverse playback ends,
 * and last calls updateOver.
 */
package gameengine.jvhe.gameclass.stg.sprite.flyable;

import gameengine.jvhe.gameengine.GESprite;
import gameengine.jvhe.gameengine.gm.frameanimation.GMActor;

public abstract class STGFlyAble {
	protected final static int DEFAULT_DELAY=3;
	/**
	 * 默认向前飞
	 */
	protected final static int STATE_NONE=0;
	/**
	 * 向左过渡到向前
	 */
	protected final static int STATE_LEFT_TO_BACK=1;
	/**
	 * 向右过渡到向前
	 */
	protected final static int STATE_RIGHT_TO_BACK=2;
	/**
	 * 正在向左回正到平飞，之后转向右
	 */
	protected final static int STATE_LEFT_TO_BACK_RIGHT=3;
	/**
	 * 正在向右回正到平飞，之后转向左
	 */
	protected final static int STATE_RIGHT_TO_BACK_LEFT=4;
	
	protected int state=STATE_NONE;
	
	/**
	 * Frames left before a new direction is checked. A change sets it to 3, so the next three
	 * updates only count down, while pending transitions still complete.
	 */
	protected int delay = 0;
	
	/**
	 * 表示方向 -1默认 1平飞 4向左 8向右
	 */
	protected int dir=-1;
	protected GESprite sprite;
	protected int moveActionID,leftActionID,rightActionID;
	
	public STGFlyAble(GESprite sprite,int moveActionID,int leftActionID,int rightActionID)
	{
		this.sprite=sprite;
		this.moveActionID=moveActionID;
		this.leftActionID=leftActionID;
		this.rightActionID=rightActionID;
	}
	
	/**
	 * 重载这个方法，来提供用户与水平线向左偏的判断
	 * @return
	 */
	protected abstract boolean isLeft();
	
	/**
	 * 重载这个方法，来提供用户与水平线向右偏的判断
	 * @return
	 */
	protected abstract boolean isRight();
	
	/**
	 * 留给子类的更新收尾工作
	 */
	protected abstract void updateOver();
	
	public final void update()
	{
		GMActor actor = sprite.getActor();
		if(delay >0)
		{
			delay--;
		}
		else
		{
			if(isLeft())
			{
				if(dir != 4)
				{
					dir=4;
					delay=DEFAULT_DELAY;
					if(actor.isCurrentActionIndex(moveActionID))
					{
						state =STATE_NONE;
						actor.play(leftActionID, 1);
					}
					else if(actor.isCurrentActionIndex(leftActionID))
					{
						state=STATE_NONE;
					}
					else if(actor.isCurrentActionIndex(rightActionID))
					{
						// Already tilted right: the right action runs backwards to level, and
						// STATE_RIGHT_TO_BACK_LEFT starts the left tilt once that playback ends.
						state=STATE_RIGHT_TO_BACK_LEFT;
						actor.setOrdinal(false);
						actor.reset(1);
					}
				}
			}
			else if(isRight())
			{
				if(dir != 8)
				{
					dir=8;
					delay=DEFAULT_DELAY;
					if(actor.isCurrentActionIndex(moveActionID))
					{
						state=STATE_NONE;
						actor.play(rightActionID, 1);
					}
					else if(actor.isCurrentActionIndex(rightActionID))
					{
						state=STATE_NONE;
					}
					else if(actor.isCurrentActionIndex(leftActionID))
					{
						state=STATE_LEFT_TO_BACK_RIGHT;
						actor.setOrdinal(false);
						actor.reset(1);
					}
				}
			}
			else if(dir != 1)
			{
				dir=1;
				delay=DEFAULT_DELAY;
				// Leaving a tilt first plays it backwards to level; the straight action resumes
				// further down once the sprite stops playing.
				if(actor.isCurrentActionIndex(leftActionID))
				{
					state=STATE_LEFT_TO_BACK;
					actor.setOrdinal(false);
					actor.reset(1);
				}
				else if(actor.isCurrentActionIndex(rightActionID))
				{
					state=STATE_RIGHT_TO_BACK;
					actor.setOrdinal(false);
					actor.reset(1);
				}
				else
				{
					state=STATE_NONE;
					actor.play(moveActionID,-1);
					actor.setOrdinal(true);
				}
			}
		}
		if(state==STATE_LEFT_TO_BACK || state == STATE_RIGHT_TO_BACK)
		{
			// isPlaying turning false marks the end of the reversed tilt, so the straight action
			// restarts with its -1 count and forward order.
			if(!sprite.isPlaying())
			{
				actor.play(moveActionID,-1);
				actor.setOrdinal(true);
			}
		}
		else if(state==STATE_RIGHT_TO_BACK_LEFT)
		{
			if(actor.isCurrentActionIndex(rightActionID) && !sprite.isPlaying())
			{
				actor.play(leftActionID, 1);
				actor.setOrdinal(true);
			}
		}
		else if(state==STATE_LEFT_TO_BACK_RIGHT)
		{
			if(actor.isCurrentActionIndex(leftActionID) && !sprite.isPlaying())
			{
				actor.play(rightActionID, 1);
				actor.setOrdinal(true);
			}
		}
		
		this.updateOver();
	}
}
