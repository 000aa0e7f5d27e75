/*
 * A bar control that reads its rectangle, an optional animation id and an optional background from
 * the form stream. It draws a red fill proportional to a cycling value that it looks up in GMData
 * under its own ID.
 */
package gameengine.jvhe.gameengine.gm.ui;

import gameengine.jvhe.unifyplatform.UPGraphics;
import gameengine.jvhe.unifyplatform.UPImageManager;
import gameengine.jvhe.unifyplatform.touch.UPTouchEvent;

import java.io.DataInputStream;

/**
 * 进度条
 */
public class GMProgress extends GMControl {

	public String dataName;

	protected boolean isAlwaysInScreen;

	public GMProgress(String ID) {

		isAlwaysInScreen = false;
		this.ID = ID;
	}

	public boolean isAlwaysInScreen() {

		return isAlwaysInScreen;
	}

	public void setAlwaysInScreen(boolean is) {

		isAlwaysInScreen = is;
	}

	public void update() {

	}

	/**
	 * The record matches the start of a button record but ends after the background, with no
	 * selected or disabled images and no action.
	 */
	public void importBin(DataInputStream dataInput) {

		try {

			// 数据名

			dataName = dataInput.readUTF();

			// 位置信息

			int x, y, width, height;

			x = dataInput.readShort();
			y = dataInput.readShort();
			width = dataInput.readShort();
			height = dataInput.readShort();

			rect.set(x, y, width, height);

			// 动画信息

			boolean isBg;
			isBg = dataInput.readBoolean();

			if (isBg)
				animationId = dataInput.readUTF();

			// 背景

			isBg = dataInput.readBoolean();
			if (isBg) {
				String bgImageName = dataInput.readUTF();
				this.backgroundImage = UPImageManager.getInstance()
						.createImage("/ui/" + bgImageName);
			}

		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/**
	 * A bar appears only when GMData holds an entry keyed by this control's ID, such as
	 * "hero_life"; otherwise only the inherited drawing runs.
	 */
	public void draw(UPGraphics g) {

		// 获取对应的进度值
		GMData.GMAaa cyclingValue = GMData.getInstance().getData()
				.get(this.ID);
		if (cyclingValue != null) {
			// 绘制框
			g.drawRect(0x00ffff, rect.x() - 1, rect.y() - 1,
					(int) rect.width() + 1, (int) rect.height() + 1);

			// Each draw calls getValue, which advances the value's counter, so the bar drains at a
			// rate tied to how often it is drawn. For example, a value of 75 on a 200-wide bar
			// fills 150 pixels.
			float Value = cyclingValue.getValue();

			if (Value > 0 && Value <= 100) {

				// 血量
				Value = (Value * rect.width()) / 100;

				g.fillRect(0xff0000, rect.x(), rect.y(), (int) Value,
						(int) rect.height());
			}
		}

		// The background and actor are drawn after the bar, so they paint over it.
		super.draw(g);
	}

	public void free() {

		super.unable();
	}

	public void onSelect(boolean isSelected) {

		super.onSelect(isSelected);
	}

	public void onPress(UPTouchEvent e) {

	}
}
