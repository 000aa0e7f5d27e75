/*
 * Keeps one shared set of UI form scenes, each of which is expected to carry a GMForm at layer 0,
 * as every access casts that layer. addControl finds a form by ID or creates one, shows it, and
 * decides whether it becomes the popup. runWithName then either makes it the running scene or, for
 * a popup, freezes the running form beneath it. Each frame, internalUpdate ticks the running scene
 * and then every enabled, updatable form. internalDraw paints the other visible forms first, then
 * the running scene, and the popup last so it sits on top.
 */
package gameengine.jvhe.gameclass;

import gameengine.jvhe.gameengine.GEDirector;
import gameengine.jvhe.gameengine.GELayer;
import gameengine.jvhe.gameengine.GEScene;
import gameengine.jvhe.gameengine.gm.ui.GMForm;
import gameengine.jvhe.unifyplatform.UPGraphics;

import java.util.Vector;

public class MainWindow {
/**
 * Created lazily by getInstance; release and exit drop it, so the next getInstance builds a fresh
 * window with an empty form list.
 */
private static MainWindow instance = null;
	
	public GEScene entryScene = null;
	public GEScene popupScene = null;
	public GEScene runningScene = null;
	/**
	 * Registered form scenes in insertion order; lookups, updates, drawing and freeing all walk
	 * this list.
	 */
	protected Vector<GEScene> forms;
	
	public static MainWindow getInstance(){
		if(instance == null)
			instance = new MainWindow();
		return instance;
	}
	
	public static void release(){
		instance = null;
	}
	
	public MainWindow(){		
		this.forms = new Vector<GEScene>();
	}
	
	public void releaseRunScene(){
		// Requires a running scene; it is freed and cleared, not replaced.
		runningScene.free();
		runningScene = null;
	}
	
	public void runWithName(String name){
		// addControl has already set or cleared popupScene from the form type, and that decides
		// the branch below.
		GEScene scene = addControl(name);
		if(popupScene == null){
			runWithScene(scene);
			((GMForm)scene.getLayer(0)).show();
		}else{
			//弹出界面时其他控件失效
			runningScene.getLayer(0).setUpdate(false);
			popupScene.internalInit();
			GEDirector.getInstance().isNewScene = true;
		}
	}
	
	public void runWithScene(GEScene scene){
		// Locked on the window so that switching the popup, the running scene and the director
		// flag happens as one step.
		synchronized(this){
		popupScene = null;
		GELayer mLayer = scene.getLayer(0);//form
		if(mLayer != null)
			mLayer.setUpdate(true);//界面恢复默认可更新
		GEDirector.getInstance().clearShake();//回到游戏界面时将震屏效果取消
		if(runningScene != null && runningScene != scene){
			int index = forms.indexOf(runningScene);
			// The old form is hidden only when its scene is registered in forms; an unregistered
			// scene is simply replaced.
			if(index >= 0 && index < forms.size())
				((GMForm)runningScene.getLayer(0)).hide();
		}
		runningScene = scene;
		runningScene.setVisable(true);
		runningScene.internalInit();
		// Tells the director that a scene switch has just happened.
		GEDirector.getInstance().isNewScene = true;
		}
	}
	
	public void entryGameScene(){
		runWithScene(entryScene);
		// Runs after the switch, so every registered form is made invisible, including the entry
		// scene's own form if it is registered.
		closeControlAll();
	}
	
	public void hideNotify(){
		if(runningScene != null)
		{
			// Notifications go to the popup while one is open, but only if a running scene exists.
			if(popupScene == null)
				runningScene.hideNotify();
			else
				popupScene.hideNotify();
		}
		
	}
	
	public void showNotify(){
		if(runningScene != null)
		{
			if(popupScene == null)
				runningScene.showNotify();
			else
				popupScene.showNotify();
		}
	}

	public void internalUpdate(){
		// runningScene must be set before the first update, since it is called without a null
		// check.
		runningScene.internalUpdate();
		update();
	}
	
	public void internalDraw(UPGraphics g){
		for(int i = 0;i < forms.size();i++){
			GEScene control = forms.get(i);
			GMForm form = (GMForm)control.getLayer(0);
			// Skipping the running and popup scenes here stops them being drawn twice, because
			// they are drawn after the loop.
			if(form.isVisable() && control != runningScene && control != popupScene){
				form.draw(g);
			}
		}
		if(runningScene != null)
			runningScene.internalDraw(g);
		if(popupScene != null)
			popupScene.internalDraw(g);
	}
	
	
	
	public void closeControlAll(){
		for(int i = 0;i < forms.size();i++){
			GEScene control_Scene = forms.get(i);
			GMForm control = (GMForm)control_Scene.getLayer(0);
			control.setVisable(false);
		}
	}
	
	public GEScene addControl(String name){
		// Lookup by form ID keeps each name to one registered scene; a repeated name reuses and
		// re-shows the existing scene.
		GEScene control = getControl(name);
		if(control == null){
			control = newControl(name);
			forms.add(control);
		}
		control.enable();
		control.setVisable(true);
		GMForm form = (GMForm)control.getLayer(0);
		form.setVisable(true);
		// Any other type clears popupScene, so only the most recently added form can be the popup.
		if(form.FormType.equals("UIFormPopup")){
			popupScene = control;
		}else{
			popupScene = null;
		}
		// A full-screen form hides the running scene beneath it.
		if(form.FormType.equals("UIFormFull") && runningScene != null){
			runningScene.setVisable(false);
		}
		return control;
	}
	
	public GEScene newControl(String name){
		
		GEScene control = new GEScene();
			GMForm form = new GMForm(name);
			control.addLayer(form);
		return control;
	}
	
	public boolean addControl(GEScene control){
		// Duplicates are found with equals through contains and are rejected by returning false.
		if(forms.contains((GEScene)control))return false;
		forms.add(control);
		return true;
	}
	
	public GEScene getControl(String name){
		for(int i = 0;i < forms.size();i++){
			GEScene control = forms.get(i);
			GMForm form = (GMForm)control.getLayer(0);
			// Returns the first scene whose form ID matches, or null after a full scan.
			if(form.ID.equals(name))return control;
		}
		return null;
	}
	
	public void removeControl(GMForm control){
		forms.remove(control);
	}
	
	
	public void update(){
		GMForm form;
        for(int i = 0; i < this.forms.size(); i++) {
        	form = (GMForm)forms.get(i).getLayer(0);
            // Both the enabled and the update flag must be set, so a form frozen under a popup is
            // skipped.
            if(form.isEnable() && form.isUpdate()){
                form.update();
            }
        }
	}
	
	public void free(){
		// Frees each scene but leaves them all in forms.
		for(int i = 0;i < forms.size();i++){
			GEScene control = forms.get(i);
			control.free();
		}
	}
	
	public static void exit(){
		instance = null;
	}
}
