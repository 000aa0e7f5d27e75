package toolset.java.update;

/**
 * 可更新接口
 * <p/>
 * 需要安装CUpdateManager管理器执行，以完成功能
 */
public interface CUpdateAble {
    /**
     * 更新操作
     */
    public void update();

}
