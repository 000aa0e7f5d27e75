package gameengine.jvhe.unifyplatform.ndk;

/**
 * The native renderer's frame calls: init once, resize to the surface, then render each frame.
 */
public interface NDKRender {
	/**
	 * Called once, before the first resize or render.
	 */
	void init();

	void resize(int width, int height);

	void render();
}
