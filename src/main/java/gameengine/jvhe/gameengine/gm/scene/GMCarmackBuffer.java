/*
 * Keeps a tiled map on screen through an off-screen image at least one tile wider and taller than
 * the screen, used as a wrapping buffer: map pixel (px, py) sits at (px mod bufferWidth, py mod
 * bufferHeight). setBuffer takes the tile sheet and layers and fills the buffer; scroll, moveTo
 * and setLocation move the view, and updateBuffer then redraws only the tile column or row
 * entering the held region. darwMap copies the buffer to the screen in up to four pieces split at
 * the wrap point.
 */
package gameengine.jvhe.gameengine.gm.scene;

import gameengine.jvhe.unifyplatform.UPGraphics;
import gameengine.jvhe.unifyplatform.UPImage;

public class GMCarmackBuffer {

	private GMLayer[] layers;
	/**
	 * Map size in tiles, bufWNum columns by bufHNum rows, set by setBuffer.
	 */
	private int bufWNum;
	private int bufHNum;
	private int imageTitleWidthNum;
	private int titleSize;
	private int mapOffx;
	private int mapOffy;
	/**
	 * Pixel position, always a multiple of titleSize, of the first column and row held; the buffer
	 * covers bufferTileWidthNum columns from carx and bufferTileHeightNum rows from cary.
	 */
	private int carx;
	private int cary;
	private final int screenWidth;
	private final int screenHeight;

	private final int bufferTileWidthNum;
	private final int bufferTileHeightNum;
	private final int bufferWidth;
	private final int bufferHeight;

	private UPImage bufferImage;
	private UPGraphics bufferGraphics;

	private int moveMaxXDistance;
	private int moveMaxYDistance;

	/**
	 * One tile of slack: the view may move up to this far past carx before the next column is
	 * loaded.
	 */
	private final int bufferSize;
	private UPImage mapImage;

	public GMCarmackBuffer(int scrW, int scrH, int titleSize) {
		int temp = 0;
		this.screenWidth = scrW;
		this.screenHeight = scrH;
		this.titleSize = titleSize;
		this.bufferSize = titleSize;
		// Rounds the screen width up to whole tiles: with 16-pixel tiles, 240 stays 240 and 250
		// becomes 256, giving bufferWidth 256 or 272. titleSize must be positive or this loop
		// never ends.
		for (temp = 0; temp < this.screenWidth; temp += titleSize) ;
		this.bufferWidth = this.bufferSize + temp;

		for (temp = 0; temp < this.screenHeight; temp += titleSize) ;
		this.bufferHeight = this.bufferSize + temp;

		this.bufferTileWidthNum = this.bufferWidth / titleSize;
		this.bufferTileHeightNum = this.bufferHeight / titleSize;

		this.bufferImage = UPImage.createImage(this.bufferWidth, this.bufferHeight);
		this.bufferGraphics = this.bufferImage.getGraphics();
		this.bufferGraphics.setClip(0.0F, 0.0F, this.bufferWidth, this.bufferHeight);
	}

	public void setBuffer(UPImage image, GMLayer[] layers, int rowCount, int colCount) {
		this.mapImage = image;
		this.layers = layers;
		this.bufHNum = rowCount;
		this.bufWNum = colCount;
		// Largest view offset that keeps the screen inside the map; e.g. 40 columns of 16 pixels
		// on a 240-wide screen gives 640 - 240 = 400.
		this.moveMaxXDistance = this.bufWNum * this.titleSize - this.screenWidth;
		this.moveMaxYDistance = this.bufHNum * this.titleSize - this.screenHeight;
		this.imageTitleWidthNum = image.getWidth() / this.titleSize;
		this.initBuffer();
	}

