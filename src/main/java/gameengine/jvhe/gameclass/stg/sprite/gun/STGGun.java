/*
 * Gun unit that fires bullet formations on a timer. Each shoot call advances a frame counter, and
 * when the counter reaches bulletMaxInterval the gun loads the current formation and starts its
 * wave. It then moves to the next formation entry and its interval, wrapping back to the first
 * entry.
 */
package gameengine.jvhe.gameclass.stg.sprite.gun;

import gameengine.jvhe.gameclass.stg.data.sprite.airplane.enemy.STGFormationData;
import gameengine.jvhe.gameclass.stg.data.sprite.airplane.gun.STGGunData;
import gameengine.jvhe.gameclass.stg.sprite.STGUnit;
import gameengine.jvhe.unifyplatform.UPGraphics;

import toolset.java.IntegerMathTools;

public class STGGun extends STGUnit {

	protected STGGunData data;
	/**与初始interval相差的随机数*/
	protected int randomInterval;
	/**时间差随机范围*/
	protected int intervalVar;
	/**是否播放击中效果*/
    protected boolean isShowHurtEffect;
    
    private int formationIndex = 0;
    
    /**
     * 初始化子弹最大发射间隔
     * @param interval 初始间隔
     * @param intervalVar 与初始 间隔的差值
     */
    public void initBulletMaxInterval(int interval, int intervalVar)
    {
        // The wait is interval plus IntegerMathTools.Random(intervalVar), drawn again at every
        // volley.
        randomInterval = IntegerMathTools.Random(intervalVar);
        bulletMaxInterval = randomInterval + interval;
    }
    
    /**
     * 恢复击中效果的颜色
     * @param g
     */
	public void restoreHurtEffect(UPGraphics g) {
        g.setColor(0xFFFFFF);
        isShowHurtEffect = false;
    }
	
	/**
	 * 初始化发射数据
	 */
	@Override
	public void initShootData()
	{
		super.initShootData();
		formationIndex = 0;
	}
	
	/**
	 * 发射子弹(炮弹)
	 * @return 是否有发射
	 */
	@Override
	 public boolean shoot() {
	    boolean isShoot = false;

	    // Only equality ends the wait, so bulletInterval must start at or below bulletMaxInterval.
	    if(bulletInterval == bulletMaxInterval){
	    	
	    	setFormation(data.getFormationId(formationIndex));
	    	
	    	// A formation is created only when none is cached or its id differs, so repeating one
	    	// formation reuses the same object.
	    	if (formation == null || !formation.getId().equals(formationId)) {
				formation = gameLayer.creatFormation(formationId);
			}
	    	formation.init();
	    	wave = formation.getWave();
	    	 
	        bulletInterval = 0;
	        
	        formationIndex++;
	        
	        STGFormationData formationData;
	    	if(formationIndex <  data.getFormationMaxCount())
	    	{
	    		formationData = data.getFormationData(formationIndex);
	    	}
	    	else
	    	{
	    		formationData = data.getFormationData(0);
	    		formationIndex = 0;
	    	}
	        
	        formationId = formationData.getFormationId();

	        initBulletMaxInterval(formationData.getInterval(), formationData.getIntervalVar());
	    } else {
	        bulletInterval++;
	    }

	    // wave drops once per call, and generate runs while it stays at 0 or above, so a wave of 3
	    // fires on the volley call and on the next two calls.
	    wave--;
	    if (wave >= 0) {

	        formation.generate(bulletPool, isEnemy, getX(), getY());
	        isShoot = true;
	    }

	    return isShoot;
	}
	
}
