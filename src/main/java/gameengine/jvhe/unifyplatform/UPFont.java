/*
 * Font description whose instances come from the native font layer through the two static
 * factories. Widths here are estimates from the size alone: every character counts as size wide,
 * so stringWidth of "abc" at size 20 is 60. height is read here but not set in this class.
 */
package gameengine.jvhe.unifyplatform;

import gameengine.jvhe.unifyplatform.ndk.NDKFont;

public abstract class UPFont {
  /**
   * These style, size and face values are public and not final, so any code can reassign them.
   */
  public static int STYLE_PLAIN=0;
  public static int STYLE_BOLD=1;
  public static int STYLE_ITALIC=2;
  public static int STYLE_UNDERLINED=4;
  public static int SIZE_SMALL=16;
  public static int SIZE_MEDIUM=20;
  public static int SIZE_LARGE=32;
  public static int FACE_SYSTEM=0;

    protected int size;
    protected int height;
    protected int width;
    protected int baseline;
    protected int style;
  protected int face;

  public static UPFont getFont(int face, int style, int size){
      return NDKFont.getFont(face, style, size);
    }

    public static UPFont getDefaultFont(){
        return NDKFont.getDefaultFont();
    }

  public void setSize(int size){
    this.size=size;
  }
  
  public int getSize(){
    return this.size;
  }
  
    public int getHeight(){
        return this.height;
    }
    
    
    
    public int charWidth(char ch){
        return this.size;
    }
    
    public int stringWidth(String str){
        return this.size*str.length();
    }

}
