/*
 * Fires a horizontal row of bullets centred on x, all at one fixed angle, using settings that init
 * reads from line formation data. In the arrow branch each bullet's y is lifted by an offset that
 * grows toward the middle index. The other branch keeps every bullet at y. Both branches stop as
 * soon as the pool returns null.
 */
package gameengine.jvhe.gameclass.stg.formation;

import gameengine.jvhe.gameclass.stg.data.STGData;
import gameengine.jvhe.gameclass.stg.data.formations.STGFormationLineData;
import gameengine.jvhe.gameclass.stg.sprite.bullet.STGBullet;
import gameengine.jvhe.gameclass.stg.sprite.bullet.STGBulletPool;

public class STGLineFormation extends STGFormation
{
    /**
     * Vertical distance between neighbouring ranks of the arrow, in the same units as x and y.
     */
    private static final int Y_STEP = 10;

    private int number;
    private int step;

    private int angle;
    private String type;
    private int level;


    private boolean isLine = false;

    public STGLineFormation(String id)
    {
        super(id);
    }

    @Override
    public void init()
    {
        STGFormationLineData data = (STGFormationLineData) STGData.getInstance().getFormationsData(id);
        bulletId = data.getBulletId();
        number = data.getNumber();
        wave = data.getWave();
        step = data.getStep();
        angle = data.getAngle();
        type = data.getType();
        level = data.getLevel();
    }

    @Override
    public void generate(STGBulletPool bulletPool, boolean isEnemy, float x, float y)
    {
        if (bulletPool == null)
            return;

        if (isLine == false)
        {
            // Arrow shape: bullets are pushed back further the closer they are to the middle
            int[] ys = new int[number];
            for (int i = 0; i < number; i++)
            {
                ys[i] = 0;
            }

            // The front half, including the middle index when number is odd, climbs by Y_STEP per
            // index.
            for (int i = 0; i < (number + 1) / 2; i++)
            {
                ys[i] = i * Y_STEP;
            }

            // The back half mirrors the front half down to 0 at the last index, stopping above the
            // middle so the first loop's middle value stays; number 5 gives 0, 10, 20, 10, 0 and
            // number 4 gives 0, 10, 10, 0.
            for (int i = number - 1; i > (number - 1) / 2; i--)
            {
                ys[i] = (number - 1 - i) * Y_STEP;
            }

            for (int i = 0; i < number; i++)
            {
                STGBullet bullet = bulletPool.getElement();
                if (bullet == null)
                    return;
                bullet.enable();
                bullet.init(bulletId);
                // (number - 1) * step / 2 uses int division, so the row is exactly centred only
                // when that product is even; with number 5, step 20 and x 100, the x positions are
                // 60, 80, 100, 120 and 140.
                bullet.setX(x - (number - 1) * step / 2 + step * i);
                // Subtracting the offset gives the middle bullets the smallest y.
                bullet.setY(y - ys[i]);
                bullet.set_z(isEnemy);
                bullet.setAngle(angle);
            }
        } else
        {
            for (int i = 0; i < number; i++)
            {
                STGBullet bullet = bulletPool.getElement();
                if (bullet == null)
                    return;
                bullet.enable();
                bullet.init(bulletId);
                bullet.setX(x - (number - 1) * step / 2 + step * i);
                bullet.setY(y);
                bullet.set_z(isEnemy);
                bullet.setAngle(angle);
            }
        }
    }

    public String getType()
    {
        return type;
    }

    public int getLevel()
    {
        return level;
    }
}
