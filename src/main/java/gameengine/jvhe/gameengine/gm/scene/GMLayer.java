/*
 * Loads one tile layer of a map from the scene's binary stream and draws it with parallax
 * scrolling. The constructor copies the tile size and tile-image column count from the owning
 * GMScene, then reads the two scroll speeds, the top flag and a row-by-column grid of tile and
 * transform pairs. draw scales the scene camera by the scroll speeds. It draws only the tiles that
 * fall inside the screen, then draws this layer's sprites, skipping any whose largest frame is off
 * screen. The scene must have read its tile size and grid size before it builds a layer.
 */
package gameengine.jvhe.gameengine.gm.scene;

import gameengine.jvhe.gameengine.GEDirector;
import gameengine.jvhe.gameengine.GELayer;
import gameengine.jvhe.gameengine.GESprite;
import gameengine.jvhe.gameengine.gm.frameanimation.GMActor;
import gameengine.jvhe.unifyplatform.UPGraphics;

import java.io.DataInputStream;
import java.lang.reflect.Array;

import toolset.java.math.Geometry2D;
import toolset.java.math.geometry.shape.UPRect;

public class GMLayer extends GELayer {
	protected GMTile[][] tiles;
	
	/**
	 * Multiplies the camera position. At 1.0 the layer moves with the camera; at 0.5 it moves half
	 * as far on screen.
	 */
	private float horizontalScrollSpeed = 1.0F;
	
	private float verticalScrollSpeed = 1.0F;
	
	/**
	 * GMScene draws layers with this flag after its sprites, and the rest before them.
	 */
	private boolean isTop = false;
	
	private  GMScene scene;
	
	private int tileCountPerRow;
	private int tileWidth;
	private int tileHeight;
	
	/**
	 * The stream must be positioned at this layer's record, and scene tile sizes and row and
	 * column counts must already be set.
	 */
	public GMLayer(GMScene scene, DataInputStream dataInput) {
		this.scene = scene;
		this.tileCountPerRow = scene.tileCountPerRow;
		this.tileWidth = scene.tileWidth;
		this.tileHeight = scene.tileHeight;
		this.importBin(dataInput);
	}

	public boolean isTop() {
		return this.isTop;
	}
	
	private void importBin(DataInputStream dataInput) {
		try {
			this.horizontalScrollSpeed = dataInput.readFloat();
			this.verticalScrollSpeed = dataInput.readFloat();
			this.isTop = dataInput.readBoolean();

			// Array.newInstance with both sizes builds a full rectangular grid, so every row has
			// colCount entries.
			final int dimensions[] = {this.scene.rowCount, this.scene.colCount};
			this.tiles = (GMTile[][])Array.newInstance(GMTile.class, dimensions);

			for (int row = 0; row < tiles.length; row++) {
				for (int col = 0; col < tiles[row].length; col++) {
					this.tiles[row][col] = new GMTile();
					// readShort sign-extends, so a stored -1 comes back as -1, which draw treats
					// as an empty cell.
					this.tiles[row][col].setTile(dataInput.readShort());
					this.tiles[row][col].setTransfer(dataInput.readShort());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * x and y are the layer's scrolled camera position, so sprites are tested against a
	 * screen-sized window in layer coordinates.
	 */
	private void drawLayerSprites(final UPGraphics g, final float x, final float y) {
		final int screenW = GEDirector.getInstance().getScreenWidth();
		final int screenH = GEDirector.getInstance().getScreenHeight();
		for (int i = 0; i < this.sprites.size(); i++) {
			final GESprite sprite = this.sprites.get(i);
			final GMActor actor = sprite.getActor();
			// The rect is relative to the sprite, so its origin is shifted by the sprite position
			// before the overlap test.
			final UPRect rect = actor.getMaxVisableRect(sprite.getCurrentActionIdx());
			
			//精灵在当前层的坐标加动画矩形再加位移（可视地图）
			if (Geometry2D.IsRectIntersectsRect(sprite.getX() + rect.x(), sprite.getY()  + rect.y(), rect.width(), rect.height(), x, y, screenW, screenH)) {
				// push and pop keep the per-sprite translation from leaking into the next sprite.
				g.push();
				g.translate2D(sprite.getX(), sprite.getY());
				sprite.draw(g);
				g.pop();
			}
		}
	}
	
	@Override
	public void draw(final UPGraphics g) {
		
		//layer滚动速度值和摄像机同步速度
		float localPrimaryCameraX = this.scene.getCamera().getX() * this.horizontalScrollSpeed;
		float localPrimaryCameraY = this.scene.getCamera().getY() * this.verticalScrollSpeed;
		
		// Example: camera x 100, speed 0.5, tileWidth 32 gives 50 and first column 1. A negative
		// position clamps to 0.
		final int srcX = localPrimaryCameraX < 0 ? 0 : (int)(localPrimaryCameraX / this.scene.tileWidth);
		final int srcY = localPrimaryCameraY < 0 ? 0 : (int)(localPrimaryCameraY / this.scene.tileHeight);
		// Exclusive end column: it adds one extra column when the position is not tile-aligned.
		// Example: 1 + 15 + 1 = 17, capped at the grid width.
		final int desX = Math.min(srcX + this.scene.showEnableColCount + (localPrimaryCameraX % this.scene.tileWidth == 0 ? 0 : 1), this.tiles[0].length) > this.tiles[0].length ? this.tiles[0].length : Math.min(srcX + this.scene.showEnableColCount + (localPrimaryCameraX % this.scene.tileWidth == 0 ? 0 : 1), this.tiles[0].length);
		final int desY = Math.min(srcY + this.scene.showEnableRowCount + (localPrimaryCameraY % this.scene.tileHeight == 0 ? 0 : 1), this.tiles.length) > this.tiles.length ? this.tiles.length : Math.min(srcY + this.scene.showEnableRowCount + (localPrimaryCameraY % this.scene.tileHeight == 0 ? 0 : 1), this.tiles.length);
		g.push();
		// The scene has already translated by -camera, so the net shift is -camera×speed. Example:
		// camera 100 and speed 0.5 give -50.
		g.translate2D(this.scene.getCamera().getX() - localPrimaryCameraX, this.scene.getCamera().getY() - localPrimaryCameraY);
		for (int row = srcY; row < desY; row ++) {
			for (int col = srcX; col < desX; col ++) {
				if (this.tiles[row][col ].getTile() != -1) {
					final int tile = this.tiles[row][col].getTile();
					final int transfer = this.tiles[row][col].getTransfer();
					
					final int dx = col * this.tileWidth;
					final int dy = row * this.tileHeight;
					// Source cell in the tile image, counted row by row. Example: tile 13 with 8
					// per row and 32-pixel tiles gives x 160, y 32.
					final int x = tile % this.tileCountPerRow * this.tileWidth;
					final int y = tile / this.tileCountPerRow * this.tileHeight;
					g.drawRegion(this.scene.tileImage, x, y, this.tileWidth, this.tileHeight, transfer, dx, dy, 20);
				}
			}
		}
		g.pop();
		
		//开始绘制当前layer的精灵
		g.push();
		// The same net shift as the tiles, so sprites scroll with their layer.
		final float x = this.scene.getCamera().getX();
		final float y = this.scene.getCamera().getY();
		g.translate2D(x, y);
		g.translate2D(-localPrimaryCameraX, -localPrimaryCameraY);
		this.drawLayerSprites(g, localPrimaryCameraX, localPrimaryCameraY);
		g.pop();
	}
}
