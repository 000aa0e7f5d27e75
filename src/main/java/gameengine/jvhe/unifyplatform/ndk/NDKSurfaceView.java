/*
 * Hosts the game's OpenGL ES rendering on its own thread inside a SurfaceView. Surface creation
 * starts that thread, which sets up EGL, initializes and sizes the graphics object, and runs the
 * engine entry once. It then loops: key, touch and director updates, drawing, and a buffer swap,
 * paced to the director's animation interval. The UI thread stores the surface size in
 * surfaceChanged, and the render loop picks it up through the volatile sizeChanged flag. Surface
 * destruction clears the run flag and waits for the thread, which tears down EGL as it leaves, and
 * touch events pass only the first pointer on to the touch input manager.
 */
package gameengine.jvhe.unifyplatform.ndk;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import gameengine.jvhe.gameengine.GEDirector;
import gameengine.jvhe.gameengine.GEEntry;
import gameengine.jvhe.unifyplatform.UPDebugTools;
import gameengine.jvhe.unifyplatform.UPGraphics;
import gameengine.jvhe.unifyplatform.key.UPKeyManager;
import gameengine.jvhe.unifyplatform.touch.UPTouchInputManager;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import toolset.java.CDebugTools;
import toolset.java.math.geometry.shape.UPPoint;

import zxln.fj.NDKActivity;

