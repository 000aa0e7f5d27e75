/*
 * A container view loaded from a binary resource named by its ID. The record holds the form type,
 * an optional background image and music, the form rectangle, then a counted list of button and
 * progress controls, each shifted by the form origin. update and draw walk the controls in list
 * order and skip disabled or invisible ones. The touch handlers hit-test from the last control
 * backwards, so the control drawn on top wins. touchDown and touchMove set selection, and touchUp
 * presses the control under the finger. show and hide start and stop the music.
 */
package gameengine.jvhe.gameengine.gm.ui;

import gameengine.jvhe.unifyplatform.UPFile;
import gameengine.jvhe.unifyplatform.UPGraphics;
import gameengine.jvhe.unifyplatform.UPImageManager;
import gameengine.jvhe.unifyplatform.sound.UPSoundManager;
import gameengine.jvhe.unifyplatform.touch.UPTouchEvent;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import toolset.java.math.Geometry2D;
import toolset.java.math.geometry.shape.UPPoint;

public class GMForm extends GEView {

	// 容器内控制
	protected Vector<GMControl> controls;

	public String FormType;

	public Vector<GMControl> getControl() {

		return this.controls;
	}

	private boolean isDragEable;
	private float lastTouchPointX;
	private float lastTouchPointY;

	/**
	 * 背景音乐ID
	 */
	public int backgroundSoundID;

	/**
	 * 显示
	 */
	public void show() {

		// A sound id of 0 is the constructor default and means no music was imported.
		if (this.backgroundSoundID != 0)
			UPSoundManager.getInstance().play(this.backgroundSoundID, 1);

	}

	/**
	 * 隐藏
	 */
	public void hide() {

		if (this.backgroundSoundID != 0)
			UPSoundManager.getInstance().stop(backgroundSoundID);
	}

	/**
	 * Defaults are set before importBin, so a missing or failed resource leaves them in place.
	 * importBin runs inside this constructor, which means a subclass override of importControls
	 * runs before the subclass's own fields are initialised.
	 */
	public GMForm(String ID) {

		controls = new Vector<GMControl>();

		// 默认不能拖动
		isDragEable = false;
		lastTouchPointX = -1;
		lastTouchPointY = -1;

		backgroundSoundID = 0;

		this.ID = ID;
		// The resource path is "/" plus the ID, so an ID of "main" reads "/main".
		importBin("/" + ID);

	}

	public boolean isAlwaysInScreen() {

		return isAlwaysInScreen;
	}

	public void setAlwaysInScreen(boolean is) {

		isAlwaysInScreen = is;
	}

	/**
	 * Duplicates are rejected through Vector.contains, which compares with equals, so the same
	 * control cannot be added twice.
	 */
	public boolean addControl(GMControl control) {

		if (controls.contains(control))
			return false;

		this.controls.add(control);
		return true;
	}

	public void removeControl(GMControl control) {

		this.controls.remove(control);

	}

	public void update() {

		for (int i = 0; i < this.controls.size(); ++i) {

			GMControl control = controls.get(i);

			// 跳过不可用的控件
			if (!control.isEnable())
				continue;

			// 更新控件
			if (control.isUpdate())
				control.update();

		}
	}

