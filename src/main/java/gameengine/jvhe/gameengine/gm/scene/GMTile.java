/*
 * Holds one map cell: a tile index into the tile image (-1 means empty) and its draw transform.
 */
package gameengine.jvhe.gameengine.gm.scene;

public class GMTile {
	protected int tile;
	protected int transfer;
	
	public void setTile(final int tile) {
		this.tile = tile;
	}
	
	public int getTransfer() {
		return this.transfer;
	}
	
	public void setTransfer(final int transfer) {
		this.transfer = transfer;
	}
	
	public int getTile() {
		return this.tile;
	}
}
