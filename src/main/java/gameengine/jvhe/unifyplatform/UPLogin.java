/*
 * Abstract daily-login tracker whose factory returns the native implementation. Each instance gets
 * its own file object from UPFile, and subclasses have access to a shared file-name constant.
 */
package gameengine.jvhe.unifyplatform;

import gameengine.jvhe.unifyplatform.ndk.NDKlogin;

public abstract class UPLogin {
  protected static final String LOGIN_FILE_NAME="1945_login";
  protected UPFile file=UPFile.createFile();
  
  public static UPLogin create(){
    return new NDKlogin();
  }
  
  //检测是否每日登陆
  public abstract boolean checkDailyLogin();
  public abstract void saveLoginData();
}
