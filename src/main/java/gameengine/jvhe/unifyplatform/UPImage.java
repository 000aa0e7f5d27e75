/*
 * Abstract image whose instances are created as the native image class. It carries an ignore flag
 * that the image manager checks before freeing.
 */
package gameengine.jvhe.unifyplatform;

import gameengine.jvhe.unifyplatform.ndk.NDKImage;

public abstract class UPImage {
  protected boolean isIgnore=false;
  /**
   * Only package or subclass code can call this; the image manager calls it and caches the result
   * by path.
   */
  protected static UPImage create(String imagename,boolean isIgnore){
      UPImage image=new NDKImage(imagename);
      image.isIgnore=isIgnore;
      return image;
    }

  //创建图片资源
  public static UPImage createImage(int w, int h){
    return null;//还需要实现
  }
  
  
  public abstract void free();
  
  public boolean isIgnore(){
    return this.isIgnore;
  }
  
  public void setIgnore(boolean ignore){
    this.isIgnore=ignore;
  }

    public abstract UPGraphics getGraphics();
    public abstract int getHeight();
    public abstract int getWidth();
}
