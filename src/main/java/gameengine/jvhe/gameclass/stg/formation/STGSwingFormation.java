/*
 * Fires number bullets from one point, sweeping their angles from begin_angle to over_angle over
 * the first half of the indexes and back over the rest, using settings that init reads from swing
 * formation data. All angle math is done in int, so fractional steps truncate toward zero. Each
 * bullet also stores its index in interval.
 */
package gameengine.jvhe.gameclass.stg.formation;

import gameengine.jvhe.gameclass.stg.data.STGData;
import gameengine.jvhe.gameclass.stg.data.formations.STGFormationSwingData;
import gameengine.jvhe.gameclass.stg.sprite.bullet.STGBullet;
import gameengine.jvhe.gameclass.stg.sprite.bullet.STGBulletPool;

public class STGSwingFormation extends STGFormation
{
    public int number;
    public int begin_angle;
    public int over_angle;

    public STGSwingFormation( String id )
    {
        super( id );
    }

    public void init()
    {
        STGFormationSwingData data = ( STGFormationSwingData ) STGData.getInstance().getFormationsData( id );
        bulletId = data.getBulletId();
        number = data.getNumber();
        wave = data.getWave();
        begin_angle = data.getBeginAngle();
        over_angle = data.getOverAngle();
    }

    public void generate( STGBulletPool bulletPool, boolean isEnemy, float x, float y )
    {
        if ( bulletPool == null )
            return;

        for (int i = 0; i < number; i++)
        {
            STGBullet bullet = bulletPool.getElement();
            if ( bullet == null )
                return;
            bullet.enable();
            bullet.init( bulletId );
            bullet.setX( x );
            bullet.setY( y );
            bullet.set_z( isEnemy );
            // First half sweeps from begin to over, second half sweeps back
            if ( i < number / 2 )
            {
                // A full turn uses number / 2 slots; an arc uses number / 2 - 1 gaps, at least
                // one.
                if (begin_angle == over_angle % 360)
                    bullet.setAngle(begin_angle + (over_angle - begin_angle) * i / (number / 2));
                else
                    bullet.setAngle(begin_angle + (over_angle - begin_angle) * i / Math.max(1, number / 2 - 1));
            }else
            {
                // The second half starts again at over_angle with its index offset by i - number /
                // 2; with number 6, begin 0 and over 90, the half is 3 and the arc has max(1, 2) =
                // 2 gaps, so the angles are 0, 45, 90, then 90, 45, 0.
                if (begin_angle == over_angle % 360)
                    bullet.setAngle(over_angle + (begin_angle - over_angle) * (i - number / 2) / (number / 2));
                else
                    bullet.setAngle(over_angle + (begin_angle - over_angle) * (i - number / 2) / Math.max(1, number / 2 - 1));
            }
            // Successive bullets get 0, 1, 2 and so on, in firing order.
            bullet.interval = i;
        }
    }
}
