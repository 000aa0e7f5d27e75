/*
 * Tracks key state as bit masks of UPKey codes and answers pressed, held, released, double-press
 * and key-sequence queries from static fields. keyPressed and keyReleased gather events between
 * frames in the RT fields. update, run once per frame, moves them into m_keyPressed and
 * m_keyReleased, so a press is reported for one frame only.
 */
package gameengine.jvhe.unifyplatform.key;

public class UPKeyManager {

	private static int m_keyCurrent;
	private static int m_keyPressed;
	private static int m_keyPrev;
	private static int m_keyPrevFrame;
	private static int m_keyHold;
	private static int m_keyReleased;
	private static int m_keyHoldFrame;

	private static int m_keyPressedRT;
	private static int m_keyReleasedRT;

	private static int m_keyPressedInStore;

	private static final int KEY_DOUBLE_PRESSED_FRAME = 6;
    private static int m_KeyCombination = 0,m_time_interval = 0;


    public static boolean CombinationKeyPressed(int[] KEY_TEAM)
	{
		boolean ret = false;
		if(UPKeyManager.isKeyPressed(KEY_TEAM[m_KeyCombination]))
		{
			m_KeyCombination ++;
			if(m_KeyCombination == KEY_TEAM.length)
			{
				m_KeyCombination = 0;
				// Clearing all key state stops the completing press from also firing other checks
				// this frame.
				clearKey();
				ret = true;
			}
		}
		else if(IsAnyKeyPressed())
			m_KeyCombination = 0;
		return ret;
	}
	static int[] KEY_jumpLeft = {UPKey.DK_PAD_LEFT, UPKey.DK_PAD_UP};
	static int[] KEY_jumpRight = {UPKey.DK_PAD_RIGHT, UPKey.DK_PAD_UP};
	static CombinationKey[] ck = null;
	
	public static void load_CombinationKey_STATE_GAME()
	{
		 ck = new CombinationKey[2];
		 
		 ck[0] = new CombinationKey(KEY_jumpLeft);
		 ck[1] = new CombinationKey(KEY_jumpRight);
	}
	
	public static boolean CombinationKeyPressed_multi(CombinationKey ck)
	{
		boolean ret = false;
		// If this is checked every frame, six idle frames abandon a partial sequence, so LEFT, a
		// long pause, then UP does not complete KEY_jumpLeft.
		if(m_time_interval >= KEY_DOUBLE_PRESSED_FRAME)
		{
			ck.index = 0;	
		}
		else if(isKeyPressed(ck.KEY_TEAM[ck.index]))
		{
			ck.index ++;
			if(ck.index == ck.KEY_TEAM.length)
			{
				ck.index = 0;				
				ret = true;
			}
		}
		else if(IsAnyKeyPressed())
		{
			ck.index = 0;
		}	
		
		return ret;
	}

	public static void update() {
		if (m_keyPressed != 0) {
			// Saves last frame's press set before it is overwritten, so m_keyPrev is the latest
			// non-empty press and m_keyPrevFrame counts updates since then.
			m_keyPrev = m_keyPressed;
			m_keyPrevFrame = 0;
		}
		m_keyPrevFrame++;

		if (m_keyHold != m_keyCurrent) {
			m_keyHoldFrame = -1;
		}
		if (m_keyHold != 0) {
			m_keyHoldFrame++;
		}

		m_keyHold = m_keyCurrent;

		m_keyPressed = m_keyPressedRT;
		m_keyReleased = m_keyReleasedRT;
		m_keyPressedRT = 0;
		m_keyReleasedRT = 0;
		
		// Counts consecutive frames with nothing pressed or held; CombinationKeyPressed_multi uses
		// it as a timeout.
		if(m_keyPressed == 0 && m_keyHold == 0)
			m_time_interval ++;
		else m_time_interval = 0;
	}

	public static void keyPressed(int key) {
		m_keyPressedRT |= key;
		m_keyHold |= m_keyPressedRT;
		m_keyCurrent |= m_keyPressedRT;
	}

	public static void keyReleased(int key) {
		m_keyReleasedRT |= key;
		m_keyCurrent &= ~m_keyReleasedRT;
	}

	public static void StoreAnyKeyPressed() {
		if (m_keyPressed != 0) {
			m_keyPressedInStore = m_keyPressed;
		}
	}

	public static boolean IsKeyPressedInStore(int gameKey) {
		return ((m_keyPressedInStore & gameKey) != 0);
	}

	public static void ClearKeyPressedInStore() {
		m_keyPressedInStore = 0;
	}

	public static boolean isKeyHold(int gameKey) {
		return ((m_keyHold & gameKey) != 0);
	}

	public static boolean isKeyPressed(int gameKey) {
		return ((m_keyPressed & gameKey) != 0);
	}

	public static boolean isKeyReleased(int gameKey) {
		return ((m_keyReleased & gameKey) != 0);
	}

	public static boolean isKeyDoublePressed(int gameKey) {
		boolean ret = false;
		// The whole press set must match. If UP is pressed and then pressed again four updates
		// later, m_keyPrevFrame is 4, which is under 6, so this returns true.
		if ((m_keyPressed & gameKey) != 0 && m_keyPressed == m_keyPrev
				&& m_keyPrevFrame < KEY_DOUBLE_PRESSED_FRAME) {
			ret = true;
		}
		return ret;
	}

	public static boolean isAnyKeyHold() {
		// 0x1FFFF covers DK_PAD_UP through DK_SOFT_LEFT; DK_SOFT_RIGHT and higher codes are not
		// counted.
		return (m_keyHold & 0x1FFFF) != 0;
	}
	
	public static boolean IsAnyKeyPressed() {
		return m_keyPressed != 0;
	}

	public static void clearKey() {
		m_keyCurrent = 0;
		m_keyHold = 0;
		m_keyPressed = 0;
		m_keyReleased = 0;

		m_keyPressedRT = 0;
		m_keyReleasedRT = 0;

		m_keyPressedInStore = 0;
	}
	
	public static class CombinationKey
	{
		int [] KEY_TEAM;
		int index;
		
		public CombinationKey(int [] kt)
		{
			this.KEY_TEAM = kt;
			index = 0;
		}
	}
}
