/*
 * Reads the top-level story element: importXML visits its children in order, builds an
 * STGMapStoryData for each map_story child and appends it to mapStoryDatas, while level_story
 * children are matched and skipped.
 */
package gameengine.jvhe.gameclass.stg.data.story;

import gameengine.jvhe.unifyplatform.xml.UPXMLNode;

import java.util.Vector;

/**
 * 功能：
 * 故事管理器
 * <p>
 */
public class STGStoryData {
    private static final String KEY_MAP_STORY = "map_story";
    private static final String KEY_LEVEL_STORY = "level_story";
    /**
     * Holds one entry per map_story element in document order; importXML only appends, so
     * importing twice keeps the earlier entries as well.
     */
    private Vector<STGMapStoryData> mapStoryDatas = new Vector<>();

    public STGStoryData() {
    }

    public Vector<STGMapStoryData> getMapStoryDatas() {
        return this.mapStoryDatas;
    }

    public void importXML(UPXMLNode element) {
        // <story>
        // <map_story>
        // <dialogue icon="100000031" text="100000001" />
        // <dialogue icon="100000032" text="100000002" />
        // </map_story>
        // <level_story>
        // <dialogue icon="100000031" text="100000001" />
        // <dialogue icon="100000032" text="100000002" />
        // </level_story>
        // </story>
        Vector<UPXMLNode> storySubNodes = element.getSubNodes();
        for (int i = 0; i < storySubNodes.size(); i++) {
            UPXMLNode storyElement = storySubNodes.elementAt(i);
            String tagName = storyElement.getName();
            // Tags other than map_story and level_story fall through both branches and are ignored
            // as well.
            if (tagName.equals(KEY_MAP_STORY)) {
                STGMapStoryData mapStoryData = new STGMapStoryData();
                mapStoryData.importXML(storyElement);
                this.mapStoryDatas.add(mapStoryData);
            } else if (tagName.equals(KEY_LEVEL_STORY)) {
                // 关卡故事暂不读取
            }
        }
    }
}
