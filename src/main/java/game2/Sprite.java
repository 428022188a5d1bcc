/*
 * Animates a sprite by stepping a frame column (frameX) or row (frameY) over time and drawing it
 * clipped to one frame's rectangle. Each game tick calls one of tick, nextFromBytes,
 * advanceWithDurations or advanceBytesTimed to move the frame, and all four share lastFrameTime as
 * their clock. drawFrame draws from an array with one image per frame, while drawAnchored draws
 * one sheet image shifted so the current frame lands inside the clip. looping and loopCount limit
 * how often the sequence plays. Drawing goes to the Graphics directly or through an ImageDrawer.
 */
package game2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;


public class Sprite {
	
	public Sprite() {
		drawDirect = true;
		lastFrameTime = game.GameCanvas.currentTime();
	}
	
	private boolean sizeByWidth = true;
	/**
	 * drawFrame overwrites these from the current image, and drawAnchored reads them as the size
	 * of one sheet cell.
	 */
	int frameHeight;
	int frameWidth;
	private int frameDuration = 0;
	/**
	 * With 0, loopCount never increments, so the draw methods never skip and the animation loops
	 * forever.
	 */
	private byte looping = 0;
	private byte loopCount;
	private boolean drawDirect;
	/**
	 * Grid size of the sheet. No method here sets these fields, so they must be set before any
	 * wrap check or modulo uses them.
	 */
	byte columns;
	byte rows;
	byte frameX;
	byte frameY;
	/**
	 * Index into the durations arrays. It counts steps since the last wrap.
	 */
	private byte subFrame;
	private byte byteIndex;
	private long lastFrameTime;
	private boolean advanceX = true;
	ImageDrawer renderer;
	
	/**
	 * Advances at most one step per call, and only once more than frameDuration ms have passed.
	 * With a duration of 0, any call at least 1 ms after the last step advances. Each wrap back to
	 * 0 counts as one loop.
	 */
	void tick() {
		if (game.GameCanvas.currentTime() - lastFrameTime > frameDuration) {
			if (advanceX) {
				frameX++;
				if (frameX >= columns) {
					if (looping != 0) {
						loopCount++;
					}
					frameX = 0;
				}
			} else {
				frameY++;
				if (frameY >= rows) {
					if (looping != 0) {
						loopCount++;
					}
					frameY = 0;
				}
			}
			lastFrameTime = game.GameCanvas.currentTime();
		}
	}

	/**
	 * frames lists the indices to show, in order and possibly repeated. For example, {0,1,1,2}
	 * holds column 1 twice as long. The wrap is checked after reading, so the last entry is shown
	 * before byteIndex returns to 0.
	 */
	void nextFromBytes(byte[] frames) {
		if (game.GameCanvas.currentTime() - lastFrameTime > frameDuration) {
			if (advanceX) {
				frameX = (frames[byteIndex++]);
			} else {
				frameY = (frames[byteIndex++]);
			}
			if (byteIndex >= frames.length) {
				if (looping != 0) {
					loopCount++;
				}
				byteIndex = 0;
			}
			lastFrameTime = game.GameCanvas.currentTime();
		}
	}

	/**
	 * subFrame resets on wrap and in reset, so durations needs one entry per column (or per row
	 * when advancing Y).
	 */
	void advanceWithDurations(int[] durations) {
		// For example, durations {100, 50, 50} with 3 columns holds column 0 for over 100 ms and
		// each of the other columns for over 50 ms.
		if (game.GameCanvas.currentTime() - lastFrameTime > durations[subFrame]) {
			subFrame++;
			if (advanceX) {
				frameX++;
				if (frameX >= columns) {
					if (looping != 0) {
						loopCount++;
					}
					frameX = 0;
					subFrame = 0;
				}
			} else {
				frameY++;
				if (frameY >= rows) {
					if (looping != 0) {
						loopCount++;
					}
					frameY = 0;
					subFrame = 0;
				}
			}
			lastFrameTime = game.GameCanvas.currentTime();
		}
	}

	/**
	 * subFrame and byteIndex advance and reset together. durations[i] is therefore the wait before
	 * frames[i] is shown, and durations needs at least as many entries as frames.
	 */
	void advanceBytesTimed(byte[] frames, int[] durations) {
		if (game.GameCanvas.currentTime() - lastFrameTime > durations[subFrame]) {
			subFrame++;
			if (advanceX) {
				frameX = (frames[byteIndex++]);
			} else {
				frameY = (frames[byteIndex++]);
			}
			if (byteIndex >= frames.length) {
				if (looping != 0) {
					loopCount++;
				}
				byteIndex = 0;
				subFrame = 0;
			}
			lastFrameTime = game.GameCanvas.currentTime();
		}
	}

	public int getFrameHeight() {
		return frameHeight;
	}

	public int getFrameWidth() {
		return frameWidth;
	}

