/*
 * Opens save records as data streams and opens bundled assets by path. Records go on external
 * storage under /game_data when it is mounted, and in the app's private files otherwise. One
 * instance holds at most one open reader or writer at a time: asking for the open kind again
 * returns the same stream, and asking for the other kind returns null. close must run before
 * switching between reading and writing.
 */
package gameengine.jvhe.unifyplatform.ndk;

import android.content.res.AssetManager;
import android.os.Environment;

import gameengine.jvhe.unifyplatform.UPFile;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import zxln.fj.NDKActivity;

public class NDKFile extends UPFile{

	private FileInputStream fis;
	private FileOutputStream fos;
	private DataOutputStream dos;
	private DataInputStream dis;
	private final static String SD_PATH= "/game_data";

	@Override
	public DataOutputStream openWrite(String recordName) {

		if (dos != null)
			return dos;
		if (dis != null)
			return null;
		
		try 
		 {			 
			 if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
			     String path = Environment.getExternalStorageDirectory().getAbsolutePath();
			     File filePath = new File(path + SD_PATH);
			     File f = new File(filePath+ "/" +recordName);
			     // The directory is created if absent, since the file cannot be opened inside a
			     // missing directory.
			     if (!filePath.exists()){
			    	 filePath.mkdirs();
			     }
			     if (!f.exists())
			     {
			    	 f.createNewFile();
			     }
			     fos = new FileOutputStream(f);
			     dos = new DataOutputStream(fos);
			 }else{
			     // Mode 0 is Context.MODE_PRIVATE, so the record is replaced rather than appended.
			     fos = NDKActivity.getInstance().openFileOutput(recordName, 0);
			     dos = new DataOutputStream(fos);
			 }
	
		 } catch (IOException e) 
		 {
			e.printStackTrace();
		 }
		 return dos;
	}

	@Override
	public DataInputStream openRead(String recordName) {
		
		if (dis != null)
			return dis;
		if (dos != null)
			return null;
		
		try 
		 { 
			 if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
			     String path = Environment.getExternalStorageDirectory().getAbsolutePath();
			     File f = new File(path + SD_PATH + "/" +recordName);
			     // A missing record returns null without setting the fields. In private storage a
			     // missing file throws instead, which is printed, and the method also yields null.
			     if (!f.exists()) 
			    	 return null;
			     fis = new FileInputStream(f);
			     dis=new DataInputStream(fis);
			 }else{
			     fis = NDKActivity.getInstance().openFileInput(recordName);
			     dis = new DataInputStream(fis);
			 }
		 	 
		 } catch (IOException e) 
		 {
			e.printStackTrace();
		 }
		 return dis;
	}

	@Override
	public void close() {
		try
		{
			if (null != dos)
				dos.close();
			if (null != fos)
				fos.close();
			if (null != dis)
				dis.close();
			if (null != fis)
				fis.close();
			
			dos = null;
			fos = null;
			dis = null;
			fis = null;
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	public static InputStream getInputStream(String relative_file_path)
	{
		InputStream is = null;
		try
		{
			// AssetManager paths are relative to the assets root, so one leading slash is dropped:
			// "/map/a.bin" opens "map/a.bin". A missing asset returns null.
			if(relative_file_path.startsWith("/"))
			{
				relative_file_path = relative_file_path.substring(1);
			}

			AssetManager am = NDKActivity.getInstance().getAssets();
			is = am.open(relative_file_path);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		
		return is;
	}
}
