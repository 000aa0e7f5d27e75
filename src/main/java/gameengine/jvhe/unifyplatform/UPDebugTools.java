/*
 * Static logging front end. The leveled log calls go to the native debug tools, while print and
 * println go to the toolset console helper. It holds no state apart from one constant flag.
 */
package gameengine.jvhe.unifyplatform;

import gameengine.jvhe.unifyplatform.ndk.NDKDebugTools;

import toolset.java.CDebugTools;

public final class UPDebugTools {
  public static final boolean IS_SHOW_STRING_LIMIT_RECT=false;
  
  public static void logVerbose(String meesage){
    NDKDebugTools.logVerbose(meesage);
  }
  public static void println(String str){
    CDebugTools.println(str);
  }
  public static void print(String str){
    CDebugTools.print(str);
  }
  public static void logInformation(String meesage){
    NDKDebugTools.logInformation(meesage);
  }
  public static void logWarn(String meesage){
    NDKDebugTools.logWarn(meesage);
  }
  public static void logError(String meesage){
    NDKDebugTools.logError(meesage);
  }
}
