/*
 * Fires a spread like the circle formation, but moves each bullet's angle and speed by random
 * amounts bounded by angle_var and speed_var. init loads the settings from firework formation
 * data. generate places number bullets at (x, y) and logs an error and stops if the pool runs dry.
 * When begin_angle equals over_angle mod 360 the turn is split into number slots; otherwise number
 * - 1 gaps cover the arc from end to end.
 */
package gameengine.jvhe.gameclass.stg.formation;

import gameengine.jvhe.gameclass.stg.data.STGData;
import gameengine.jvhe.gameclass.stg.data.formations.STGFormationFireworkData;
import gameengine.jvhe.gameclass.stg.sprite.bullet.STGBullet;
import gameengine.jvhe.gameclass.stg.sprite.bullet.STGBulletPool;
import gameengine.jvhe.unifyplatform.UPDebugTools;

import toolset.java.IntegerMathTools;

public class STGFireworkFormation extends STGFormation
{
    public int number;
    public float begin_angle;
    public float over_angle;
    public int speed_var;
    public int angle_var;

    public STGFireworkFormation( String id )
    {
        super( id );
    }

    public void init()
    {
        STGFormationFireworkData data = ( STGFormationFireworkData ) STGData.getInstance().getFormationsData( id );
        bulletId = data.getBulletId();
        number = data.getNumber();
        wave = data.getWave();
        begin_angle = data.getBeginAngle();
        over_angle = data.getOverAngle();
        speed_var = data.getSpeedVar();
        angle_var = data.getAngleVar();
    }

    public void generate( STGBulletPool bulletPool, boolean isEnemy, float x, float y )
    {
        if ( bulletPool == null )
            return;

        for (int i = 0; i < number; i++)
        {
            // Both offsets are drawn for each bullet before the pool is asked, so every bullet
            // gets its own jitter.
            int temp_speed_var = IntegerMathTools.Random( -speed_var, speed_var );
            int temp_angle_var = IntegerMathTools.Random( -angle_var, angle_var );
            STGBullet bullet = bulletPool.getElement();
            if ( bullet == null )
            {
                UPDebugTools.logError( "Don't have bullet!!" );
                return;
            }
            if ( bullet.isEnable() )
            {
                UPDebugTools.logError( "Don't have bullet!!" );
            }
            bullet.enable();
            bullet.init( bulletId );
            bullet.setX( x );
            bullet.setY( y );
            bullet.set_z( isEnemy );
            // With begin 0, over 360, number 3 and angle_var 10, the base angles are 0, 120 and
            // 240, each shifted by the drawn offset.
            if( begin_angle == over_angle % 360 )
                bullet.setAngle( begin_angle + ( over_angle - begin_angle ) * i / number + temp_angle_var );
            else
                bullet.setAngle( begin_angle + (over_angle - begin_angle) * i / Math.max(number - 1, 1) + temp_angle_var );
            // The speed jitter is added after init, so it is relative to the speed the bullet
            // holds once init has run.
            bullet.speed += temp_speed_var;
        }
    }

}
