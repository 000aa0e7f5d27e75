/*
 * Loads a tile map from a binary file and runs it as a scene with a camera, touch dragging and
 * layered drawing. importBin reads fields in a fixed order: images, tile and grid sizes, then each
 * GMLayer from the same stream. After that come a physics grid, an empty sprite list for each cell
 * and the sprites themselves. Dragging moves the camera, and alwaysUpdate keeps any carmackBuffer
 * at the camera position. draw either paints layers below the sprites, then sprites, then top
 * layers, or lets carmackBuffer paint the map.
 */
package gameengine.jvhe.gameengine.gm.scene;

import gameengine.jvhe.gameengine.GEDirector;
import gameengine.jvhe.gameengine.GESprite;
import gameengine.jvhe.gameengine.GEZOrderSpritesLayer;
import gameengine.jvhe.gameengine.camera.GECamera;
import gameengine.jvhe.unifyplatform.UPFile;
import gameengine.jvhe.unifyplatform.UPGraphics;
import gameengine.jvhe.unifyplatform.UPImage;
import gameengine.jvhe.unifyplatform.UPImageManager;
import gameengine.jvhe.unifyplatform.touch.UPTouchEvent;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.util.Vector;

import toolset.java.math.geometry.shape.UPPoint;

public class GMScene extends GEZOrderSpritesLayer {
	//初始化精灵向量数组默认容量
	private static final int DEFAULT_SPRITES_CAPACITY = 5;
	
	protected UPImage backgroundImage;
	
	/**
	 * One Vector per map cell, all created empty by importBin; register and unregister only work
	 * after that.
	 */
	protected Vector<GESprite>[][] tileSprites;
	
	protected int tileWidth;
	protected int tileHeight;
	
	protected int rowCount;
	protected int colCount;
	
	/**
	 * Number of tiles across the tile image; set only when the file names a tile image.
	 */
	protected int tileCountPerRow;
	protected UPImage tileImage;

	//可同时显示最大列数和最大行数的地图
	protected int showEnableColCount;
	/**
	 * These counts are screen size divided by tile size, rounded up, and are computed at the end
	 * of importBin.
	 */
	protected int showEnableRowCount;
	
	/**
	 * When set, draw skips the tile layers and asks this buffer to paint the map instead.
	 */
	protected GMCarmackBuffer carmackBuffer;
	
	public UPImage getBackgroundImage() {
		return this.backgroundImage;
	}
	
	public Vector<GESprite>[][] getTileSprites() {
		return this.tileSprites;
	}
	
	/**
	 * row and col must lie inside the grid. Vector.add accepts the same sprite twice.
	 */
	public void registerSprite(final GESprite sprite, final int row, final int col) {
		this.tileSprites[row][col].add(sprite);
	}
	
	/**
	 * Vector.remove drops only the first matching entry; an absent sprite leaves the list
	 * unchanged.
	 */
	public void unRegisterSprite(final GESprite sprite, final int row, final int col) {
		this.tileSprites[row][col].remove(sprite);
	}
	
	public int getTileWidth() {
		return this.tileWidth;
	}
	
	public int getRowCount() {
		return this.rowCount;
	}
	
	public int getColCount() {
		return this.colCount;
	}
	
	public int getTileHeight() {
		return this.tileHeight;
	}

	protected GECamera camera = new GECamera();
	
	public GECamera getCamera() {
		return this.camera;
	}
	
	protected GMLayer[] layers;
	public GMLayer[] getLayers() {
		return this.layers;
	}
	
	/**
	 * One short per map cell, read row by row after the layers.
	 */
	protected int[][] physicses;
	public int[][] getPhysicses() {
		return this.physicses;
	}
	
