/*
 * Base for bullet patterns: subclasses read their settings by id in init, then spawn bullets from
 * a pool in generate. wave stays -1 until a subclass sets it; type and level default to an empty
 * string and 0.
 */
package gameengine.jvhe.gameclass.stg.formation;

import gameengine.jvhe.gameclass.stg.sprite.bullet.STGBulletPool;

public abstract class STGFormation
{
    protected String id;

    protected String bulletId;

    protected int wave = -1;

    public STGFormation( String id )
    {
        this.id = id;
    }
    public String getId(){ return id; }
    public int getWave()
    {
        return wave;
    }

    public String getType()
    {
        return "";
    }

    public int getLevel()
    {
        return 0;
    }

    public abstract void init();
    public abstract void generate(STGBulletPool bulletPool, boolean isEnemyBullet, float x, float y );
}
