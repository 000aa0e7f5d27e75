/*
 * Loads a binary frame-animation asset and serves drawing, sizing and hit-box queries over it.
 * CreateAnimation opens "/<id>.frameanimation" and hands the stream to load, which reads, in
 * order, the images, the modules cut from each image, the frames with their raw box records, and
 * the named actions. Each action is a list of frame references, and the draw, frame and box
 * queries turn an (action, frame-in-action) pair into a frame index through actionData. The box
 * records are regrouped into per-type, per-frame arrays by initBoxs and then dropped. Static ids
 * carry a tag in their top byte and select a single module or frame directly, without going
 * through an action.
 */
package gameengine.jvhe.gameengine.gm.frameanimation;

import gameengine.jvhe.gameengine.gm.frameanimation.position.GMFrameAnimationPositionSprite;
import gameengine.jvhe.unifyplatform.UPDebugTools;
import gameengine.jvhe.unifyplatform.UPFile;
import gameengine.jvhe.unifyplatform.UPGraphics;
import gameengine.jvhe.unifyplatform.UPImage;
import gameengine.jvhe.unifyplatform.UPImageManager;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

import toolset.java.CDebugTools;
import toolset.java.math.geometry.shape.UPRect;

public class GMAnimation {

	/**
	 * One image per name in the asset, in file order; the first index of modules and each module
	 * element's image index point into this array.
	 */
	private UPImage[] image;

	/**
	 * Row i holds the modules of image i, each loaded against image[i], so a module is addressed
	 * as [imageIndex][moduleIndex].
	 */
	private GMModule[][] modules; // image , module index , module info

	private GMFrame[] frames;

	/**
	 * Distinct position ids used by any frame, in first-seen order; stays null when no frame has
	 * one.
	 */
	private int[] positionIds;

	/**
	 * Indexed [type][frame][box][x, y, w, h], with type 0 hurt, 1 attack, 2 collision; a frame
	 * with no box of a type holds null there.
	 */
	private short[][][][] boxs;// 碰撞区

	/**
	 * Returned by getBox, so each call overwrites the values handed out by the previous one;
	 * callers must copy them before calling again.
	 */
	private short[] box = new short[4];// 重用

	private int actionCount;
	/**
	 * One row per action holding two shorts per step; only the even slot, the frame index, is read
	 * here, so step k of an action uses actionData[a][2k].
	 */
	private short[][] actionData;
	private String[] actionNames;
	/**
	 * Passed to the image manager when images are created, and decides whether free releases them.
	 */
	private boolean isIgnore = false;
	private String animationID;
	/**
	 * Raw box records per frame, five shorts each (x, y, w, h, flag); null for a frame with no
	 * boxes; kept only until initBoxs has run.
	 */
	private short[][] frameBoxData;

	private GMAnimation(String animationID, boolean isIgnore) {
		this.isIgnore = isIgnore;
		this.animationID = animationID;
	}

