package gameengine.jvhe.unifyplatform.ndk;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * 需要存储和读取数据时,要实现此接口
 */
public interface CJC_FileIO {

	/**
	 * 读取数据
	 * @param dis
	 * @return boolean
	 */
	public boolean readRms(DataInputStream dis) throws Exception;

	/**
	 * 储存数据
	 * @param dos
	 * @return boolean
	 */
	public boolean saveRms(DataOutputStream dos) throws Exception;
}
