package javax.microedition.khronos.egl;

import javax.microedition.khronos.opengles.GL;

/**
 * STAND-IN for the GPU's EGL (a device, which the Robolectric host has not got). It replaces the
 * framework's EGLContext, as it comes earlier on the classpath. getEGL() hands back a plain EGL10
 * on which every call succeeds: initialize, choose config, create context and window surface,
 * make current and swap. Nothing is drawn.
 */
public abstract class EGLContext {
	private static final EGL EGL_INSTANCE = new EGL10() {
		@Override
		public EGLDisplay eglGetDisplay(Object nativeDisplay) {
			return new EGLDisplay() {
			};
		}

		@Override
		public boolean eglInitialize(EGLDisplay display, int[] majorMinor) {
			majorMinor[0] = 1;
			majorMinor[1] = 0;
			return true;
		}

		@Override
		public boolean eglChooseConfig(EGLDisplay display, int[] attribList, EGLConfig[] configs,
				int configSize, int[] numConfig) {
			// This always yields one config whatever the attributes. A null configs throws here,
			// where the real call only counts configs.
			configs[0] = new EGLConfig() {
			};
			numConfig[0] = 1;
			return true;
		}

		@Override
		public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext shareContext,
				int[] attribList) {
			return new EGLContext() {
				@Override
				public GL getGL() {
					return null;
				}
			};
		}

		@Override
		public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object nativeWindow,
				int[] attribList) {
			return new EGLSurface() {
			};
		}

		@Override
		public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) {
			return true;
		}

		@Override
		public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) {
			return true;
		}

		@Override
		public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) {
			return true;
		}

		@Override
		public boolean eglDestroyContext(EGLDisplay display, EGLContext context) {
			return true;
		}

		@Override
		public boolean eglTerminate(EGLDisplay display) {
			return true;
		}
	};

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();
}
