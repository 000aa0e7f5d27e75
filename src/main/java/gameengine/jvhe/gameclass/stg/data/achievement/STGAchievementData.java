/*
 * Holds one achievement's definition, read from an XML element by importXML, together with its
 * runtime progress. Progress grows through addCurrentValue, which caps the counter at the maximum
 * and sets the completed flag. resetData clears progress only while the achievement is unfinished,
 * while castResetData clears both progress and the flag. MaxValue stays 0 until importXML runs, so
 * any add of zero or more before import completes the achievement at once.
 */
package gameengine.jvhe.gameclass.stg.data.achievement;

import gameengine.jvhe.unifyplatform.xml.UPXMLNode;

import toolset.java.DataTools;

public class STGAchievementData {
    public final static String XML_TAG_ACHIEVEMENT = "Achievement_Item";

    private final static String KEY_TYPE = "Type";
    private final static String KEY_NAME_FRAME = "NameFrame";
    private final static String KEY_TIP_FRAME = "TipFrame";
    private final static String KEY_VALUE = "Value";
    private final static String KEY_REWARD = "Reward";
    private final static String KEY_ITEMBOX = "Itembox";

    private int Type;
    private String NameFrame;
    private String TipFrame;

    private int MaxValue;
    private int currentValue;

    //reward
    private int Reward;

    //is clear
    private boolean Perform;
    //prize box
    private String Itembox;

    public String getItembox() {
        return Itembox;
    }

    public void setItembox(String itembox) {
        Itembox = itembox;
    }

    public STGAchievementData()
    {
        // A new object is not yet completed, so this sets the counter to 0.
        resetData();
    }

    public void resetData()
    {
        // A completed achievement keeps its counter at the maximum through ordinary resets.
        if(!Perform) currentValue = 0;
    }

    public void castResetData()
    {
        currentValue = 0;
        Perform = false;
    }

    public boolean addCurrentValue(int addvalue)
    {
        // With MaxValue 10 and a counter of 8, adding 5 gives 13, which is capped to 10 and
        // returns true. The method returns true on every call that reaches the maximum, not only
        // the first, and a negative add can lower the counter.
        currentValue += addvalue;
        boolean isperform = false;
        if(currentValue >= MaxValue)
        {
            currentValue = MaxValue;
            isperform = true;
            Perform = true;
        }
        return isperform;
    }

    //getter and setter
    public boolean isPerform() {
        return Perform;
    }

    public void setPerform(boolean perform) {
        Perform = perform;
    }

    public int getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(int currentValue) {
        this.currentValue = currentValue;
    }

    public int getType() {
        return Type;
    }

    public String getNameFrame() {
        return NameFrame;
    }

    public String getTipFrame() {
        return TipFrame;
    }

    public int getMaxValue() {
        return MaxValue;
    }

    public int getReward() {
        return Reward;
    }

    public void importXML(UPXMLNode element) {
        // Each field is read from a fixed attribute name; the three numeric ones go through
        // string2int.
        Type = DataTools.string2int(element.attributeValue(KEY_TYPE));
        NameFrame = element.attributeValue(KEY_NAME_FRAME);
        TipFrame = element.attributeValue(KEY_TIP_FRAME);
        MaxValue = DataTools.string2int(element.attributeValue(KEY_VALUE));
        Reward = DataTools.string2int(element.attributeValue(KEY_REWARD));
        Itembox = element.attributeValue(KEY_ITEMBOX);
    }
}