	/**
	 * Looks up image frameX + columns * frameY; with 4 columns, frameX 1 and frameY 2, that is
	 * image 9. It records that image's size, clips to it at the anchor and draws it.
	 */
	void drawFrame(Graphics g, Image[] srcImage, int x, int y, int anchor) {
		if (loopCount > looping) {
			return;
		}
		frameWidth = srcImage[frameX + columns * frameY].getWidth();
		frameHeight = srcImage[frameX + columns * frameY].getHeight();
		if (sizeByWidth) {
			setClipAnchored(g, x, y, anchor, frameWidth, frameHeight);
		} else {
			setClipAnchored(g, x, y, anchor, frameHeight, frameWidth);
		}
		if (drawDirect) {
			g.drawImage(srcImage[frameX + columns * frameY], x, y, anchor);
		} else {
			renderer.drawImage(g, srcImage[frameX + columns * frameY], x, y,
					anchor);
		}
	}

	/**
	 * Uses frameWidth and frameHeight as they stand, so they must match one sheet cell. The cases
	 * are Graphics anchor combinations: 20 TOP|LEFT, 24 TOP|RIGHT, 17 TOP|HCENTER, 36 BOTTOM|LEFT,
	 * 40 BOTTOM|RIGHT, 33 BOTTOM|HCENTER, 6 VCENTER|LEFT, 10 VCENTER|RIGHT and 3 VCENTER|HCENTER.
	 * Any other anchor draws nothing.
	 */
	void drawAnchored(Graphics g, Image[] srcImage, int x, int y, int anchor) {
		if (loopCount > looping) {
			return;
		}
		if (sizeByWidth) {
			setClipAnchored(g, x, y, anchor, frameWidth, frameHeight);
		} else {
			setClipAnchored(g, x, y, anchor, frameHeight, frameWidth);
		}
		// the strip is shifted so the current frame lands in the clip
		switch (anchor) {
		// Take 16-pixel frames, 4 columns and frameX 1. The sheet's right edge goes to x − 16 + 48
		// = x + 32, so the sheet spans x − 32 to x + 32, and column 1 covers x − 16 to x, which is
		// exactly the clip.
		case 40: {
			if (drawDirect) {
				g.drawImage(srcImage[0], x - (frameX * frameWidth) + frameWidth
						* (columns - 1), y - (frameY * frameHeight)
						+ frameHeight * (rows - 1), anchor);
			} else {
				renderer.drawImage(g, srcImage[0], x - (frameX * frameWidth)
						+ frameWidth * (columns - 1), y - (frameY * frameHeight)
						+ frameHeight * (rows - 1), anchor);
			}
			break;
		}
		case 36: {
			if (drawDirect) {
				g.drawImage(srcImage[0], x - (frameX * frameWidth), y
						- (frameY * frameHeight) + frameHeight * (rows - 1),
						anchor);
			} else {
				renderer.drawImage(g, srcImage[0], x - (frameX * frameWidth), y
						- (frameY * frameHeight) + frameHeight * (rows - 1),
						anchor);
			}
			break;
		}
		// With HCENTER the sheet is placed by its centre. Adding half the sheet width and
		// subtracting half the frame width puts the current frame's left edge at x − frameWidth/2,
		// the clip's left edge.
		case 33: {
			if (drawDirect) {
				g.drawImage(srcImage[0], x - (frameX * frameWidth)
						+ (srcImage[0].getWidth() >> 1) - (frameWidth >> 1), y
						- (frameY * frameHeight) + frameHeight * (rows - 1),
						anchor);
			} else {
				renderer.drawImage(g, srcImage[0], x - (frameX * frameWidth)
						+ (srcImage[0].getWidth() >> 1) - (frameWidth >> 1), y
						- (frameY * frameHeight) + frameHeight * (rows - 1),
						anchor);
			}
			break;
		}
		// With TOP|LEFT, frameX 2 and 16-pixel frames, the sheet starts at x − 32, so column 2
		// begins at x.
		case 20: {
			if (drawDirect) {
				g.drawImage(srcImage[0], x - (frameX * frameWidth), y
						- (frameY * frameHeight), anchor);
			} else {
				renderer.drawImage(g, srcImage[0], x - (frameX * frameWidth), y
						- (frameY * frameHeight), anchor);
			}
			break;
		}
		case 24: {
			if (drawDirect) {
				g.drawImage(srcImage[0], x - (frameX * frameWidth) + frameWidth
						* (columns - 1), y - (frameY * frameHeight), anchor);
			} else {
				renderer.drawImage(g, srcImage[0], x - (frameX * frameWidth)
						+ frameWidth * (columns - 1), y - (frameY * frameHeight),
						anchor);
			}
			break;
		}
		case 6: {
			if (drawDirect) {
				g.drawImage(srcImage[0], x - (frameX * frameWidth), y
						- (frameY * frameHeight)
						+ (srcImage[0].getHeight() >> 1) - (frameHeight >> 1),
						anchor);
			} else {
				renderer.drawImage(g, srcImage[0], x - (frameX * frameWidth), y
						- (frameY * frameHeight)
						+ (srcImage[0].getHeight() >> 1) - (frameHeight >> 1),
						anchor);
			}
			break;
		}
		case 10: {
			if (drawDirect) {
				g.drawImage(srcImage[0], x - (frameX * frameWidth) + frameWidth
						* (columns - 1), y - (frameY * frameHeight)
						+ (srcImage[0].getHeight() >> 1) - (frameHeight >> 1),
						anchor);
			} else {
				renderer.drawImage(g, srcImage[0], x - (frameX * frameWidth)
						+ frameWidth * (columns - 1), y - (frameY * frameHeight)
						+ (srcImage[0].getHeight() >> 1) - (frameHeight >> 1),
						anchor);
			}
			break;
		}
		case 3: {
			if (drawDirect) {
				g.drawImage(srcImage[0], x - (frameX * frameWidth)
						+ (srcImage[0].getWidth() >> 1) - (frameWidth >> 1), y
						- (frameY * frameHeight)
						+ (srcImage[0].getHeight() >> 1) - (frameHeight >> 1),
						anchor);
			} else {
				renderer.drawImage(g, srcImage[0], x - (frameX * frameWidth)
						+ (srcImage[0].getWidth() >> 1) - (frameWidth >> 1), y
						- (frameY * frameHeight)
						+ (srcImage[0].getHeight() >> 1) - (frameHeight >> 1),
						anchor);
			}
			break;
		}
		case 17: {
			if (drawDirect) {
				g.drawImage(srcImage[0], x - (frameX * frameWidth)
						+ (srcImage[0].getWidth() >> 1) - (frameWidth >> 1), y
						- (frameY * frameHeight), anchor);
			} else {
				renderer.drawImage(g, srcImage[0], x - (frameX * frameWidth)
						+ (srcImage[0].getWidth() >> 1) - (frameWidth >> 1), y
						- (frameY * frameHeight), anchor);
			}
			break;
		}
		default: {
			break;
		}
		}
	}

