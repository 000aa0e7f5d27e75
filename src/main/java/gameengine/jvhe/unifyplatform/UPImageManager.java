/*
 * Singleton cache, created on first use, that maps image paths to loaded images so repeated
 * requests for a path return the same object. freeAll frees only images not marked ignore, but
 * empties the whole cache. release drops the singleton without freeing any image.
 */
package gameengine.jvhe.unifyplatform;

import java.util.Enumeration;
import java.util.Hashtable;

public class UPImageManager {
  private static UPImageManager instance=null;
  private Hashtable<String,UPImage> images=new Hashtable<String, UPImage>();
  
  private UPImageManager(){
  }
  
  public static UPImageManager getInstance(){
    if(instance==null){
      instance=new UPImageManager();
    }
    return instance;
  }
  
  public static void release(){
    instance=null;
  }
  
  public UPImage createImage(String imgPath,boolean ignore){
    UPImage image=null;
    try{
      image=this.images.get(imgPath);
      if(image!=null){
        // A repeat request can only raise the ignore flag: asking again with false keeps an
        // earlier true.
        if(ignore){
          image.setIgnore(ignore);
        }
      }
      else{
        image=UPImage.create(imgPath,ignore);
        this.images.put(imgPath, image);
      }
    }catch(Exception e){
      UPDebugTools.println("createImage..error!:"+imgPath);
      e.printStackTrace();
      // Any load error is logged and returns null, and nothing is cached for that path.
      image=null;
    }
    
    return image;
  }
  
  public UPImage createImage(String imgPath){
    return createImage(imgPath,false);
  }
  
  public void freeAll(){
    Enumeration<String> e=images.keys();
    while(e.hasMoreElements()){
      String imgPath=e.nextElement();
      UPImage image=images.get(imgPath);
      if(!image.isIgnore){
        image.free();
      }
    }
    this.images.clear();
  }
}
