/*
 * Hosts the native game engine on Android. Loading the class loads the JNI library. onCreate
 * publishes the singleton, makes the window full screen, starts an NDKSurfaceView and sets up the
 * pay manager. Lifecycle callbacks switch the screen light and the engine's notify state. Key
 * events are mapped through UPKey to UPKeyManager. writeFile and readFile let a CJC_FileIO save
 * and load its data in app-private files.
 */
package zxln.fj;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.norlatro.pay.CJCPayManager;

import gameengine.jvhe.gameengine.GEDirector;
import gameengine.jvhe.gameengine.GEEntry;
import gameengine.jvhe.unifyplatform.UPDevice;
import gameengine.jvhe.unifyplatform.key.UPKey;
import gameengine.jvhe.unifyplatform.key.UPKeyManager;
import gameengine.jvhe.unifyplatform.ndk.CJC_FileIO;
import gameengine.jvhe.unifyplatform.ndk.NDKSurfaceView;
import gameengine.jvhe.unifyplatform.sound.UPSoundManager;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class NDKActivity extends Activity{
	/**
	 * Set in onCreate; platformRequest and getInstance() depend on onCreate having run, and before
	 * that instance is null.
	 */
	private static NDKActivity instance;
	private Handler handler;
	private NDKSurfaceView view;
	/**
	 * True from onResume until onPause; exposed through isResumeBack().
	 */
	private boolean isResumeBack;
	public KeyguardManager keyguardManager;	// keyguard manager

	public boolean isResumeBack() {
		return isResumeBack;
	}
	
	// singleton
	public static NDKActivity getInstance() {
		return instance;
	}
	
	// message handler
	public static final int MSG_EGL_CREATE_COMPLETE = 0;
	public static final int MSG_NONE = -1;
	
	static{
		// Runs once when the class is initialized, so the library is present before any activity
		// instance is created.
		System.loadLibrary("ge-jni");
	}
	
	public Handler getHandler() {
		return handler;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stored before the view is built, so getInstance() already returns this activity for the
		// rest of onCreate.
		instance = this;
		// 1.1.1 set full screen window [hide status bar]
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// 1.1.2 remove title window
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		
		keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);	// new a keyguard
		
		// 1.2 create view
		view = new NDKSurfaceView(this);
		view.startThread();
		// 1.3 set the view
		setContentView(view);
		
		// Calls GEEntry.gameEngineEntry() on MSG_EGL_CREATE_COMPLETE; any other message is
		// ignored.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case MSG_EGL_CREATE_COMPLETE: // egl create is complete
					GEEntry.gameEngineEntry();
					break;
				}
			}
		};
		
		// createHandle() assigns a new handler to the same field. CJCPayManager.init below
		// therefore receives that forwarding handler, and so does any later getHandler() call.
		createHandle();
			myPay = new PlaneBattlePay();
			CJCPayManager.getInstance().init(this, handler, false, myPay);
	}
	
	
	// replaces the handler with one that passes messages to the pay manager
		private void createHandle() {
			handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					// If the pay manager reports the message as handled, it stops here; any other
					// message falls through and nothing more is done with it.
					if (CJCPayManager.getInstance().cjcHandleMessage(msg)) {
						return;
					}
				}
			};
		}
	private PlaneBattlePay myPay;

	// start
	@Override
	protected void onStart() {
		super.onStart();
	}

	// resume, run
	@Override
	protected void onResume() {
		super.onResume();
		UPDevice.openLight();
		

		// game engine no need to show notify when the game is in guard time.
		if (!keyguardManager.inKeyguardRestrictedInputMode()) {
			// The engine is only told to show while the keyguard is not restricting input; onPause
			// hides it in every case.
			GEDirector.getInstance().showNotify(); // update game engine
		}

		isResumeBack = true;
	}
	
	// pause
	@Override
	protected void onPause() {
		super.onPause();
		UPDevice.closeLight();
		GEDirector.getInstance().hideNotify(); // update game engine
		isResumeBack = false;
	}

	// destroy
	@Override
	protected void onDestroy() {
		super.onDestroy();
		CJCPayManager.getInstance().onDestroy();
	}
	
	// press key
	@Override
	public void onBackPressed() {
		// super is not called, so the framework's default back action does not run; the back key
		// goes to the engine as a key press instead.
		UPKeyManager.keyPressed(UPKey.getKeyAction(KeyEvent.KEYCODE_BACK));
	}
	
	/**
	 * Opens url with an ACTION_VIEW intent through the stored instance. It returns false whether
	 * or not the activity starts.
	 */
	public static boolean platformRequest(String url) {
		 Intent it = new Intent(Intent.ACTION_VIEW,Uri.parse(url));   
		 instance.startActivity(it);
		return false;
	}
	
	// key event
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		UPSoundManager soundManager = UPSoundManager.getInstance();  
		// Volume keys only change the UPSoundManager volume and are not passed to UPKeyManager;
		// every key still reaches super.onKeyDown afterwards.
		if(keyCode == KeyEvent.KEYCODE_VOLUME_UP){
			// let the sound volume increase
			soundManager.setVolumeUp();
		} else if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			// let the sound volume decrease
			soundManager.setVolumeDown();
		} else {
			int key = UPKey.getKeyAction(keyCode);
			UPKeyManager.keyPressed(key);
		}
		
		return super.onKeyDown(keyCode, msg);
	}
	
	// key event
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		// Unlike onKeyDown, every released key, volume keys included, is passed to
		// UPKeyManager.keyReleased.
		int key = UPKey.getKeyAction(keyCode);
		UPKeyManager.keyReleased(key);
		// The back release is consumed here, so super.onKeyUp never sees it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyUp(keyCode, msg);
	}

	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
	};
	
	/**
	 * write file
	 */
	public boolean writeFile(CJC_FileIO fileIO, String fileName) {
		// The result is whatever saveRms returns. Any exception leaves it false. Opening with
		// MODE_PRIVATE creates the file in app-private storage or overwrites it.
		boolean result = false;
		FileOutputStream fis = null;
		DataOutputStream dis = null;
		try {
			fis = openFileOutput(fileName, Context.MODE_PRIVATE);
			dis = new DataOutputStream(fis);
			result = fileIO.saveRms(dis);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if(dis!= null){
					dis.close();					
				}
				// fis is closed on its own as well, because an exception may come before dis is
				// created.
				if(fis != null){
					fis.close();
				}
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Loads through readRms and returns its result.
	 */
	public boolean readFile(CJC_FileIO fileIO, String fileName) {
		boolean result = false;
		FileInputStream fis = null;
		DataInputStream dis = null;
		try {
			fis = openFileInput(fileName);
			if (fis == null) {
				return writeFile(fileIO, fileName);
			}
			dis = new DataInputStream(fis);
			result = fileIO.readRms(dis);
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, including the FileNotFoundException that openFileInput throws for a
			// missing file, rewrites the file from fileIO's current data. The return value then
			// comes from that save.
			result = writeFile(fileIO, fileName);
		} finally {
			try {
				if(dis!=null){					
					dis.close();
				}
				if(fis != null){
					fis.close();
				}
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
		return result;
	}
}