	/**
	 * On any read error the trace is printed and the animation is still returned, holding whatever
	 * load managed to fill in before the failure.
	 */
	protected static GMAnimation CreateAnimation(String animationID,
			boolean isIgnore) {
		GMAnimation animation = null;
		InputStream inALevel = null;
		DataInputStream in = null;
		try {
			animation = new GMAnimation(animationID, isIgnore);
			CDebugTools.println("bin..name:::" + animationID + ".frameanimation");
			inALevel = UPFile.getInputStream("/"+animationID
					+ ".frameanimation");
			in = new DataInputStream(inALevel);
			animation.load(in);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (inALevel != null) {
					inALevel.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return animation;
	}

	public String getAnimationID() {
		return animationID;
	}

	/**
	 * The stream layout is positional, so the read order here must match the file exactly: image
	 * count and names, per-image module lists, frame count and frames each followed by a box count
	 * and its records, then action count and actions. Exceptions are caught and logged, leaving
	 * later fields null.
	 */
	public void load(DataInputStream in) {
		try {
			/* 导入图片 */
			short imageCount = in.readShort();
			String[] imageName = new String[imageCount];
			image = new UPImage[imageCount];
			for (int i = 0; i < imageCount; i++) {
				imageName[i] = in.readUTF();
				CDebugTools.println("imageName["+i+"]:"+imageName[i]);
				image[i] = UPImageManager.getInstance().createImage(
						"/" + imageName[i], isIgnore);
			}

			modules = new GMModule[imageCount][];
			/* 导入模块 */
			for (int i = 0; i < imageCount; i++) {
				short modulecount = in.readShort();
				CDebugTools.println("module count==="+modulecount);
				modules[i] = new GMModule[modulecount];
				for (int j = 0; j < modulecount; j++) {
					modules[i][j] = new GMModule();
					modules[i][j].loadData(in, image[i]);
				}
			}

			/* 导入Frame */
			short framecount = in.readShort();
			CDebugTools.println("frame count==="+framecount);
			frames = new GMFrame[framecount];
			frameBoxData = new short[framecount][];
			/* 导入Frame的box */
			for (int i = 0; i < framecount; i++) {
				frames[i] = new GMFrame();
				frames[i].loadData(in);

				// A box count of zero leaves frameBoxData[i] null, which getCurFrmBoxNum treats as
				// a frame with no boxes.
				byte boxnum = in.readByte();
				if (boxnum != 0) {
					frameBoxData[i] = new short[boxnum * 5];
					readDataShort(in, frameBoxData[i], 0, boxnum * 5);
				}
			}
			
			// Runs after all frames are loaded because it scans every frame.
			findPositionIds();
			
			short actioncount = in.readShort();
			
			CDebugTools.println("action count==="+actioncount);
			
			this.actionCount = actioncount;
			/* 导入Action */
			actionData = new short[actioncount][];
			actionNames = new String[actioncount];
			for (int i = 0; i < actioncount; i++) {
				actionNames[i] = in.readUTF();
				byte framenum = in.readByte();
				// Each step takes two shorts, so an action of 4 steps reads 8 shorts.
				short[] temp = new short[framenum << 1];
				actionData[i] = temp;
				readDataShort(in, temp, 0, framenum << 1);
			}
			// initBoxs reads frameBoxData, so it has to run here, before the raw records are
			// cleared on the next line.
			initBoxs();
			frameBoxData = null;
		} catch (Exception e) {
			CDebugTools.println("loadAnimation..error!!!");
			e.printStackTrace();
		}
	}

	/**
	 * Collects ids with a linear contains check, so duplicates across frames keep only their first
	 * occurrence.
	 */
	private void findPositionIds(){
		Vector<Integer> tmpIds = new Vector<Integer>();
		int length;
		for(int i = 0 ; i < frames.length ; i++){
			GMFrame frame = frames[i];
			int[] ids = frame.getPositionIds();
			if(ids != null && ids.length > 0){
				for(int j = 0 ; j < ids.length ; j++){
					int id = ids[j];
					if(!tmpIds.contains(id)){
						tmpIds.add(id);
					}
				}
			}
		}
		length = tmpIds.size();
		if(length > 0){
			positionIds = new int[length];
			for(int i = 0 ; i < length ; i++){
				positionIds[i] = tmpIds.get(i);
			}
		}
	}
	
	public int[] getPositionIds(){
		return this.positionIds;
	}
	
	/**
	 * The returned index is the position of the first name that matches, so a duplicate name is
	 * never reached; -1 means no match. name must be non-null because equals is called on it.
	 */
	public int getActionIdByName(String name) {
		int actionIndex = 0;
		for (int i = 0; i < actionNames.length; i++) {
			String actionName = actionNames[i];
			if (name.equals(actionName)) {
				// action id: type tag 0x0c in the top byte, action index in the low 16 bits
				int actionId = 0x0c00 << 16;
				actionId |= 0x0000ffff & actionIndex;
				return actionId;

			} else {
				actionIndex++;
			}
		}
		return -1;
	}

	/**
	 * Reads length big-endian shorts into data starting at off.
	 */
	private static void readDataShort(DataInputStream dis, short[] data,
			int off, int length) throws Exception {
		for (int i = 0; i < length; i++) {
			data[i + off] = dis.readShort();
		}
	}

	public short[][] getActionData() {
		return actionData;
	}

	/**
	 * Returns the per-frame box arrays of one type, indexed by frame index rather than by action
	 * step.
	 */
	public short[][][] getBoxs(int type) {
		return boxs[type];
	}

	public int getActionCount() {
		return actionCount;
	}

	/**
	 * Halves the row length because each step uses two shorts; an index out of range throws
	 * instead of returning a count.
	 */
	public int getFrameCount(int actionIndex) {
		if (actionIndex >= 0 && actionIndex < actionCount) {
			return actionData[actionIndex].length >> 1;
		}
		throw new IndexOutOfBoundsException();
	}

	/**
	 * Only -1 is treated as "no action"; other negative or out-of-range indices fail on the array
	 * access.
	 */
	public GMFrame getFrame(int curActionIndex, int curFrameIndex) {
		if (curActionIndex == -1) {
			return null;
		} else {
			int frameIndex = actionData[curActionIndex][curFrameIndex << 1];
			GMFrame frame = frames[frameIndex];
			return frame;
		}
	}

	public GMFrame[] getFrames() {
		return frames;
	}

	/**
	 * Module elements are centred on their (x, y), so each top edge is y - h/2; the result is the
	 * smaller of the given minY and every such top, with no flip applied. Example: y = 10, height
	 * 40 gives top -10.
	 */
	public int getFrameMinY(int frameIdx, int minY) {
		GMFrame frame = frames[frameIdx];
		GMFrameElement[] elements = frame.elements;
		for (int j = 0; j < elements.length; j++) {
			GMFrameElement element = elements[j];
			if (element.type == 0) {
				GMFrameModuleElemet frameElemet = (GMFrameModuleElemet) element;
				int modH = modules[frameElemet.imageIndex][frameElemet.clipIndex].height;
				short offSetY = frameElemet.y;

				if (offSetY - (modH >> 1) < minY) {
					minY = offSetY - (modH >> 1);
				}
			}
		}
		return minY;
	}

	/**
	 * Bounding rectangle of all module elements over every frame of the
	 * action, relative to the animation origin.
	 */
	public UPRect getMaxVisableRect(int actionIndex, boolean isFlipX,
			boolean isFlipY) {
		// The bounds start at 0, so the rectangle always contains the origin even when every
		// module lies to one side of it.
		int rectLeftTopX = 0;
		int rectLeftTopY = 0;
		int rectRightBottomX = 0;
		int rectRightBottomY = 0;

		int frameCount = this.getFrameCount(actionIndex);
		for (int i = 0; i < frameCount; i++) {
			int frameIndex = actionData[actionIndex][i << 1];
			GMFrame frame = frames[frameIndex];
			GMFrameElement[] elements = frame.elements;
			for (int j = 0; j < elements.length; j++) {
				GMFrameElement element = elements[j];
				if (element.type == 0) {
					int posX = 0;
					int posY = 0;
					GMFrameModuleElemet frameElemet = (GMFrameModuleElemet) element;
					int imgId = frameElemet.imageIndex;
					int modId = frameElemet.clipIndex;
					int modW = modules[imgId][modId].width;
					int modH = modules[imgId][modId].height;
					short offSetX = frameElemet.x;
					short offSetY = frameElemet.y;

					// Flipping negates only the element's offset; the module stays centred on that
					// point, so its extent is mirrored as well. Example: x = 10, width 20 flipped
					// gives a left edge of -20 and a right edge of 0.
					if (isFlipX)
						posX -= offSetX;
					else
						posX += offSetX;

					if (isFlipY)
						posY -= offSetY;
					else
						posY += offSetY;

					int topLeftX = posX - (modW >> 1);
					int topLeftY = posY - (modH >> 1);

					if (topLeftX < rectLeftTopX) {
						rectLeftTopX = topLeftX;
					}
					if (topLeftY < rectLeftTopY) {
						rectLeftTopY = topLeftY;
					}

					int rightBottomX = topLeftX + modW;
					int rightBottomY = topLeftY + modH;

					if (rectRightBottomX < rightBottomX) {
						rectRightBottomX = rightBottomX;
					}
					if (rectRightBottomY < rightBottomY) {
						rectRightBottomY = rightBottomY;
					}
				}
			}
		}

		UPRect rect = new UPRect();
		rect.set(rectLeftTopX, rectLeftTopY, rectRightBottomX - rectLeftTopX,
				rectRightBottomY - rectLeftTopY);

		return rect;
	}

	/**
	 * Looks up the frame for the current step and passes the whole image and module tables down,
	 * since the frame's elements refer to them by index.
	 */
	public void draw(UPGraphics g, int screenX, int screenY,
			GMFrameAnimationPositionSprite[] positionSprites,
			int curActionIndex, int curFrameIndex, boolean isFlipX,
			boolean isFlipY, float angle) {
		if (curActionIndex != -1) {
			int frameIndex = actionData[curActionIndex][curFrameIndex << 1];
			GMFrame frame = frames[frameIndex];
			frame.draw(g, image, modules, positionSprites, screenX, screenY,
					angle, isFlipX, isFlipY);
		}
	}

	public void draw(UPGraphics g, int screenX, int screenY,
			boolean isFlipXByScreen, boolean isFlipYByScreen,
			GMFrameAnimationPositionSprite[] positionSprites,
			int curActionIndex, int curFrameIndex, boolean isFlipX,
			boolean isFlipY, float angle) {
		if (curActionIndex != -1) {
			int frameIndex = actionData[curActionIndex][curFrameIndex << 1];
			GMFrame frame = frames[frameIndex];
			frame.draw(g, image, modules, positionSprites, screenX, screenY,
					isFlipXByScreen, isFlipYByScreen, angle, isFlipX, isFlipY);
		}

	}

	/**
	 * The arithmetic shift keeps the sign, so only ids whose top byte is exactly 0x0a match.
	 */
	private boolean isStaticModuleId(int static_module_id) {
		return static_module_id >> 24 == (byte) 0x0a;
	}

	private boolean isStaticFrameId(int static_frame_id) {
		return static_frame_id >> 24 == (byte) 0x0b;
	}

	/**
	 * The anchor is used only for modules; frames are drawn unflipped, and an id with neither tag
	 * draws nothing.
	 */
	public void drawStatic(UPGraphics g, int id, float x, float y, int anchor) {
		if (isStaticModuleId(id)) {
			drawStaticModule(g, id, x, y, anchor);
		} else if (isStaticFrameId(id)) {
			drawStaticFrame(g, id, x, y, false, false);
		}
	}

	public void drawStaticModule(UPGraphics g, int moduleId, float x, float y,
			int anchor) {
		if (!isStaticModuleId(moduleId)) {
			UPDebugTools.logError("Error : drawStaticModule module id is wrong.");
			return;
		}

		// Bits 16 to 23 give the image index and the low 16 bits the module within it; for example
		// 0x0A010003 is module 3 of image 1.
		int imageId = (moduleId >> 16) & 0x000000ff;
		int mId = moduleId & 0x0000ffff;
		GMModule module = modules[imageId][mId];
		module.draw(g, image[imageId], x, y, anchor);
	}

	public int getStaticModuleWidth(int moduleId) {
		if (!isStaticModuleId(moduleId)) {
			UPDebugTools.logError("Error : GetStaticModuleWidth module id is wrong.");
			return -1;
		}

		int image_id = (moduleId >> 16) & 0x000000ff;
		int mId = moduleId & 0x0000ffff;
		return modules[image_id][mId].width;
	}

	public int getStaticModuleHeight(int moduleId) {
		if (!isStaticModuleId(moduleId)) {
			UPDebugTools.logError("Error : GetStaticModuleHeight module id is wrong.");
			return -1;
		}

		int image_id = (moduleId >> 16) & 0x000000ff;
		int mId = moduleId & 0x0000ffff;
		return modules[image_id][mId].height;
	}

	public void drawStaticFrame(UPGraphics g, int frame_id, float x, float y,
			boolean isFlipX, boolean isFlipY) {
		if (!isStaticFrameId(frame_id)) {
			UPDebugTools.logError("Error : drawStaticFrame frame id is wrong.");
			return;
		}

		// Only the low 16 bits give the frame index; no position sprites, no rotation.
		frames[frame_id & 0xffff].draw(g, image, modules, null, x, y, 0,
				isFlipX, isFlipY);
	}

	public void drawStaticFrame(UPGraphics g, int frame_id, int x, int y) {
		drawStaticFrame(g, frame_id, x, y, false, false);
	}

	/**
	 * For an id with neither tag this returns 0, while getStaticModuleWidth on its own returns -1
	 * for a wrong id.
	 */
	public int getStaticWidth(int id) {
		if (isStaticModuleId(id)) {
			return getStaticModuleWidth(id);
		} else if (isStaticFrameId(id)) {
			return getStaticFrameWidth(id);
		}
		UPDebugTools.logError("Error : getStaticWidth id is wrong.");
		return 0;
	}

	public int getStaticHeight(int id) {
		if (isStaticModuleId(id)) {
			return getStaticModuleHeight(id);
		} else if (isStaticFrameId(id)) {
			return getStaticFrameHeight(id);
		}
		UPDebugTools.logError("Error : GetStaticHeight id is wrong.");
		return 0;
	}

	/**
	 * A size is reported only for a frame made of exactly one module element; several elements, or
	 * a single element of another type, give 0.
	 */
	public int getStaticFrameWidth(int frame_id) {
		if (!isStaticFrameId(frame_id)) {
			UPDebugTools.logError("Error : getStaticFrameWidth frame id is wrong.");
			return 0;
		}

		GMFrame frame = frames[frame_id & 0xffff];
		if (frame.elements.length == 0) {
			UPDebugTools.logWarn("warning :  This frame don't have any module");
			return 0;
		} else if (frame.elements.length == 1) {
			GMFrameElement element = frame.elements[0];
			if (element.type == 0) {
				GMFrameModuleElemet frameElemet = (GMFrameModuleElemet) element;
				return modules[frameElemet.imageIndex][frameElemet.clipIndex].width;
			}
		}
		return 0;
	}

	public int getStaticFrameHeight(int frame_id) {
		if (!isStaticFrameId(frame_id)) {
			UPDebugTools.logError("Error : getStaticFrameHeight frame id is wrong.");
			return 0;
		}

		GMFrame frame = frames[frame_id & 0xffff];
		if (frame.elements.length == 0) {
			UPDebugTools.logWarn("warning :  This frame don't have any module");
			return 0;
		} else if (frame.elements.length == 1) {
			GMFrameElement element = frame.elements[0];
			if (element.type == 0) {
				GMFrameModuleElemet frameElemet = (GMFrameModuleElemet) element;
				return modules[frameElemet.imageIndex][frameElemet.clipIndex].height;
			}
		}
		return 0;
	}

	/**
	 * Unlike getStaticFrameWidth, this uses the first element whatever the element count, as long
	 * as it is a module.
	 */
	public int getStaticFrameFirstModuleWidth(int frame_id) {
		if (!isStaticFrameId(frame_id)) {
			UPDebugTools.logError("Error : GetStaticFrameFirstModuleWidth frame id is wrong.");
			return 0;
		}

		GMFrame frame = frames[frame_id & 0xffff];
		if (frame.elements.length == 0) {
			UPDebugTools.logWarn("warning :  This frame don't have any module");
			return 0;
		}
		GMFrameElement element = frame.elements[0];
		if (element.type == 0) {
			GMFrameModuleElemet frameElemet = (GMFrameModuleElemet) element;
			return modules[frameElemet.imageIndex][frameElemet.clipIndex].width;
		}
		return 0;
	}

	public int getStaticFrameFirstModuleHeight(int frame_id) {
		return 0;
	}

	public void initBoxs() {
		int[] boxLen = new int[3];
		/**
		 * 碰撞盒1
		 */
		boxs = new short[3][frameBoxData.length][][];
		// Each frame is done in two passes: getCurFrmBoxNum counts the boxes per type to size the
		// arrays, then the records are copied into them.
		for (int frmIdx = 0; frmIdx < frameBoxData.length; frmIdx++) {
			getCurFrmBoxNum(frmIdx, boxLen);

			boolean isHavehurt;
			boolean isHaveAtt;
			boolean isHaveCol;
			int hurtBoxLen = boxLen[0];
			int attBoxLen = boxLen[1];
			int colBoxLen = boxLen[2];
			if (hurtBoxLen == 0) {
				boxs[0][frmIdx] = null;
				isHavehurt = false;
			} else {
				boxs[0][frmIdx] = new short[hurtBoxLen][4];
				isHavehurt = true;
			}

			if (attBoxLen == 0) {
				boxs[1][frmIdx] = null;
				isHaveAtt = false;
			} else {
				boxs[1][frmIdx] = new short[attBoxLen][4];
				isHaveAtt = true;
			}
			if (colBoxLen == 0) {
				boxs[2][frmIdx] = null;
				isHaveCol = false;
			} else {
				boxs[2][frmIdx] = new short[colBoxLen][4];
				isHaveCol = true;
			}

			// The isHave flags guard each write so that a type with no boxes, whose slot is null,
			// is never written to.
			if (isHavehurt || isHaveAtt || isHaveCol) {
				int hurtBoxIdx = 0;
				int attBoxIdx = 0;
				int colBoxIdx = 0;
				short[] frmBox = frameBoxData[frmIdx];
				// 不为空
				// 取值
				for (int idx = 0; idx < frmBox.length; idx += 5) {
					// Each record goes to one type only, chosen by the lowest set bit among 1, 2
					// and 4; a flag of 3 is a hurt box only. The same else-if order as in
					// getCurFrmBoxNum keeps the fill indexes inside the sizes counted there.
					int flag = frmBox[idx + 4];
					if ((flag & 1) != 0 && isHavehurt) {
						boxs[0][frmIdx][hurtBoxIdx][0] = frmBox[idx];
						boxs[0][frmIdx][hurtBoxIdx][1] = frmBox[idx + 1];
						boxs[0][frmIdx][hurtBoxIdx][2] = frmBox[idx + 2];
						boxs[0][frmIdx][hurtBoxIdx][3] = frmBox[idx + 3];
						hurtBoxIdx++;
					} else if ((flag & 2) != 0 && isHaveAtt) {
						boxs[1][frmIdx][attBoxIdx][0] = frmBox[idx];
						boxs[1][frmIdx][attBoxIdx][1] = frmBox[idx + 1];
						boxs[1][frmIdx][attBoxIdx][2] = frmBox[idx + 2];
						boxs[1][frmIdx][attBoxIdx][3] = frmBox[idx + 3];
						attBoxIdx++;
					} else if ((flag & 4) != 0 && isHaveCol) {
						boxs[2][frmIdx][colBoxIdx][0] = frmBox[idx];
						boxs[2][frmIdx][colBoxIdx][1] = frmBox[idx + 1];
						boxs[2][frmIdx][colBoxIdx][2] = frmBox[idx + 2];
						boxs[2][frmIdx][colBoxIdx][3] = frmBox[idx + 3];
						colBoxIdx++;
					}
				}
			}

		}
	}

	/**
	 * Writes the per-type counts into len[0..2]; a negative index or a frame with no records gives
	 * all zeros. Records whose flag has none of the three bits are not counted.
	 */
	private void getCurFrmBoxNum(int frameIndex, int[] len) {
		if (frameIndex > -1) {
			short[] frmBox = frameBoxData[frameIndex];
			int hurtCount = 0;
			int attCount = 0;
			int colCount = 0;
			if (frmBox != null) {
				for (int idx = 0; idx < frmBox.length; idx += 5) {
					int flag = frmBox[idx + 4];
					if ((flag & 1) != 0) {
						hurtCount++;
					} else if ((flag & 2) != 0) {
						attCount++;
					} else if ((flag & 4) != 0) {
						colCount++;
					}
				}
				len[0] = hurtCount;
				len[1] = attCount;
				len[2] = colCount;
				return;
			}
			len[0] = 0;
			len[1] = 0;
			len[2] = 0;
		} else {
			len[0] = 0;
			len[1] = 0;
			len[2] = 0;
		}
	}

	/**
	 * Only negative action indices get the logged 0; the box count comes from the frame that the
	 * step points to.
	 */
	public short getBoxCount(int type, int curActionIndex, int curFrmIdx) {
		if (curActionIndex <= -1) {
			UPDebugTools.logVerbose("Error : getColBoxNum current action id is wrong.");
			return 0;
		} else {
			int frmIdex = actionData[curActionIndex][curFrmIdx << 1];
			if (boxs[type][frmIdex] == null)
				return 0;
			return (short) boxs[type][frmIdex].length;
		}
	}

	/**
	 * Without flipping, the box keeps its offset; when flipped on an axis it is mirrored about the
	 * origin, so its start becomes -(offset + size). Example: x = 10, w = 20 flipped gives x =
	 * -30, covering -30 to -10 where it covered 10 to 30.
	 */
	public short[] getBox(int type, int colBoxIdx, int curActIdx, int curFrmIdx,
			boolean isFlipX, boolean isFilpY) {
		if (curActIdx <= -1) {
			UPDebugTools.logVerbose("Error : getColBoxNum current action id is wrong.");
			return null;
		} else {
			int frmIdex = actionData[curActIdx][curFrmIdx << 1];

			if (boxs[type][frmIdex] == null)
				return null;

			short boxOffX = boxs[type][frmIdex][colBoxIdx][0];
			short boxOffY = boxs[type][frmIdex][colBoxIdx][1];
			short boxW = boxs[type][frmIdex][colBoxIdx][2];
			short boxH = boxs[type][frmIdex][colBoxIdx][3];
			short posX = 0;
			short posY = 0;

			if (isFlipX) {
				posX -= boxOffX;
				posX -= boxW;
			} else {
				posX += boxOffX;
			}

			if (isFilpY) {
				posY -= boxOffY;
				posY -= boxH;
			} else {
				posY += boxOffY;
			}

			box[0] = posX;
			box[1] = posY;
			box[2] = boxW;
			box[3] = boxH;
			return box;
		}
	}

	public void drawFrameBox(UPGraphics g, int screenX, int screenY,
			int curActionIndex, int curFrameIndex, boolean isFlipX,
			boolean isFlipY) {
		// All three types of the current frame are drawn in order, hurt, attack and collision; a
		// null entry is skipped by drawBox.
		if (curActionIndex != -1) {
			int frameIndex = actionData[curActionIndex][curFrameIndex << 1];
			short[][] hurtBox = boxs[0][frameIndex];// 受击
			short[][] attBox = boxs[1][frameIndex];// 攻击
			short[][] colBox = boxs[2][frameIndex];// 撞

			drawBox(g, hurtBox, screenX, screenY, 0, isFlipX, isFlipY);
			drawBox(g, attBox, screenX, screenY, 1, isFlipX, isFlipY);
			drawBox(g, colBox, screenX, screenY, 2, isFlipX, isFlipY);
		}
	}

	private void drawBox(UPGraphics g, short[][] box, int screenX, int screenY,
			int type, boolean isFlipX, boolean isFlipY) {
		if (box != null) {
			for (int idx = 0; idx < box.length; idx++) {
				int boxOffX = box[idx][0];
				int boxOffY = box[idx][1];
				int boxW = box[idx][2];
				int boxH = box[idx][3];
				int posX = screenX;
				int posY = screenY;

				// Uses the same mirroring as getBox, but offset from the screen position rather
				// than the origin.
				if (isFlipX) {
					posX -= boxOffX;
					posX -= boxW;
				} else {
					posX += boxOffX;
				}

				if (isFlipY) {
					posY -= boxOffY;
					posY -= boxH;
				} else {
					posY += boxOffY;
				}

				// Read as 0xRRGGBB, this draws hurt boxes in green, attack boxes in red and
				// collision boxes in yellow; any other type keeps the current colour.
				switch (type) {
				case 0:
					g.setColor(0x0000ff00);
					break;
				case 1:
					g.setColor(0x00ff0000);
					break;
				case 2:
					g.setColor(0x00ffff00);
					break;
				default:
					break;
				}
				g.drawRect(posX, posY, boxW, boxH);

			}
		}
	}

	/**
	 * Images are freed and cleared only when isIgnore is set, and then drawing through this
	 * animation is no longer possible; otherwise nothing is released here.
	 */
	public void free() {
		if (isIgnore) {
			for (int i = 0; i < image.length; i++) {
				image[i].free();
				image[i] = null;
			}
			image = null;
		}
	}
}
