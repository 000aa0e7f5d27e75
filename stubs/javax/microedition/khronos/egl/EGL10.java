package javax.microedition.khronos.egl;

import javax.microedition.khronos.opengles.GL;

/**
 * STAND-IN for the GPU's EGL10 (a device, which the Robolectric host has not got). The
 * framework's EGL10 builds its "no context" constant from the native GL classes, which cannot load
 * here; this one declares only what the render view uses. The stand-in itself is handed out by
 * EGLContext.getEGL().
 */
public interface EGL10 extends EGL {
	/**
	 * Only these are declared here; the platform's EGL10 also has eglGetError and more constants.
	 */
	int EGL_BLUE_SIZE = 0x3022;
	int EGL_GREEN_SIZE = 0x3023;
	int EGL_RED_SIZE = 0x3024;
	int EGL_DEPTH_SIZE = 0x3025;
	int EGL_SURFACE_TYPE = 0x3033;
	int EGL_NONE = 0x3038;

	Object EGL_DEFAULT_DISPLAY = null;
	EGLContext EGL_NO_CONTEXT = new EGLContext() {
		@Override
		public GL getGL() {
			return null;
		}
	};
	EGLSurface EGL_NO_SURFACE = new EGLSurface() {
	};

	boolean eglChooseConfig(EGLDisplay display, int[] attribList, EGLConfig[] configs, int configSize,
			int[] numConfig);

	EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext shareContext, int[] attribList);

	EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object nativeWindow, int[] attribList);

	boolean eglDestroyContext(EGLDisplay display, EGLContext context);

	boolean eglDestroySurface(EGLDisplay display, EGLSurface surface);

	EGLDisplay eglGetDisplay(Object nativeDisplay);

	boolean eglInitialize(EGLDisplay display, int[] majorMinor);

	boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context);

	boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface);

	boolean eglTerminate(EGLDisplay display);
}
