/*
 * Collects the dialogue lines of one map_story element: importXML walks its child nodes in order
 * and turns each one named dialogue into an STGDialogueData appended to the list.
 */
package gameengine.jvhe.gameclass.stg.data.story;

import gameengine.jvhe.unifyplatform.xml.UPXMLNode;

import java.util.Vector;

/**
 * 功能：
 * 地图故事数据
 * <p>
 */
public class STGMapStoryData {
    /**
     * getDialogueDatas returns this same Vector, not a copy, so a caller's changes show here;
     * entries accumulate across importXML calls.
     */
    private Vector<STGDialogueData> dialogueDatas = new Vector<>();

    public Vector<STGDialogueData> getDialogueDatas() {
        return this.dialogueDatas;
    }

    public void importXML(UPXMLNode element) {
        // <map_story>
        // <dialogue icon="100000031" text="100000001" />
        // <dialogue icon="100000032" text="100000002" />
        // </map_story>
        Vector<UPXMLNode> mapSubNodes = element.getSubNodes();
        for (int i = 0; i < mapSubNodes.size(); i++) {
            UPXMLNode storyElement = mapSubNodes.elementAt(i);
            if (storyElement.getName().equals(STGDialogueData.KEY_DIALOGUE)) {
                STGDialogueData dialogueData = new STGDialogueData();
                dialogueData.importXML(storyElement);
                this.dialogueDatas.add(dialogueData);
            }
        }
    }
}