	private void initBuffer() {
		int i, j;
		int x, y, transfer;
		int cx, cy;
		for (int layerIndex = 0; layerIndex < this.layers.length; layerIndex++) {
			for (i = 0; i < this.bufferTileHeightNum; i++) {
				for (j = 0; j < this.bufferTileWidthNum; j++) {
					x = this.getMapX(layerIndex, i, j);
					// Negative means the cell is outside the map or holds tile -1, so nothing is
					// drawn and the buffer keeps its old pixels there.
					if (x < 0) {
						continue;
					}
					y = this.getMapY(layerIndex, i, j);
					if (y < 0) {
						continue;
					}
					transfer = this.getTransfer(layerIndex, i, j);
					if (transfer < 0) {
						continue;
					}
					cx = j * this.titleSize;
					cy = i * this.titleSize;
					this.bufferGraphics.drawRegion(mapImage, x, y, this.titleSize, this.titleSize, transfer, cx, cy, 20);
				}
			}
		}
	}

	public void darwMap(UPGraphics g, int x, int y) {
		// E.g. bufferWidth 256, screen 240, mapOffx 300: tempx is 44 and rightWidth 212, so buffer
		// x 44..255 goes to x and 28 pixels from buffer x 0 go to x + 212. At mapOffx 0 the first
		// piece is clamped to 240 and the second, width -16, is skipped.
		int tempx = this.mapOffx % this.bufferWidth;
		int tempy = this.mapOffy % this.bufferHeight;
		int rightWidth = this.bufferWidth - tempx;
		int rightHeight = this.bufferHeight - tempy;
		this.drawRegion(g, this.bufferImage, tempx, tempy, rightWidth, rightHeight, 0, x, y, 20);
		this.drawRegion(g, this.bufferImage, 0, tempy, this.screenWidth - rightWidth, rightHeight, 0, x + rightWidth, y, 20);
		this.drawRegion(g, this.bufferImage, tempx, 0, rightWidth, this.screenHeight - rightHeight, 0, x, y + rightHeight, 20);
		this.drawRegion(g, this.bufferImage, 0, 0, this.screenWidth - rightWidth, this.screenHeight - rightHeight, 0, x + rightWidth, y + rightHeight, 20);
	}

	public void setLocation(int x, int y) {
		for (int offsetX = 0; offsetX < x; offsetX++) {
			this.scroll(1, 0);
		}
		for (int offsetY = 0; offsetY < y; offsetY++) {
			this.scroll(0, 1);
		}
	}

	/**
	 * Steps one pixel per scroll toward the absolute offset because updateBuffer loads at most one
	 * column and one row per call; a jump of several tiles would leave the buffer behind the view.
	 */
	public void moveTo(int x, int y) {
		int dx = x - this.mapOffx;
		int dy = y - this.mapOffy;
		for (; dx != 0; dx -= Integer.signum(dx)) {
			this.scroll(Integer.signum(dx), 0);
		}
		for (; dy != 0; dy -= Integer.signum(dy)) {
			this.scroll(0, Integer.signum(dy));
		}
	}

	public void scroll(int x, int y) {
		this.mapOffx += x;
		this.mapOffy += y;
		if (this.mapOffx < 0) {
			this.mapOffx = 0;
		} else if (this.mapOffx > this.moveMaxXDistance) {
			this.mapOffx = this.moveMaxXDistance;
		}
		if (this.mapOffy < 0) {
			this.mapOffy = 0;
		} else if (this.mapOffy > this.moveMaxYDistance) {
			this.mapOffy = this.moveMaxYDistance;
		}
		this.updateBuffer(this.mapOffx, this.mapOffy);
	}

