/*
 * Fires one bullet per call, aimed from (x, y) at the hero's current position in the game scene.
 * init loads only the bullet id and wave. generate takes a bullet from the pool, places it,
 * computes the aim and enables it last.
 */
package gameengine.jvhe.gameclass.stg.formation;

import gameengine.jvhe.gameclass.stg.data.STGData;
import gameengine.jvhe.gameclass.stg.data.formations.STGFormationFollowData;
import gameengine.jvhe.gameclass.stg.game.STGGameScene;
import gameengine.jvhe.gameclass.stg.sprite.bullet.STGBullet;
import gameengine.jvhe.gameclass.stg.sprite.bullet.STGBulletPool;
import gameengine.jvhe.gameclass.stg.sprite.hero.STGHero;

public class STGFollowFormation extends STGFormation
{
    public STGFollowFormation( String id )
    {
        super( id );
    }

    public void init()
    {
        STGFormationFollowData data = (STGFormationFollowData) STGData.getInstance().getFormationsData( id );
        bulletId = data.getBulletId();
        wave = data.getWave();
    }

    public void generate( STGBulletPool bulletPool, boolean isEnemy, float x, float y )
    {
        if ( bulletPool == null )
            return;

        STGBullet bullet = bulletPool.getElement();
        // getElement returns null when the pool is exhausted; the shot is skipped then.
        if ( bullet == null )
            return;
        bullet.init( bulletId );
        bullet.setX( x );
        bullet.setY( y );
        bullet.set_z( isEnemy );
        STGHero hero = STGGameScene.getInstance().gameLayer.hero;
        float dx = hero.getX() - x;
        // dy is taken as shooter minus hero, the reverse order of dx, so the y axis is flipped
        // before atan2.
        float dy = y - hero.getY();
        // atan2 gives radians, which are scaled to degrees and truncated to int; with the hero at
        // (100, 200) and the shooter at (100, 100), dx is 0, dy is -100, and the angle is -90.
        bullet.setAngle( (int) ( 180 / Math.PI * Math.atan2( dy, dx ) ) );
        bullet.enable();
    }
}
