/*
 * Holds two queues of completed achievements behind a lazily created singleton. event keeps items
 * across levels: getAchievementData returns its head, and removeACMEvent drops an item.
 * gameeventlist gathers items completed during play and is cleared at each level start.
 */
package gameengine.jvhe.gameclass.stg.achievement;

import gameengine.jvhe.gameclass.stg.data.achievement.STGAchievementData;

import java.util.Vector;

public class STGAchievementEvent {
	private static STGAchievementEvent s_Instance = null;

	private Vector<STGAchievementData> event;
	private Vector<STGAchievementData> gameeventlist;

	private STGAchievementEvent() {
		this.event = new Vector<STGAchievementData>();
		this.gameeventlist = new Vector<STGAchievementData>();
	}

	public static STGAchievementEvent getInstance() {
		if (s_Instance == null) {
			synchronized (STGAchievementEvent.class) {
				s_Instance = new STGAchievementEvent();
			}
		}
		return s_Instance;
	}

	public void addACMEvent(STGAchievementData itemdata) {
		event.add(itemdata);
	}

	public void removeACMEvent(STGAchievementData itemdata) {
		if (itemdata != null) {
			event.remove(itemdata);
		}
	}

	public STGAchievementData getAchievementData() {
		// Returns null when the queue is empty; the item stays queued until removeACMEvent is
		// called.
		return event.size() > 0 ? event.elementAt(0) : null;
	}

	// 游戏中的成就事件
	public Vector<STGAchievementData> getGameEventList() {
		return gameeventlist;
	}

	public void initGameEventList() {
		gameeventlist.removeAllElements();
	}

	public void addGameEventList(STGAchievementData itemdata) {
		gameeventlist.add(itemdata);
	}
}