	/**
	 * The read order is: type, background flag and name, music flag and name, four shorts x, y,
	 * width and height, then the controls. A null stream reads nothing. An exception is printed,
	 * fields already read are kept, and the streams are still closed.
	 */
	public void importBin(String path) {

		InputStream input = UPFile.getInputStream(path);
		if (input != null) {
			DataInputStream dataInput = new DataInputStream(input);

			try {
				// 表单类型
				this.FormType = dataInput.readUTF();

				// 背景图
				boolean isBg;
				isBg = dataInput.readBoolean();
				if (isBg) {
					String bgImageName = dataInput.readUTF();
					this.backgroundImage = UPImageManager.getInstance()
							.createImage("/ui/" + bgImageName);
				}

				// 背景音乐
				isBg = dataInput.readBoolean();
				if (isBg) {
					String bgImageName = dataInput.readUTF();
					// The sound is created first, and its id is then looked up under the same
					// "/ui/" path.
					UPSoundManager.getInstance().createSound(
							"/ui/" + bgImageName);
					this.backgroundSoundID = UPSoundManager.getInstance()
							.getSoundResId("/ui/" + bgImageName);
				}

				int x, y, width, height;

				// 位置信息
				x = dataInput.readShort();
				y = dataInput.readShort();
				width = dataInput.readShort();
				height = dataInput.readShort();

				rect.set(x, y, width, height);

				// Controls are read after the form rectangle because their positions are offset by
				// it.
				importControls(dataInput);

			} catch (Exception e) {

				e.printStackTrace();
			} finally {
				try {
					if (input != null)
						input.close();
					if (dataInput != null)
						dataInput.close();

				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * The count is read as a signed short, so a negative value makes the loop read nothing. Only
	 * the "button" and "progress" tags build controls.
	 */
	protected void importControls(DataInputStream dis) {

		try {
			int spriteCount;

			// 控件数
			spriteCount = dis.readShort();

			for (int i = 0; i < spriteCount; ++i) {

				String name = dis.readUTF();

				String dataTagName = dis.readUTF();

				if (dataTagName.equals("button")) {
					// The record is imported, the animation is built if an id was read, and the
					// result is moved into screen space. A form at (100,50) with a button at
					// (10,20) places the button at (110,70).
					GMControl mButton = new GMButton(name);
					((GMButton) mButton).importBin(dis);
					// 动画

					if (mButton.animationId != null)
						mButton.initAnimation(mButton.animationId);

					// 绘图位置与表单相对
					mButton.setPosition(this.rect.x() + mButton.rect.x(),
							this.rect.y() + mButton.rect.y());

					addControl(mButton);
				} else if (dataTagName.equals("progress")) {

					GMControl mButton = new GMProgress(name);
					((GMProgress) mButton).importBin(dis);

					// 动画
					if (mButton.animationId != null)
						mButton.initAnimation(mButton.animationId);

					// 绘图位置与表单相对
					mButton.setPosition(this.rect.x() + mButton.rect.x(),
							this.rect.y() + mButton.rect.y());

					addControl(mButton);
				}
			}

		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	public void draw(UPGraphics g) {

		super.draw(g);

		// Controls are drawn in list order after the form background, so later controls paint over
		// earlier ones.
		for (int i = 0; i < this.controls.size(); ++i) {

			GMControl control = controls.get(i);

			// 跳过不可见的控件
			if (!control.isVisable())
				continue;

			// 绘制控件
			control.draw(g);

		}
	}

	/**
	 * Each child is disabled and then the form itself; the controls stay in the list.
	 */
	public void free() {

		for (int i = 0; i < this.controls.size(); ++i) {

			GMControl control = controls.get(i);
			control.free();
		}

		super.unable();
	}

	/**
	 * 是否可拖动
	 * 
	 * @return
	 */
	public boolean isDragEable() {

		return isDragEable;
	}

	/**
	 * Clearing the last touch point to -1 makes the next touchMove start a fresh drag.
	 */
	public boolean touchDown(UPTouchEvent e) {

		boolean is = false;

		lastTouchPointX = -1;
		lastTouchPointY = -1;

		// 遍历所有控件
		UPPoint point = e.getPointAt(0);
		// The scan stops at the first hit: controls after it in the list are deselected, and
		// controls before it keep their current selection.
		for (int i = controls.size() - 1; i >= 0; --i) {
			GMControl control = controls.get(i);

			if (Geometry2D.isPointInRect(point.getX(), point.getY(),
					control.rect.x(), control.rect.y(), control.rect.width(),
					control.rect.height())) {

				// 选中
				control.onSelect(true);

				is = true;
				break;
			}

			else
				// 不选中
				control.onSelect(false);

		}

		return is;
	}

	public boolean touchMove(UPTouchEvent e) {

		// 遍历所有控件
		UPPoint point = e.getPointAt(0);
		for (int i = controls.size() - 1; i >= 0; --i) {
			GMControl control = controls.get(i);

			if (Geometry2D.isPointInRect(point.getX(), point.getY(),
					control.rect.x(), control.rect.y(), control.rect.width(),
					control.rect.height())) {

				// 选中
				control.onSelect(true);

				break;
			}

			else
				// 不选中
				control.onSelect(false);

		}

		// (-1,-1) marks that no move has been seen since touchDown. The first move only records
		// the point, and the second and later moves set isDragEable.
		if (lastTouchPointX == -1 && lastTouchPointY == -1) {
			lastTouchPointX = point.getX();
			lastTouchPointY = point.getY();
		} else {

			lastTouchPointX = point.getX();
			lastTouchPointY = point.getY();

			isDragEable = true;
		}

		// This always returns false, even when a control was hit.
		return false;
	}

	/**
	 * Only the hit control is pressed and then deselected; other controls keep their flags. The
	 * drag flag is cleared whether or not anything was hit.
	 */
	public boolean touchUp(UPTouchEvent e) {

		boolean is = false;

		// 遍历所有控件
		UPPoint point = e.getPointAt(0);
		for (int i = controls.size() - 1; i >= 0; --i) {
			GMControl control = controls.get(i);

			if (Geometry2D.isPointInRect(point.getX(), point.getY(),
					control.rect.x(), control.rect.y(), control.rect.width(),
					control.rect.height())) {

				control.onPress(e);

				// 不选中
				control.onSelect(false);

				is = true;
				isDragEable = false;
				break;
			}
		}

		isDragEable = false;
		return is;

	}
}
