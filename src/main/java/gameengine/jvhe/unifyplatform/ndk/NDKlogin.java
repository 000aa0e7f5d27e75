/*
 * Daily-login check that keeps the date of the last login in a file named "1945_login", using the
 * activity's readFile and writeFile with this object as the file handler. checkDailyLogin returns
 * the result of readFile and, when it is true, rewrites the record. readRms and saveRms decode and
 * encode the record as three ints: year, month and day.
 */
package gameengine.jvhe.unifyplatform.ndk;

import android.text.format.Time;

import gameengine.jvhe.unifyplatform.UPLogin;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import zxln.fj.NDKActivity;

public class NDKlogin extends UPLogin implements CJC_FileIO
{
	/**
	 * Captured once in the constructor, so every later check compares against the date this object
	 * was created, not the current moment.
	 */
	private Time time;
	public NDKlogin()
	{
		time = new Time();
		time.setToNow();
	}
	@Override
	public void saveLoginData()
	{
		NDKActivity.getInstance().writeFile(this, "1945_login");
	}
	private boolean checkLoginLegal()
	{
		boolean isLegal = NDKActivity.getInstance().readFile(this, "1945_login");
		return isLegal;
	}
	
	@Override
	public boolean checkDailyLogin()
	{
		boolean isLegal = checkLoginLegal();
		if(isLegal)
		{
			saveLoginData();
		}
		return isLegal;
	}
	@Override
	public boolean readRms(DataInputStream dis) throws Exception {
		boolean islegale = false;
		int systemY = time.year;
		int systemM = time.month;
		int systemD = time.monthDay;
		int y =  dis.readInt();
		int m = dis.readInt();
		int d = dis.readInt();
		// Same year, month and day means the player already logged in on that date, so the check
		// fails.
		if(systemY == y && systemM == m && systemD == d)
		{
			//same date
			return false;
		}
		//is the current date newer than the recorded date?
		if(systemY >= y)
		{	
			if(systemY > y)
			{
				// >> year
				return true;
			}
			else	//==== year
			{
				// Both sides use the same month field of Time, so its zero-based months compare
				// consistently.
				if(systemM >= m)
				{
				
					if(systemM > m)
					{
						return true;
					}
					else	//===== month 
					{
						// Same year and month; equality was handled above, so here a true result
						// means a later day. For example, stored day 10 and current day 11 returns
						// true, while current day 9 falls through to false.
						if(systemD >= d)
						{
							return true;
						}
					}
				}
			}
			
		}
		// Reached when the stored date is later than the current one, for example a stored year
		// greater than the current year.
		return islegale;
	}

	@Override
	public boolean saveRms(DataOutputStream dos) throws Exception {
		int systemY = time.year;
		int systemM = time.month;
		int systemD = time.monthDay;
		dos.writeInt(systemY);
		dos.writeInt(systemM);
		dos.writeInt(systemD);
		return true;
	}

}
