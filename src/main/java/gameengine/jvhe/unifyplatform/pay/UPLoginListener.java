/*
 * Callback contract for login outcomes. Success codes are 100 and 101, failure codes run from 0 to
 * 4, and NONE (-1) marks no result.
 */
package gameengine.jvhe.unifyplatform.pay;

public interface UPLoginListener
{
	public static final int FAIL_NET_ERROR = 1;
	public static final int FAIL_NOT_THIS_CODE = 0;
	public static final int FAIL_CANCEL = 2;
	public static final int FAIL_NOT_INSTALL = 3;
	public static final int FAIL_ERROR_CANCEL = 4;
	public static final int NONE = -1;
	public static final int SUCCESS_LOGIN = 100;
	public static final int SUCCESS_LOGIN_GUEST = 101;
	/**
	 * Receives a SUCCESS_ constant; loginFailNotify receives one of the FAIL_ constants.
	 */
	public void loginSuccessNotify(int type);
	public void loginFailNotify(int code);

}