	public void updateBuffer(int x, int y) {
		// The view is over a tile past carx, so the column just past the held range, (carx +
		// bufferWidth) / titleSize, is drawn into the slot of the dropped left column, carx %
		// bufferWidth. E.g. 16-pixel tiles, bufferWidth 256, carx 0, x 17: column 16 goes to
		// buffer x 0 and carx becomes 16. Past the map's last column nothing changes.
		if (x > this.carx + this.bufferSize) {
			int indexMapLastX = this.getIndexBuffLastX();
			if (indexMapLastX < this.bufWNum) {
				this.copyBufferX(
						indexMapLastX, this.getIndexCarY(),
						this.getTitleHeight(),
						this.getBufferCarX(), this.getBufferCarY());
				this.carx += this.titleSize;
			}
		}
		// carx steps back first, so the reloaded column is the new leftmost one, written into its
		// own wrapped slot; e.g. carx 16 and x 15 reload column 0 at buffer x 0.
		if (x < this.carx) {
			this.carx -= this.titleSize;
			this.copyBufferX(
					this.getIndexCarX(), this.getIndexCarY(),
					this.getTitleHeight(),
					this.getBufferCarX(), this.getBufferCarY());
		}
		if (y > this.cary + this.bufferSize) {
			int indexMapLastY = this.getIndexBuffLastY();
			if (indexMapLastY < this.bufHNum) {
				this.copyBufferY(
						this.getIndexCarX(), indexMapLastY,
						this.getTitelWidth(),
						this.getBufferCarX(), this.getBufferCarY());
				this.cary += this.titleSize;
			}
		}
		if (y < this.cary) {
			this.cary -= this.titleSize;
			this.copyBufferY(
					this.getIndexCarX(), this.getIndexCarY(),
					this.getTitelWidth(),
					this.getBufferCarX(), this.getBufferCarY());
		}
	}

	/**
	 * Turns a tile index into its x in the sheet: with 8 tiles per sheet row and 16-pixel tiles,
	 * tile 13 gives (13 % 8) * 16 = 80, and getMapY gives (13 / 8) * 16 = 16. Cells outside the
	 * map or holding tile -1 give -1.
	 */
	private int getMapX(int layerIndex, int row, int col) {
		int i = -1;
		if (layerIndex >= 0 && row >= 0 && col >= 0 && this.bufWNum > col && this.bufHNum > row) {
			int tile = this.layers[layerIndex].tiles[row][col].tile;
			if (tile != -1) {
				i = (tile % this.imageTitleWidthNum) * this.titleSize;
			}
		}
		return i;
	}

	private int getMapY(int layerIndex, int row, int col) {
		int i = -1;
		if (layerIndex >= 0 && row >= 0 && col >= 0 && this.bufWNum > col && this.bufHNum > row) {
			int tile = this.layers[layerIndex].tiles[row][col].tile;
			if (tile != -1) {
				i = (tile / this.imageTitleWidthNum) * this.titleSize;
			}
		}
		return i;
	}

	private int getTransfer(int layerIndex, int row, int col) {
		return (this.bufWNum > col && this.bufHNum > row) ? this.layers[layerIndex].tiles[row][col].transfer : -1;
	}

	public UPGraphics getGraphics() {
		return this.bufferGraphics;
	}

	public UPImage getImage() {
		return this.bufferImage;
	}

	private void drawRegion(UPGraphics g, UPImage img, int x_src, int y_src,
							int width, int height, int transform, int x_dest,
							int y_dest, int anchor) {
		if (width > 0 && height > 0) {
			g.drawRegion(img, x_src, y_src, (width > this.screenWidth) ? this.screenWidth
					: width, (height > this.screenHeight) ? this.screenHeight
					: height, transform, x_dest, y_dest, anchor);
		}
	}