	protected void importSprites(final DataInputStream dataInput) {
		try {
			final int spritesCount = dataInput.readShort();
			for (int i = 0; i < spritesCount; i++) {
				// These three strings are read and discarded to keep the stream aligned with the
				// sprite record.
				dataInput.readUTF();
				dataInput.readUTF();
				dataInput.readUTF();
				final int x = dataInput.readShort();
				final int y = dataInput.readShort();
				final GESprite sprite = new GESprite();
				sprite.setPosition(x, y);
				final String defaultAction = dataInput.readUTF();
				sprite.initAnimation(defaultAction);
				
				// Sprites go to the inherited sprite list only, not to tileSprites.
				this.addSprite(sprite);
			}	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads are order-dependent: each field depends on the stream position left by the one before
	 * it.
	 */
	public void importBin(final String path) {
		
		final int gameWidth = GEDirector.getInstance().getScreenWidth();
		final int gameHeight = GEDirector.getInstance().getScreenHeight();
		final InputStream input = UPFile.getInputStream(path);
		final DataInputStream dataInput = new DataInputStream(input);
		try {
			final boolean hasBackgroundImage = dataInput.readBoolean();
			if (hasBackgroundImage) {
				final String backgroundImageName = dataInput.readUTF();
				// Image names from the file get a leading "/" before loading.
				this.backgroundImage = UPImageManager.getInstance().createImage(new StringBuilder().append("/").append(backgroundImageName).toString());
			}
			
			final boolean hasTileImage = dataInput.readBoolean();
			if (hasTileImage) {
				final String tileImageName = dataInput.readUTF();
				this.tileImage = UPImageManager.getInstance().createImage(new StringBuilder().append("/").append(tileImageName).toString());
			}

			this.tileWidth = dataInput.readShort();
			this.tileHeight = dataInput.readShort();
			if (hasTileImage) {
				this.tileCountPerRow = this.tileImage.getWidth() / this.tileWidth;
			}
			this.rowCount = dataInput.readShort();
			this.colCount = dataInput.readShort();
			
			// Map size minus one screen. Example: 40 columns × 32 - 480 = 800.
			final int carmackLimitWidth = this.tileWidth * this.colCount - gameWidth;
			final int carmackLimitHeight = this.tileHeight * this.rowCount - gameHeight;
			this.camera.init(carmackLimitWidth, carmackLimitHeight);
			
			final int layerCount = dataInput.readInt();
			this.layers = new GMLayer[layerCount];
			for (int i = 0; i < layerCount; i++) {
				// Each layer reads its own record from the shared stream, so the tile and grid
				// sizes above must already be set.
				this.layers[i] = new GMLayer(this, dataInput);
			}
			
			final int dimensions[] = {this.rowCount, this.colCount};	//二维
			this.physicses = (int[][])Array.newInstance(int.class, dimensions);
			for (int row = 0; row < this.physicses.length; row++) {
				for (int col = 0; col < this.physicses[row].length; col++) {
					this.physicses[row][col] = dataInput.readShort();
				}
			}
			
			final int spriteGrid[] = {this.rowCount, this.colCount};
			this.tileSprites = (Vector<GESprite>[][])Array.newInstance(Vector.class, spriteGrid);
			for (int row = 0; row < this.rowCount; row ++) {
				for (int col = 0; col < this.colCount; col ++) {
					this.tileSprites[row][col] = new Vector<GESprite>(DEFAULT_SPRITES_CAPACITY);
				}
			}
			
			//精灵生成
			this.importSprites(dataInput);
			
			//可见列
			this.showEnableColCount = GEDirector.getInstance().getScreenWidth() / this.tileWidth;
			// Rounds up. Example: 480/32 gives 15, while 500/32 gives 15 + 1 = 16.
			this.showEnableColCount += GEDirector.getInstance().getScreenWidth() % this.tileWidth == 0 ? 0 : 1;
			//可见行
			this.showEnableRowCount = GEDirector.getInstance().getScreenHeight() / this.tileHeight;
			this.showEnableRowCount += GEDirector.getInstance().getScreenHeight() % this.tileHeight == 0 ? 0 : 1;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (input != null) {
					input.close();
				}
				if (dataInput != null) {
					dataInput.close();
				}
			} catch (final IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Recomputes the camera limits from the current map and screen size, for example after the
	 * screen size changes.
	 */
	protected void resetGMScene() {
		final int gameWidth = GEDirector.getInstance().getScreenWidth();
		final int gameHeight = GEDirector.getInstance().getScreenHeight();
		
		final int carmackLimitWidth = this.tileWidth * this.colCount - gameWidth;
		final int carmackLimitHeight = this.tileHeight * this.rowCount - gameHeight;
		this.camera.init(carmackLimitWidth, carmackLimitHeight);
	}
	
	
	
	private boolean isDragEable = false;
	public boolean isDragEable() {
		return this.isDragEable;
	}
	
	/**
	 * -1 for both values marks that no drag point has been recorded since the last touch down.
	 */
	private float lastTouchPointX = -1;
	private float lastTouchPointY = -1;
	@Override
	public boolean touchDown(final UPTouchEvent event) {
		this.lastTouchPointX = -1;
		this.lastTouchPointY = -1;
		return false;
	}
	
	@Override
	public boolean touchMove(final UPTouchEvent event) {
		final UPPoint point = event.getPointAt(0);    //只支持记录单机的拖动事件，可修改为多点
		// The first move after touchDown only records the point, so the camera does not jump.
		if (this.lastTouchPointX == -1 && this.lastTouchPointY == -1) {
			this.lastTouchPointX = point.getX();
			this.lastTouchPointY = point.getY();
		} else {
			
			//屏幕坐标系x轴左边为0，往右为正
			final int moveDistanceX = (int)(this.lastTouchPointX - point.getX());	//场景移动x轴距离
			final int moveDistanceY = (int)(this.lastTouchPointY - point.getY());	//场景移动y轴距离
			// The distance is the last point minus the current one. Example: a finger moving from
			// x 200 to 180 moves the camera 20 to the right.
			this.camera.move(moveDistanceX, moveDistanceY);
			this.lastTouchPointX = point.getX();
			this.lastTouchPointY = point.getY();
			this.isDragEable = true;								//标记拖动事件
		}
		return false;
	}

	@Override
	public boolean touchUp(final UPTouchEvent event) {
		// Ends the drag flag; the next touchDown clears the stored point.
		this.isDragEable = false;
		return false;
	}
	
	@Override
	public void alwaysUpdate() {
		this.camera.update();
		
		//卷轴缓冲跟随摄像机
		if (this.carmackBuffer != null) {
			int x = (int)this.camera.getX();
			int y = (int)this.camera.getY();
			
			this.carmackBuffer.moveTo(x, y);
		}
	}
	
	@Override
	public void draw(final UPGraphics g) {
		// The camera position is truncated to whole pixels for the scene translation.
		int setX = (int)this.camera.getX();
		int setY = (int)this.camera.getY();
		int i = 0;
		g.push();
		g.translate2D(-setX, -setY);
		if (this.carmackBuffer == null) {
			for (i = 0; i < this.layers.length; i ++) {
				if (!this.layers[i].isTop()) {
					this.layers[i].draw(g);
				}
			}
		}
		g.pop();
		
		if (this.carmackBuffer != null) {
			this.carmackBuffer.darwMap(g, 0, 0);
		}
		
		g.push();
		g.translate2D(-setX, -setY);
		// Inherited drawing paints the sprites between the lower and top layers.
		super.draw(g);
		if (this.carmackBuffer == null) {
			for (i = 0; i < this.layers.length; i ++) {
				if (this.layers[i].isTop()) {
					this.layers[i].draw(g);
				}
			}
		}
		g.pop();
	}
}
