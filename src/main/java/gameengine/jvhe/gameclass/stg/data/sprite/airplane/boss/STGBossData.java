/*
 * Holds one boss's settings read from an XML node. importXML reads the id, animation group id,
 * speed and score attributes. It then walks the node's children in order and turns each child
 * named "team" into an STGBossTeamData, which it appends to teamDatas. The getters return the
 * stored values, and getTeamDatas hands back the live Vector itself, so callers share that list.
 * importXML appends instead of replacing, so parsing twice into one object keeps the teams from
 * the first pass.
 */
package gameengine.jvhe.gameclass.stg.data.sprite.airplane.boss;

import gameengine.jvhe.unifyplatform.xml.UPXMLNode;

import java.util.Vector;

import toolset.java.DataTools;

/**
 * <p>定义摘要: Boss游戏数据处理类 </p>
 * <p>功能描述: Boss游戏数据处理类 </p>
 */
public class STGBossData {
    /**
     * 定义xml固有节点
     */
    private static final String KEY_ANIMATION_GROUNP_ID = "animation_grounp_id";
    private static final String KEY_SCORE = "score";
    private static final String KEY_SPEED = "speed";

    /**
     * 变量声明区
     */
    private String id; // boss的ID
    /**
     * Read from the attribute spelled "animation_grounp_id" exactly as in KEY_ANIMATION_GROUNP_ID;
     * the XML must use that spelling.
     */
    private String animationGroupId; // boss动画ID
    private int speed; // boss移动速度
    private int score; // 杀死boss可以得到的分数
    /**
     * Order matches the order of "team" children in the XML; only importXML adds to it.
     */
    private Vector<STGBossTeamData> teamDatas = new Vector<STGBossTeamData>(); // 入场移动动画行走顺序

    /**
     * 获取boss的id
     *
     * @return 返回boss的id
     */
    public String getId() {
        return id;
    }

    /**
     * 获取boss的动画ID
     *
     * @return 返回boss的动画ID
     */
    public String getAnimationGroupId() {
        return animationGroupId;
    }

    /**
     * 获取移动速度
     *
     * @return 返回boss移动速度
     */
    public int getSpeed() {
        return speed;
    }

    /**
     * 获取杀死boss可以得到的分数
     *
     * @return 返回杀死boss可以得到的分数
     */
    public int getScore() {
        return score;
    }

    /**
     * 获取boss进场移动动画动作顺序
     *
     * @return 返回boss进场移动动画动作顺序
     */
    public Vector<STGBossTeamData> getTeamDatas() {
        return teamDatas;
    }

    /**
     * 解析Boss信息
     *
     * @param element XML节点
     */
    public void importXML(UPXMLNode element) {

        // 解析BOSS的基本属性
        id = element.attributeValue("id"); // Boss的ID
        animationGroupId = element.attributeValue(KEY_ANIMATION_GROUNP_ID);
        speed = DataTools.string2int(element.attributeValue(KEY_SPEED)); // Boss的移动速度
        score = DataTools.string2int(element.attributeValue(KEY_SCORE)); // Boss的分数

        // 遍历解析Boss的team信息
        Vector<UPXMLNode> subNodes = element.getSubNodes();
        // Children with any other tag are skipped without error.
        for (int i = 0; i < subNodes.size(); i++) {
            UPXMLNode subNode = (UPXMLNode) subNodes.elementAt(i);
            if (subNode.getName().equals("team")) {
                STGBossTeamData teamData = new STGBossTeamData();
                teamData.importXML(subNode);
                // No duplicate check: two team children with the same id both end up in the list.
                teamDatas.add(teamData);
            }
        }
    }
}
