/*
 * Runs a scene switch on its own thread: the observer is reset and given a stop flag, the thread
 * reports progress once, spins until the observer says it has stopped, then hands the next scene
 * to the director.
 */
package gameengine.jvhe.gameengine.load;

import gameengine.jvhe.gameengine.GEDirector;
import gameengine.jvhe.gameengine.GEScene;

public class GEProgressTask extends Thread {
    private GEScene nextScene = null;
    private GEProgressObserver gEProgressObserver = null;

    public GEProgressTask(GEProgressObserver gEProgressObserver,
	    GEScene nextScene) {
	this.gEProgressObserver = gEProgressObserver;
	this.nextScene = nextScene;
    }

    public void run() {
	try {
	    gEProgressObserver.updateProgress(null);
	    // 等待加载结束
	    while (!gEProgressObserver.isStopped()) {

	    }
	    GEDirector.getInstance().runWithScene(nextScene);
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    public static void runWithProgressTask(GEProgressTask btask, boolean isStopped) {
	GEProgressObserver gEProgressObserver = btask.getProgressObserver();
	gEProgressObserver.reset();
	gEProgressObserver.setStopped(isStopped);
	btask.start();
    }

    public GEProgressObserver getProgressObserver() {
	return this.gEProgressObserver;
    }

    public GEScene getNextScene() {
	return this.nextScene;
    }
}