public class NDKSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    private static final String TAG = "GameEngine";
    private static final boolean DEBUG = true;

    private Context context;

    private EGL10 egl;
    private EGLContext eglContext;
    private EGLConfig eglConfig;
    private EGLSurface eglSurface;
    private EGLDisplay eglDisplay;
    private SurfaceHolder surfaceHolder = null;

    private int surfaceWidth = 0;
    private int surfaceHeight = 0;
    /**
     * Written on the UI thread in surfaceChanged and cleared on the render thread, so it is
     * volatile to make the change visible across threads.
     */
    private volatile boolean sizeChanged = false;

    private GEDirector director;
    private UPGraphics graphics;

    private UPTouchInputManager touchInputManager;

    /**
     * One reused buffer for every touch event; its single slot matches the pointer count cap in
     * onTouchEvent.
     */
    private UPPoint[] currentPoints=new UPPoint[1];

    private Message message = new Message();
    private boolean isRun = true;
    private Thread thread;
    /**
     * Starts true and is cleared after GEEntry.gameEngineEntry runs, so a render thread restarted
     * after the surface is recreated does not enter the engine again.
     */
    public boolean isFirstStart = false;

    public NDKSurfaceView(Context context) {
        super(context);
        this.context = context;

        surfaceHolder = this.getHolder();
        surfaceHolder.addCallback(this);

        graphics = UPGraphics.create();

        director = GEDirector.getInstance();


        touchInputManager = UPTouchInputManager.getInstance();
        // Fills the buffer up front so onTouchEvent can call the setters without null checks.
        for (int i=0;i<1;i++){
            currentPoints[i]=new UPPoint();
        }
        // 8-bit RGBA matches the 8-bit red, green and blue sizes requested in EGLCreate.
        surfaceHolder.setFormat(PixelFormat.RGBA_8888);

        isFirstStart = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        // Zero sizes and repeats of the current size are ignored, so the stored size changes only
        // when there is a real new size. The GL scene is resized from these fields at thread start
        // and again by the render loop whenever a new size is stored.
        if ((width > 0) && (height > 0) && (width != surfaceWidth || height != surfaceHeight)) {
            // Setup new surface size
            if (surfaceWidth == 0 && surfaceHeight == 0) {
                // first init
                surfaceWidth = width;
                surfaceHeight = height;

                if (DEBUG) Log.d(TAG, "Surface ready: w = " + width + ", h = " + height);
            } else {
                // resize of an existing surface
                surfaceWidth = width;
                surfaceHeight = height;

                if (DEBUG) Log.d(TAG, "Surface resize: w = " + width + ", h = " + height);
            }
            sizeChanged = true;
        }
    }

    /**
     * Runs each time a surface appears, including after surfaceDestroyed has joined the previous
     * render thread.
     */
    public void surfaceCreated(SurfaceHolder holder) {
        startThread();
    }

    /**
     * Starts the render thread, which builds its own EGL display, context and surface, and loops
     * while the run flag is set. A loop that is still running is not started a second time.
     */
    public void startThread() {
        if (thread != null && thread.isAlive()) {
            return;
        }
        isRun = true;
        thread = new Thread(this);
        thread.start();
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        CDebugTools.println("surfaceDestroyed!!!");
        // The loop checks this flag once per frame, so it exits after the current frame; the join
        // then blocks the UI thread until run has called EGLDestroy and the EGL window surface is
        // released.
        isRun = false;
        if (thread != null) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds display, config, context and window surface, then makes the context current on the
     * calling thread. It must run on the render thread because a current context belongs to one
     * thread. Any failed step tears down what was built and returns false.
     */
    private boolean EGLCreate() {
        int[] num_config = new int[1];
        EGLConfig[] configs = new EGLConfig[1];
        // Attribute and value pairs terminated by EGL_NONE; a 16-bit depth buffer is requested
        // along with the colour sizes.
        int[] configSpec = new int[]{
                EGL10.EGL_SURFACE_TYPE, 4,     // EGL_WINDOW_BIT
                EGL10.EGL_RED_SIZE, 8,
                EGL10.EGL_GREEN_SIZE, 8,
                EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_DEPTH_SIZE, 16,
                EGL10.EGL_NONE
        };

        egl = (EGL10) EGLContext.getEGL();
        eglDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

        int eglVersion[] = new int[2];
        if (!egl.eglInitialize(eglDisplay, eglVersion)) {
            if (DEBUG) Log.e(TAG, "eglInitialize() failed");
            EGLDestroy();
            return false;
        } else {
            if (DEBUG)
                Log.d(TAG, "EGL version = " + eglVersion[0] + "." + eglVersion[1]);

            // Asks for at most one matching config; that config is then used for both the context
            // and the window surface.
            egl.eglChooseConfig(eglDisplay, configSpec, configs, 1, num_config);
            eglConfig = configs[0];
            // No shared context and no attribute list.
            eglContext = egl.eglCreateContext(eglDisplay, eglConfig, EGL10.EGL_NO_CONTEXT, null);
            if (EGL10.EGL_NO_CONTEXT == eglContext) {
                if (DEBUG) Log.e(TAG, "eglCreateContext() failed");
                EGLDestroy();
                return false;
            }

            eglSurface = egl.eglCreateWindowSurface(eglDisplay, eglConfig, surfaceHolder, null);
            if (EGL10.EGL_NO_SURFACE == eglSurface) {
                if (DEBUG) Log.e(TAG, "eglCreateWindowSurface() failed");
                EGLDestroy();
                return false;
            }

            // The same surface serves as both draw and read target.
            if (!egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
                if (DEBUG) Log.e(TAG, "eglMakeCurrent() failed");
                EGLDestroy();
                return false;
            }
            return true;
        }
    }

    /**
     * Unbinds the context before destroying the window surface, and keeps the display, config and
     * context so createNewSurface can attach a new surface to them.
     */
    public void destroySurface() {
        if (this.eglSurface != null) {
            egl.eglMakeCurrent(this.eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            egl.eglDestroySurface(this.eglDisplay, this.eglSurface);
            this.eglSurface = null;
        }
    }

    /**
     * Reuses the stored display, config and context. On failure EGLDestroy releases all EGL state,
     * so only a full EGLCreate can recover.
     */
    public boolean createNewSurface() {
        this.eglSurface = egl.eglCreateWindowSurface(this.eglDisplay, this.eglConfig, this.surfaceHolder, null);
        if (EGL10.EGL_NO_SURFACE == this.eglSurface) {
            if (DEBUG) Log.e(TAG, "eglCreateWindowSurface() failed");
            this.EGLDestroy();

            return false;
        }

        if (!egl.eglMakeCurrent(this.eglDisplay, this.eglSurface, this.eglSurface, this.eglContext)) {
            if (DEBUG) Log.e(TAG, "eglMakeCurrent() failed");
            this.EGLDestroy();

            return false;
        }

        return true;
    }

    /**
     * Releases in reverse order of creation: surface, context, then display. Each field is
     * null-checked and then nulled, so a partly built setup or a repeated call is handled.
     */
    private void EGLDestroy() {
        if (this.eglSurface != null) {
            egl.eglMakeCurrent(this.eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            egl.eglDestroySurface(this.eglDisplay, this.eglSurface);
            this.eglSurface = null;
        }

        if (this.eglContext != null) {
            egl.eglDestroyContext(this.eglDisplay, this.eglContext);
            this.eglContext = null;
        }

        if (this.eglDisplay != null) {
            egl.eglTerminate(this.eglDisplay);
            this.eglDisplay = null;
        }
    }

    private void sendEglCreateCompleteMesssag() {
        // send message to main thread, egl environment created
        message.what = 0;
        NDKActivity.getInstance().getHandler().sendMessage(message);
    }

    @Override
    public void run() {
        if (EGLCreate()) {
            if (DEBUG) Log.d(TAG, "EGL initialized");

            if (graphics != null) {
                ((NDKGraphics) graphics).init();
            }

            try {
                if (DEBUG) Log.d(TAG, "Surface ready. Resizing GL scene then entering main loop...");

                // Uses whatever size surfaceChanged has stored. If none has arrived yet this is 0
                // by 0, and the later surfaceChanged sets sizeChanged so the loop resizes again.
                if (graphics != null) {
                    ((NDKGraphics) graphics).resize(surfaceWidth, surfaceHeight);
                }

            } catch (Exception e) {
                if (DEBUG) Log.d(TAG, "GL Thread interrupted on waiting for surface ready");

                EGLDestroy();

                return;
            }

            if( isFirstStart ) {
                GEEntry.gameEngineEntry();
                isFirstStart = false;
            }

            // Input managers update before the director, so director.update sees this frame's
            // input.
            while (isRun) {
                long startTime = System.currentTimeMillis();
                //------------------------------------------------------------------------------
                //update
                //------------------------------------------------------------------------------

                UPKeyManager.update();

                touchInputManager.update();

                director.update();

                if (sizeChanged) {
                    // The flag is cleared before resizing, so a size stored during the resize sets
                    // it again and is applied on the next frame.
                    sizeChanged = false;
                    ((NDKGraphics) graphics).resize(surfaceWidth, surfaceHeight);
                }

                // Rendering, drawing and the swap hold the holder's lock as one block.
                synchronized (surfaceHolder) {
                    ((NDKGraphics) graphics).render();
                    director.draw(graphics);
                    egl.eglSwapBuffers(this.eglDisplay, this.eglSurface);
                }

                // Time is in milliseconds. For example, with an interval of 33 and a 10 ms frame
                // the thread sleeps 23 ms; a 40 ms frame gets no sleep, and the next frame starts
                // at once.
                long takenTime = System.currentTimeMillis() - startTime;
                if (takenTime < director.getAnimationInterval()) {
                    try {
                        Thread.sleep(director.getAnimationInterval() - takenTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            // EGL is released on the render thread that created it, before surfaceDestroyed's join
            // returns.
            EGLDestroy();

        } else {
            if (DEBUG) Log.e(TAG, "initEGL() failed. GL Thread exiting...");

            return;
        }

        return;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int count = event.getPointerCount();

        // Extra pointers are ignored, so only the first finger's position is reported, which keeps
        // the index inside currentPoints.
        if( count > 1 ) count = 1;

        for(int i=0;i<count;i++){
            currentPoints[i].setX(event.getX(i));
            currentPoints[i].setY(event.getY(i));
        }

        // getAction for secondary-pointer events carries a pointer index and the pointer action
        // codes, so those events fall through to default and are ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchInputManager.touchBegan(currentPoints, null, count);
                if( DEBUG ) {
                    UPDebugTools.logVerbose("ACTION_DOWN");
                }
                break;
            case MotionEvent.ACTION_UP:
                touchInputManager.touchEnd(currentPoints, null, count);
                if( DEBUG ) {
                    UPDebugTools.logVerbose("ACTION_UP");
                }
                break;
            case MotionEvent.ACTION_MOVE:
                touchInputManager.touchMove(currentPoints, null, count);
                if( DEBUG ) {
                    UPDebugTools.logVerbose("ACTION_MOVE");
                }
                break;
            default:
                ;
        }
        // Consuming every event, including the first down, keeps the later move and up events of
        // the gesture coming to this view.
        return true;
    }

}
