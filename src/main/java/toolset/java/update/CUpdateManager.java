/*
 * Keeps a list of CUpdateAble objects and, on each update() call, runs update() on every entry in
 * list order; callers reach the list through getUpdateAbles() and take entries out with remove().
 */
package toolset.java.update;

import java.util.List;
import java.util.Vector;

/**
 * 每帧更新操作管理器
 */
public class CUpdateManager {
    private List<CUpdateAble> updateAbles = new Vector<>();  // 列表

    /**
     * 更新一帧
     */
    public void update() {
        // size() is read again on every pass, so an entry appended during a frame is also updated
        // in that same frame.
        for (int i = 0; i < updateAbles.size(); i++) {
            CUpdateAble updateAble = updateAbles.get(i);
            updateAble.update();
        }
    }

    /**
     * 获得 更新管理器列表
     *
     * @return 更新管理器列表
     */
    public List getUpdateAbles() {
        return updateAbles;
    }

    /**
     * 移除一个管理器
     *
     * @param updateAble 管理器
     * @return　操作是否成功
     */
    public boolean remove(CUpdateAble updateAble) {
        return updateAbles.remove(updateAble);
    }
}
