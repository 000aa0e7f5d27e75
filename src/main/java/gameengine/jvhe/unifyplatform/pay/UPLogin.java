/*
 * Abstract login entry point: subclasses implement login with an opaque parameter and report
 * outcomes to the listener set through setListener.
 */
package gameengine.jvhe.unifyplatform.pay;

public abstract class UPLogin
{
	private static UPLogin instance = null;
	protected UPLoginListener listener;

	public static UPLogin getInstance()
	{
		return instance;
	}

	public void setListener(UPLoginListener listener)
	{
		this.listener = listener;
	}
	public UPLoginListener getListener()
	{
		return listener;
	}

	public abstract void login(Object param);
}
