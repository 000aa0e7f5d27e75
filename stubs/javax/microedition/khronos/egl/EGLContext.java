package javax.microedition.khronos.egl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

/**
 * STAND-IN for the GPU's EGL (a device, which the Robolectric host has not got). It replaces the
 * framework's EGLContext, as it comes earlier on the classpath. getEGL() hands back a plain EGL10
 * on which every call succeeds: initialize, choose config, create context and surfaces, make
 * current and swap. Nothing is drawn.
 */
public abstract class EGLContext {
	private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
			new Class<?>[] { EGL10.class }, new InvocationHandler() {
				@Override
				public Object invoke(Object proxy, Method method, Object[] args) {
					String name = method.getName();
					if (name.equals("eglGetDisplay") || name.equals("eglGetCurrentDisplay")) {
						return new EGLDisplay() {
						};
					} else if (name.equals("eglCreateContext") || name.equals("eglGetCurrentContext")) {
						return new EGLContext() {
							@Override
							public GL getGL() {
								return null;
							}
						};
					} else if (name.startsWith("eglCreate") || name.equals("eglGetCurrentSurface")) {
						return new EGLSurface() {
						};
					} else if (name.equals("eglInitialize")) {
						int[] version = (int[]) args[1];
						version[0] = 1;
						version[1] = 0;
					} else if (name.equals("eglChooseConfig")) {
						EGLConfig[] configs = (EGLConfig[]) args[2];
						configs[0] = new EGLConfig() {
						};
						((int[]) args[4])[0] = 1;
					} else if (name.equals("eglGetError")) {
						return EGL10.EGL_SUCCESS;
					} else if (name.equals("eglQueryString")) {
						return "";
					}
					return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
				}
			});

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();
}
