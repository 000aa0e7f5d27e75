/*
 * Pair of a sound resource id and its UPSound type constant, stored per path by UPSoundManager.
 */
package gameengine.jvhe.unifyplatform.sound;

public class UPSoundInfo
{
	public int id;
	public int type;
	public UPSoundInfo(int id, int type)
	{
		this.id = id;
		this.type = type;
	}
}
