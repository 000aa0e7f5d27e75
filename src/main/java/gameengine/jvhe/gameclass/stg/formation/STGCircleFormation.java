/*
 * Fires a ring or fan of bullets from one point, using the bullet id, count, angles, wave, type
 * and level that init reads from circle formation data. generate relies on those loaded values:
 * before init, count is 0 and nothing is fired. Each bullet is taken from the pool, placed at (x,
 * y) with the side flag, and given an angle between beginAngle and overAngle.
 */
package gameengine.jvhe.gameclass.stg.formation;

import gameengine.jvhe.gameclass.stg.data.STGData;
import gameengine.jvhe.gameclass.stg.data.formations.STGFormationCircleData;
import gameengine.jvhe.gameclass.stg.sprite.bullet.STGBullet;
import gameengine.jvhe.gameclass.stg.sprite.bullet.STGBulletPool;

import toolset.java.CDebugTools;

public class STGCircleFormation extends STGFormation
{
    public int count;
    public float beginAngle;
    public float overAngle;
    public String type;
    public int level;

    public STGCircleFormation(String id)
    {
        super(id);
    }

    public void init()
    {
        // The cast assumes the data stored under this id is circle data; any other kind throws
        // ClassCastException.
        STGFormationCircleData data = (STGFormationCircleData) STGData.getInstance().getFormationsData(id);
        bulletId = data.getBulletId();
        count = data.getNumber();
        wave = data.getWave();
        beginAngle = data.getBeginAngle();
        overAngle = data.getOverAngle();
        type = data.getType();
        level = data.getLevel();
    }

    public void generate( STGBulletPool bulletPool, boolean isEnemy, float x, float y )
    {
        if (bulletPool != null)
        {
            // Zero or negative count fires nothing; an arc with count 1 fires its single bullet
            // at beginAngle.
            for (int i = 0; i < count; i++)
            {
                // An empty pool ends the volley; bullets already fired stay.
                STGBullet bullet = bulletPool.getElement();
                if (bullet == null)
                    return;
                bullet.enable();
                bullet.init(bulletId);
                bullet.setX(x);
                bullet.setY(y);
                bullet.set_z(isEnemy);
                // A full circle spreads over count slots, an arc over count - 1 gaps
                if (beginAngle == overAngle % 360)
                    bullet.setAngle(beginAngle + (overAngle - beginAngle) * i / count);
                else
                    bullet.setAngle(beginAngle + (overAngle - beginAngle) * i / Math.max(count - 1, 1));
                // For example, begin 0 and over 360 match because 360 % 360 is 0, so four bullets
                // get 0, 90, 180 and 270; begin 0 and over 90 form an arc, giving 0, 30, 60 and
                // 90.
                CDebugTools.println("bullet.angle..." + bullet.getAngle());
            }
        }
    }

    public int getWave()
    {
        return wave;
    }

    /**
     * Overrides the base default of an empty string with the type from data, which stays null
     * until init runs.
     */
    public String getType()
    {
        return type;
    }

    public int getLevel()
    {
        return level;
    }
}
