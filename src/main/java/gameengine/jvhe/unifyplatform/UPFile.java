/*
 * Abstract file access that opens data streams for reading and writing; the factory always returns
 * the native file class. It also offers a static extension extractor and a native input stream
 * lookup.
 */
package gameengine.jvhe.unifyplatform;

import gameengine.jvhe.unifyplatform.ndk.NDKFile;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;

public abstract class  UPFile{
    public abstract void close();
    public abstract DataInputStream openRead(String fileName);
    public abstract DataOutputStream openWrite(String fileName);
  //得到路径中的文件后缀.jpg .gif .png 等等
  public static String getFileSuffix(String fileName) {
    String suffix = null;
    int Index = fileName.lastIndexOf(".");
    // Needs a dot that is not the last character. "a.png" gives "png", while "a." or "a" gives
    // null, and a null fileName throws.
    if (((Index >= 0) & (Index < fileName.length() - 1))) {
      suffix = fileName.substring(Index + 1);// +文件后缀
    }
    return suffix;
  }
    public static UPFile createFile(){
        return new NDKFile();
    }

    public static InputStream getInputStream(String fileName){
      return NDKFile.getInputStream(fileName);
    }
}
