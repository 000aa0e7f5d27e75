/*
 * Base for every prop data kind: it keeps the id that subclasses fill from XML and a typeProp
 * code, one of the TYPE_ constants, set by each subclass constructor.
 */
package gameengine.jvhe.gameclass.stg.data.sprite.prop;

/**
 * 功能：
 * 项目支持的道具数据基类
 * <p>
 */
public class STGPropData {
    // 炸弹 0
    public static final int TYPE_BOMB = 0;
    // 组合 1
    public static final int TYPE_FORMATION = 1;
    // 战友 2
    public static final int TYPE_FRIEND = 2;
    // 金币 3
    public static final int TYPE_GOLD = 3;
    // 血 4
    public static final int TYPE_HP = 4;
    // 钱 5
    public static final int TYPE_MONEY = 5;
    protected String id;
    /**
     * Starts at -1, which matches no TYPE_ constant.
     */
    protected int typeProp = -1;

    public String getId() {
        return this.id;
    }

    public int getTypeProp() {
        return this.typeProp;
    }

}
