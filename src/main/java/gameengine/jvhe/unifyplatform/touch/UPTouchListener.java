/*
 * Touch callbacks for UPTouchInputManager; a true return consumes the event and ends dispatch for
 * that update.
 */
package gameengine.jvhe.unifyplatform.touch;

public interface UPTouchListener
{
	public boolean touchDown(UPTouchEvent touchEvent);
	public boolean touchMove(UPTouchEvent touchEvent);
	public boolean touchUp(UPTouchEvent touchEvent);
}
