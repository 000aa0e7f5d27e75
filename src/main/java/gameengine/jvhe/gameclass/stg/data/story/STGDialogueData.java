/*
 * Holds one dialogue line read from a dialogue element, with both its icon and text attributes
 * parsed to ints by DataTools.string2int; the getters return those numbers.
 */
package gameengine.jvhe.gameclass.stg.data.story;

import gameengine.jvhe.unifyplatform.xml.UPXMLNode;

import toolset.java.DataTools;

/**
 * 功能：
 * 对话
 * <p>
 */
public class STGDialogueData {
    public static final String KEY_DIALOGUE = "dialogue";
    private static final String KEY_ICON = "icon";
    private static final String KEY_TEXT = "text";
    /**
     * Both fields stay 0 until importXML runs.
     */
    private int icon;
    private int text;

    public STGDialogueData() {
    }

    public int getIcon() {
        return this.icon;
    }

    public int getText() {
        return this.text;
    }

    public void importXML(UPXMLNode element) {
        // <dialogue icon="100000031" text="100000001" />
        this.icon = DataTools.string2int(element.attributeValue(KEY_ICON));
        this.text = DataTools.string2int(element.attributeValue(KEY_TEXT));
    }
}