	/**
	 * Redraws one map column in two runs because held rows wrap: titleHeight rows from desty down
	 * to the buffer bottom, then the rest from buffer y 0. E.g. bufferHeight 176 (11 rows), cary
	 * 48: desty 48, titleHeight 8, so map rows 3..10 go to y 48..160 and rows 11..13 to y 0..32.
	 */
	private void copyBufferX(int indexMapx, int indexMapy, int titleHeight,
							 int destx, int desty) {
		int mapImagex, mapImagey;
		int j, k, transfer;
		for (int layerIndex = 0; layerIndex < this.layers.length; layerIndex++) {
			for (j = 0; j < titleHeight; j++) {
				mapImagex = this.getMapX(layerIndex, indexMapy + j, indexMapx);
				if (mapImagex < 0) {
					continue;
				}
				mapImagey = this.getMapY(layerIndex, indexMapy + j, indexMapx);
				if (mapImagey < 0) {
					continue;
				}
				transfer = this.getTransfer(layerIndex, indexMapy + j, indexMapx);
				if (transfer < 0) {
					continue;
				}
				int vy = this.titleSize * (j) + desty;
				this.bufferGraphics.drawRegion(this.mapImage, mapImagex, mapImagey, this.titleSize, this.titleSize, transfer, destx, vy, 20);
			}
			for (k = titleHeight; k < this.bufferTileHeightNum; k++) {
				mapImagex = this.getMapX(layerIndex, indexMapy + k, indexMapx);
				if (mapImagex < 0) {
					continue;
				}
				mapImagey = this.getMapY(layerIndex, indexMapy + k, indexMapx);
				if (mapImagey < 0) {
					continue;
				}
				transfer = this.getTransfer(layerIndex, indexMapy + k, indexMapx);
				if (transfer < 0) {
					continue;
				}
				int vy = (k - titleHeight) * this.titleSize;
				this.bufferGraphics.drawRegion(this.mapImage, mapImagex, mapImagey, this.titleSize, this.titleSize, transfer, destx, vy, 20);
			}
		}
	}

	/**
	 * Row counterpart of copyBufferX: titleWidth cells from destx to the buffer's right edge, then
	 * the wrapped cells from buffer x 0.
	 */
	private void copyBufferY(int indexMapx, int indexMapy, int titleWidth, int destx, int desty) {
		int mapImagex, mapImagey;
		int i, k, transfer, vx;
		for (int layerIndex = 0; layerIndex < this.layers.length; layerIndex++) {
			for (i = 0; i < titleWidth; i++) {
				mapImagex = this.getMapX(layerIndex, indexMapy, indexMapx + i);
				if (mapImagex < 0) {
					continue;
				}
				mapImagey = this.getMapY(layerIndex, indexMapy, indexMapx + i);
				if (mapImagey < 0) {
					continue;
				}
				transfer = this.getTransfer(layerIndex, indexMapy, indexMapx + i);
				if (transfer < 0) {
					continue;
				}
				vx = this.titleSize * i + destx;
				this.bufferGraphics.drawRegion(this.mapImage, mapImagex, mapImagey, this.titleSize, this.titleSize, transfer, vx, desty, 20);
			}
			for (k = titleWidth; k < this.bufferTileWidthNum; k++) {
				mapImagex = this.getMapX(layerIndex, indexMapy, indexMapx + k);
				if (mapImagex < 0) {
					continue;
				}
				mapImagey = this.getMapY(layerIndex, indexMapy, indexMapx + k);
				if (mapImagey < 0) {
					continue;
				}
				transfer = this.getTransfer(layerIndex, indexMapy, indexMapx + k);
				if (transfer < 0) {
					continue;
				}
				vx = (k - titleWidth) * this.titleSize;
				this.bufferGraphics.drawRegion(this.mapImage, mapImagex, mapImagey, this.titleSize, this.titleSize, transfer, vx, desty, 20);
			}
		}
	}

	private int getIndexCarX() {
		return this.carx / this.titleSize;
	}

	private int getIndexCarY() {
		return this.cary / this.titleSize;
	}

	private int getBufferCarX() {
		return this.carx % this.bufferWidth;
	}

	private int getBufferCarY() {
		return this.cary % this.bufferHeight;
	}

	private int getIndexBuffLastX() {
		return (this.carx + this.bufferWidth) / this.titleSize;
	}

	private int getIndexBuffLastY() {
		return (this.cary + this.bufferHeight) / this.titleSize;
	}

	private int getTitleHeight() {
		return (this.bufferHeight - this.cary % this.bufferHeight) / this.titleSize;
	}

	private int getTitelWidth() {
		return (this.bufferWidth - this.carx % this.bufferWidth) / this.titleSize;
	}
}
