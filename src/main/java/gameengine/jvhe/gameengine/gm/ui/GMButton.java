/*
 * A button control read from a form's binary stream. Its record has a name, a short rectangle and,
 * each behind a boolean flag, an animation id, the normal, selected and disabled image names, and
 * an action target. Images load from the /ui/ folder. draw paints the inherited background and
 * actor, then overlays the selected image while the form's touch handlers keep isSelected true.
 * onPress picks where to go from the file suffix of the action target.
 */
package gameengine.jvhe.gameengine.gm.ui;

import gameengine.jvhe.gameclass.MainWindow;
import gameengine.jvhe.unifyplatform.UPFile;
import gameengine.jvhe.unifyplatform.UPGraphics;
import gameengine.jvhe.unifyplatform.UPImage;
import gameengine.jvhe.unifyplatform.UPImageManager;
import gameengine.jvhe.unifyplatform.touch.UPTouchEvent;

import java.io.DataInputStream;

/**
 * 按钮
 * 
 */
public class GMButton extends GMControl {

	// 选中背景图
	public UPImage backgroundImage_selected;

	// 失效背景图
	public UPImage backgroundImage_disabled;

	public String actionForm;
	public String dataName;

	protected boolean isAlwaysInScreen;

	public GMButton(String ID) {

		backgroundImage_selected = null;
		backgroundImage_disabled = null;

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
	 * Fields must be read in exactly the writer's order, because every flag is consumed even when
	 * false so the next field lines up. Any exception is printed and swallowed, which leaves the
	 * fields read so far set and the shared stream partway through this record for the caller.
	 */
	public void importBin(DataInputStream dataInput) {

		try {

			// 位置信息

			dataName = dataInput.readUTF();

			int x, y, width, height;

			x = dataInput.readShort();
			y = dataInput.readShort();
			width = dataInput.readShort();
			height = dataInput.readShort();

			// These coordinates are relative to the form; GMForm.importControls adds the form
			// origin after this returns.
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

			// 选中背景

			isBg = dataInput.readBoolean();
			if (isBg) {
				String bgImageName = dataInput.readUTF();
				this.backgroundImage_selected = UPImageManager.getInstance()
						.createImage("/ui/" + bgImageName);
			}

			// 失效背景

			isBg = dataInput.readBoolean();
			if (isBg) {
				String bgImageName = dataInput.readUTF();
				this.backgroundImage_disabled = UPImageManager.getInstance()
						.createImage("/ui/" + bgImageName);
			}

			// 动作

			isBg = dataInput.readBoolean();
			if (isBg)
				actionForm = dataInput.readUTF();

		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/**
	 * The selected image is drawn last, over the background and the actor, and only while the
	 * control is selected.
	 */
	public void draw(UPGraphics g) {

		super.draw(g);

		if (backgroundImage_selected != null & isSelected)
			g.drawImage(backgroundImage_selected, rect.x(), rect.y(),
					(int) rect.width(), (int) rect.height(), 0);
	}

	/**
	 * Freeing only disables the button; its images and action are kept.
	 */
	public void free() {

		super.unable();
	}

	public void onSelect(boolean isSelected) {

		super.onSelect(isSelected);
	}

	/**
	 * If the action target is "shop.form", its suffix is "form" and that name is run. Any other
	 * non-null suffix enters the game scene. A null action or a name with no suffix does nothing.
	 */
	public void onPress(UPTouchEvent e) {

		if (actionForm != null) {

			String suffix = UPFile.getFileSuffix(actionForm);
			if (suffix != null) {
				if (suffix.equals("form"))
					MainWindow.getInstance().runWithName(actionForm);
				else {
					MainWindow.getInstance().entryGameScene();
				}
			}
		}
	}

}
