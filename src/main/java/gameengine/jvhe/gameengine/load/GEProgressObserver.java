/*
 * Callback contract a loading task polls to report progress and signal completion.
 */
package gameengine.jvhe.gameengine.load;

public interface GEProgressObserver {
    void updateProgress(Object arg);
    int getLoadCount();
    void reset();
    boolean isStopped();
    void setStopped(boolean isStopped);
}