	/**
	 * Starts again from the first frame and clears the loop count, so a sprite that has finished
	 * draws again.
	 */
	public void reset() {
		loopCount = 0;
		lastFrameTime = game.GameCanvas.currentTime();
		byteIndex = 0;
		subFrame = 0;
		frameX = 0;
		frameY = 0;
	}

	/**
	 * The column is taken modulo columns, so 5 on 4 columns gives 1; columns must be nonzero.
	 */
	public void setColumn(int column) {
		this.frameX = (byte) (column % columns);
	}

	public void setRow(int row) {
		this.frameY = (byte) (row % rows);
	}

	public void setAdvanceX(boolean advanceX) {
		this.advanceX = advanceX;
	}

	/**
	 * Places the clip's top-left corner the way drawImage reads the anchor. Anchors not listed
	 * leave the clip unchanged.
	 */
	void setClipAnchored(Graphics g, int x, int y, int anchor, int w, int h) {
		switch (anchor) {
		case 17: {
			g.setClip(x - w / 2, y, w, h);
			break;
		}
		case 40: {
			g.setClip(x - w, y - h, w, h);
			break;
		}
		case 6: {
			g.setClip(x, y - h / 2, w, h);
			break;
		}
		case 10: {
			g.setClip(x - w, y - h / 2, w, h);
			break;
		}
		case 3: {
			g.setClip(x - w / 2, y - h / 2, w, h);
			break;
		}
		case 20: {
			g.setClip(x, y, w, h);
			break;
		}
		case 33: {
			g.setClip(x - w / 2, y - h, w, h);
			break;
		}
		case 36: {
			g.setClip(x, y - h, w, h);
			break;
		}
		case 24: {
			g.setClip(x - w, y, w, h);
			break;
		}
		}
	}

	public void setRenderer(ImageDrawer renderer) {
		this.renderer = renderer;
	}

	/**
	 * With restartLooping(1), the first wrap sets loopCount to 1 and the sprite still draws; the
	 * second wrap makes it 2, which is greater than 1, so drawing stops after two plays.
	 */
	public void restartLooping(int restartLoops) {
		reset();
		looping = (byte) restartLoops;
	}

	public void setFrameDuration(int duration) {
		this.frameDuration = duration;
	}

	/**
	 * Direct drawing is forced while no renderer is set, so this call can make drawDirect false
	 * only when a renderer is already present.
	 */
	public void setDirectDraw(boolean drawDirect, boolean canvasDrawOnScreen) {
		if (renderer != null) {
			this.drawDirect = drawDirect;
		} else {
			this.drawDirect = true;
		}
	}
}
