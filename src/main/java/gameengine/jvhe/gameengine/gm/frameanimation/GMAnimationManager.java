/*
 * A lazily created singleton that caches GMAnimation objects by id in a Hashtable. create returns
 * the cached animation or builds and stores one, unless isIgnore asks for an uncached copy. free
 * and freeAll call free on cached animations and drop them from the table.
 */
package gameengine.jvhe.gameengine.gm.frameanimation;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * 动画资源管理器
 *
 */
public class GMAnimationManager {
	private static GMAnimationManager instance;
	/**
	 * 动画资源
	 */
	private Hashtable<String, GMAnimation> animations;

	private GMAnimationManager() {
		this.animations = new Hashtable<String, GMAnimation>();
	}

	public static GMAnimationManager getInstance() {
		if (instance == null) {
			instance = new GMAnimationManager();
		}
		return instance;
	}

	public static void release() {
		// Only the singleton reference is dropped. Cached animations are not freed by this call.
		instance = null;
	}

	public int getActionByName(String animation, String name) {
		// Looking up an action by name loads and caches the animation if it is absent.
		GMAnimation tAni = this.create(animation);
		return tAni.getActionIdByName(name);
	}

	public GMAnimation create(String animationId) {
		return this.create(animationId, false);
	}

	public GMAnimation create(String animationId, boolean isIgnore) {
		GMAnimation animation;
		// With isIgnore set, a fresh animation is built every time and never stored, so free and
		// freeAll cannot reach it.
		if (isIgnore) {
			animation = GMAnimation.CreateAnimation(animationId, isIgnore);
		} else {
			animation = this.animations.get(animationId);
			if (animation == null) {
				animation = GMAnimation.CreateAnimation(animationId, isIgnore);
				this.animations.put(animationId, animation);
			}
		}
		return animation;
	}

	public void freeAll() {
		// Each cached animation is freed before the table is cleared in one step.
		for (Enumeration<String> keys = animations.keys(); keys.hasMoreElements(); ) {
			String key = keys.nextElement();
			GMAnimation animation = this.animations.get(key);
			animation.free();
		}
		this.animations.clear();
	}

	public void free(String path) {
		// An id that is not cached is ignored.
		GMAnimation animation = this.animations.get(path);
		if (animation != null) {
			animation.free();
			this.animations.remove(path);
		}
	}

}
