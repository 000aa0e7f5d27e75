/*
 * Draws one row of the achievement menu for an STGAchievementData: a background frame, the reward
 * number, a clipped progress bar with a star at its end, and a finished mark for completed items.
 * refresh recomputes the bar width from the current and maximum values. draw only reads the width
 * cached by refresh.
 */
package gameengine.application.stg.achievement;

import gameengine.jvhe.gameclass.stg.config.AnimationConfig;
import gameengine.jvhe.gameclass.stg.data.achievement.STGAchievementData;
import gameengine.jvhe.gameclass.stg.res.Res;
import gameengine.jvhe.gameengine.GESprite;
import gameengine.jvhe.gameengine.gm.frameanimation.GMAnimation;
import gameengine.jvhe.gameengine.gm.frameanimation.GMAnimationManager;
import gameengine.jvhe.unifyplatform.UPGraphics;

public class STGAchievementMenuCell extends GESprite {

	private GMAnimation   	Perform;
	private GMAnimation     exp_bar;
	private STGAchievementData cellData;
	private GESprite itemback;
	private GMAnimation   exp_icon;
	private int m_exp_clip_w;
	private static final int PERFORM_POS_X = 2;
	private static final int PERFORM_POS_Y = - 37;
	private static final int REWARD_POS_X  = 131;
	private static final int REWARD_POS_Y  = -1;
	private static final int CLIP_BAR_X    = -111;
	private static final int CLIP_BAR_Y    = 24;
	private static final int EXP_BAR_HEIGHT = 6;
	private static final int EXP_BAR_WIDTH = 218;
	
	public STGAchievementMenuCell(STGAchievementData data){
		super();
		cellData = data;
		itemback = new GESprite();
		itemback.initAnimation("Achievement");
		itemback.playAnimation(itemback.getActionId(cellData.getTipFrame()),0);	
		Perform = GMAnimationManager.getInstance().create("Achievement");
		exp_bar = GMAnimationManager.getInstance().create("Achievement");
		exp_icon = GMAnimationManager.getInstance().create("Achievement");
		refresh();
	}
	
	public void refresh(){
		if(cellData.getType() == 7 ||
				cellData.getType() == 3 ){
			cellData.resetData();
		}
		// 按当前值占最大值的百分比计算进度条宽度
		float percent = cellData.getMaxValue() / 100.0f;
		// The width is current/max scaled to the 218-pixel bar. For example, max 50 and current 20
		// give a percent of 40, and 40 × 2.18 = 87.2 is truncated to 87. Completed items are
		// forced to the full 218.
		percent = cellData.getCurrentValue()/percent;
		this.m_exp_clip_w = (int)(percent * 2.18f);
		if(cellData.isPerform()){
			m_exp_clip_w = 218;
		}
	}
	
	public void update() {
		super.update();
	}

	public void draw(UPGraphics g) {
		itemback.draw(g);
		// Single-digit rewards shift 7 right and rewards over 99 shift 6 left, so numbers with
		// different digit counts stay aligned.
		int offsetx = 0;
		if(cellData.getReward() < 10){
			offsetx = 7;
		}else if(cellData.getReward() > 99){
			offsetx = -6;
		}
		Res.achievementNumber.draw(g, cellData.getReward(), REWARD_POS_X + offsetx, REWARD_POS_Y);
		g.push();
		// The clip limits the bar module to m_exp_clip_w pixels, and push/pop keep the clip from
		// affecting later drawing.
		g.clipRect(CLIP_BAR_X, CLIP_BAR_Y, this.m_exp_clip_w, EXP_BAR_HEIGHT);
		exp_bar.drawStaticModule(g, AnimationConfig.MODULE_ID_ACHIEVEMENT_EXP_BAR, CLIP_BAR_X, CLIP_BAR_Y, 0);
		g.pop();
		// The star is placed at the bar's current end, because the bar starts at X -111
		// (CLIP_BAR_X).
		exp_icon.drawStaticModule(g, AnimationConfig.MODULE_ID_ACHIEVEMENT_STAR_1, m_exp_clip_w - 111, 24.0f + 4, 3);
		if(cellData.isPerform()){
			Perform.drawStaticModule(g, AnimationConfig.MODULE_ID_ACHIEVEMENT_FINISH, PERFORM_POS_X, PERFORM_POS_Y,0);
		}
	}

	/**
	 * 释放资源
	 */
	public void free(){
		super.free();
		this.cellData = null;
		this.itemback.free();
		this.itemback = null;
	}
}
