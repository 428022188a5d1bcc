/*
 * Runs a MIDP game loop on a Canvas and passes paint, key, pointer and visibility events to a
 * Screen. run is queued with Display.callSerially. Each pass waits out frameDelay, repeats held
 * keys, ticks the scene, repaints and queues itself again. keyToAction turns raw key codes into
 * this class's action numbers 0–19, and those numbers are also bit positions in pressedMask and
 * pendingKeyMask. In maskInput mode, dispatchKeyMask sends a whole mask to the scene at once. With
 * a renderer enabled, the scene draws into a static offscreen image, the renderer copies that
 * image to the screen, and the direction keys are remapped.
 */
package game2;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class GameCanvas extends Canvas implements Runnable, CommandListener {
	
	/**
	 * Making the canvas current and queueing run starts the game loop, and run queues itself again
	 * each frame, so the loop keeps going for as long as the canvas is in use.
	 */
	public GameCanvas(MIDlet m, Screen scene) {
		display = Display.getDisplay(m);
		display.setCurrent(this);
		display.callSerially(this);
		this.scene = scene;
		defaultDisplayable = this;
	}
	
	/**
	 * Starts the loop the same way but without a scene. Until setScene is called, the null checks
	 * stop every event and tick from reaching a scene.
	 */
	public GameCanvas(MIDlet midlet) {
		display = Display.getDisplay(midlet);
		display.setCurrent(this);
		display.callSerially(this);
		defaultDisplayable = this;
	}
	private boolean commandsAdded;
	/**
	 * Minimum milliseconds per frame, enforced in run; 40 allows at most 25 frames a second.
	 */
	private short frameDelay = 40;
	private long lastTick;
	private long frameStart;
	private int lastAction = 0;
	/**
	 * Set of held actions, one bit per action number; static, so all instances share it.
	 */
	private static int pressedMask = 0;
	/**
	 * When true, presses send the whole held mask instead of one action. markKeyPending sets it,
	 * and nothing in this class clears it.
	 */
	public static boolean maskInput = false;
	public static boolean paused = false;
	public static boolean keyPending = false;
	private static int pendingKeyMask = 0;
	private short repeatDelay = 100;
	private long lastRepeatTime;
	/**
	 * paint sets this and each repeat clears it, so run sends at most one repeated key per painted
	 * frame.
	 */
	private boolean painted;
	public static long lastKeyTime;
	/**
	 * Action returned for any key that keyToAction cannot map; it is also bit 19 in the masks.
	 */
	public static final byte KEY_UNMAPPED = 19;
	private static Graphics offscreenGraphics;
	private static Image offscreenImage;
	private static Displayable defaultDisplayable;
	private Screen scene;
	private static Display display;

	/**
	 * Calls scene.keyPressed once for each set bit, lowest action number first. For example, mask
	 * 4100 (bits 2 and 12) sends KEY_NUM2 and then KEY_DOWN.
	 */
	private void dispatchKeyMask(int mask) {
		if (paused) {
			return;
		} else {
			if ((mask & (1 << 0)) != 0) {
				scene.keyPressed(KEY_NUM0);
			}
			if ((mask & (1 << 1)) != 0) {
				scene.keyPressed(KEY_NUM1);
			}
			if ((mask & (1 << 2)) != 0) {
				scene.keyPressed(KEY_NUM2);
			}
			if ((mask & (1 << 3)) != 0) {
				scene.keyPressed(KEY_NUM3);
			}
			if ((mask & (1 << 4)) != 0) {
				scene.keyPressed(KEY_NUM4);
			}
			if ((mask & (1 << 5)) != 0) {
				scene.keyPressed(KEY_NUM5);
			}
			if ((mask & (1 << 6)) != 0) {
				scene.keyPressed(KEY_NUM6);
			}
			if ((mask & (1 << 7)) != 0) {
				scene.keyPressed(KEY_NUM7);
			}
			if ((mask & (1 << 8)) != 0) {
				scene.keyPressed(KEY_NUM8);
			}
			if ((mask & (1 << 9)) != 0) {
				scene.keyPressed(KEY_NUM9);
			}
			if ((mask & (1 << KEY_STAR)) != 0) {
				scene.keyPressed(KEY_STAR);
			}
			if ((mask & (1 << KEY_POUND)) != 0) {
				scene.keyPressed(KEY_POUND);
			}
			if ((mask & (1 << KEY_UP)) != 0) {
				scene.keyPressed(KEY_UP);
			}
			if ((mask & (1 << KEY_DOWN)) != 0) {
				scene.keyPressed(KEY_DOWN);
			}
			if ((mask & (1 << KEY_LEFT)) != 0) {
				scene.keyPressed(KEY_LEFT);
			}
			if ((mask & (1 << KEY_RIGHT)) != 0) {
				scene.keyPressed(KEY_RIGHT);
			}
			if ((mask & (1 << KEY_FIRE)) != 0) {
				scene.keyPressed(KEY_FIRE);
			}
			if ((mask & (1 << KEY_SOFT_LEFT)) != 0) {
				scene.keyPressed(KEY_SOFT_LEFT);
			}
			if ((mask & (1 << KEY_SOFT_RIGHT)) != 0) {
				scene.keyPressed(KEY_SOFT_RIGHT);
			}
			if ((mask & (1 << KEY_UNMAPPED)) == 0) {
				return;
			} else {
				scene.keyPressed(KEY_UNMAPPED);
				return;
			}
		}
	}

	public static byte fontHeight = (byte) Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL).getHeight();

	public static byte fontCharWidth = (byte) Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL).charWidth('\u4e00');

	/**
	 * Soft keys that arrive as Commands are turned into the configured soft key codes, so they
	 * take the same keyPressed path as raw key events.
	 */
	public void commandAction(Command command, Displayable displayable) {
		if (command == leftCommand) {
			keyPressed(leftSoftKeyCode);
		} else if (command == rightCommand) {
			keyPressed(rightSoftKeyCode);
		}
	}

	public static final byte KEY_DOWN = 12;

	public static final byte KEY_LEFT = 13;

	public static final byte KEY_FIRE = 10;

	/**
	 * Inside this class these constants hide the inherited Canvas KEY_NUM0–KEY_NUM9, KEY_STAR and
	 * KEY_POUND codes. Unqualified names here therefore mean action numbers (KEY_NUM0 is 0, not
	 * 48), which also serve as mask bit positions.
	 */
	public static final byte KEY_NUM0 = 0;

	public static final byte KEY_NUM1 = 1;

	public static final byte KEY_NUM2 = 2;

	public static final byte KEY_NUM3 = 3;

	public static final byte KEY_NUM4 = 4;

	public static final byte KEY_NUM5 = 5;

	public static final byte KEY_NUM6 = 6;

	public static final byte KEY_NUM7 = 7;

	public static final byte KEY_NUM8 = 8;

	public static final byte KEY_NUM9 = 9;

	public static final byte KEY_POUND = 16;

	public static final byte KEY_RIGHT = 14;

	public static final byte KEY_SOFT_LEFT = 17;

	public static final byte KEY_SOFT_RIGHT = 18;

	public static final byte KEY_STAR = 15;

	public static final byte KEY_UP = 11;

	/**
	 * Soft key codes are checked first. Otherwise the game action chooses a direction or fire, and
	 * then the switch on ASCII '0'–'9', '*' and '#' overrides that choice. For example, key 50
	 * ('2') yields KEY_NUM2 even when getGameAction reports UP for it.
	 */
	public int keyToAction(int key) {
		byte action = KEY_UNMAPPED;
		if (key == leftSoftKeyCode) {
			return KEY_SOFT_LEFT;
		} else if (key == rightSoftKeyCode) {
			return KEY_SOFT_RIGHT;
		} else {
			int gameAction = (getGameAction(key));
			// directions map differently while drawing through the renderer
			if (renderer != null) {
				if (gameAction == LEFT) {
					action = KEY_UP;
				} else if (gameAction == RIGHT) {
					action = KEY_DOWN;
				} else if (gameAction == DOWN) {
					action = KEY_LEFT;
				} else if (gameAction == UP) {
					action = KEY_RIGHT;
				}
			} else {
				if (gameAction == LEFT) {
					action = KEY_LEFT;
				} else if (gameAction == RIGHT) {
					action = KEY_RIGHT;
				} else if (gameAction == DOWN) {
					action = KEY_DOWN;
				} else if (gameAction == UP) {
					action = KEY_UP;
				}
			}
			// Fire is checked after the direction branch, so it is mapped the same way with or
			// without a renderer.
			if (gameAction == FIRE) {
				action = KEY_FIRE;
			}
		}
		switch (key) {
		case 49: {
			action = KEY_NUM1;
			break;
		}
		case 50: {
			action = KEY_NUM2;
			break;
		}
		case 51: {
			action = KEY_NUM3;
			break;
		}
		case 52: {
			action = KEY_NUM4;
			break;
		}
		case 53: {
			action = KEY_NUM5;
			break;
		}
		case 54: {
			action = KEY_NUM6;
			break;
		}
		case 55: {
			action = KEY_NUM7;
			break;
		}
		case 56: {
			action = KEY_NUM8;
			break;
		}
		case 57: {
			action = KEY_NUM9;
			break;
		}
		case 48: {
			action = KEY_NUM0;
			break;
		}
		case 42: {
			action = KEY_STAR;
			break;
		}
		case 35: {
			action = KEY_POUND;
			break;
		}
		}
		return action;
	}

	/**
	 * Pausing blocks key handling until the next paint clears paused. showNotify resumes the scene
	 * but leaves that flag for paint to clear.
	 */
	public void hideNotify() {
		if (scene != null) {
			scene.pause();
		}
		paused = true;
	}

	/**
	 * Records the action and sets its bit. It then either sends the entire held mask, so every key
	 * still held is sent again, or sends only this action.
	 */
	public void keyPressed(int key) {
		if (paused) {
			return;
		}
		lastAction = keyToAction(key);
		pressedMask |= (1 << lastAction);
		if (scene != null) {
			if (maskInput) {
				dispatchKeyMask(pressedMask);
			} else {
				scene.keyPressed(lastAction);
			}
		}
	}

	/**
	 * Static entry point for scenes. It switches to mask mode and adds the action to the set that
	 * run repeats every repeatDelay milliseconds.
	 */
	public static void markKeyPending(int aKeyMapped) {
		maskInput = true;
		keyPending = true;
		pendingKeyMask |= (1 << aKeyMapped);
	}

	/**
	 * XOR flips the action's bit, clearing what the matching press set. In mask mode a release
	 * removes the action from the repeat set and stamps lastKeyTime, and keyPending drops only on
	 * a later release that finds the set already empty. In single mode the scene gets keyReleased
	 * and repeating stops.
	 */
	public void keyReleased(int key) {
		if (paused) {
			return;
		}
		lastAction = keyToAction(key);
		pressedMask ^= (1 << lastAction);
		if (scene != null) {
			if (maskInput) {
				if ((pendingKeyMask & (1 << lastAction)) != 0) {
					pendingKeyMask ^= (1 << lastAction);
					lastKeyTime = game.GameCanvas.currentTime();
				} else if (pendingKeyMask == 0) {
					keyPending = false;
				}
			} else {
				scene.keyReleased(lastAction);
				keyPending = false;
			}
		}
	}

	/**
	 * Static and shared by keyToAction and paint; when it is non-null, frames are drawn offscreen
	 * and the directions are remapped.
	 */
	private static ImageDrawer renderer;

	/**
	 * In renderer mode the scene draws into the offscreen image, which the renderer then draws at
	 * the top-left. Either way, painted and the cleared paused flag tell run a frame is on screen.
	 */
	public void paint(Graphics g) {
		if (renderer != null) {
			if (scene != null) {
				scene.render(offscreenGraphics);
			}
			renderer.drawImage(g, offscreenImage, 0, 0, Graphics.LEFT
					| Graphics.TOP);
		} else {
			if (scene != null) {
				scene.render(g);
			}
		}
		painted = true;
		paused = false;
	}

	public void pointerPressed(int x, int y) {
		if (scene != null) {
			scene.pointerPressed(x, y);
		}
	}

	/**
	 * A release reaches the scene as pointerMoved at the release position.
	 */
	public void pointerReleased(int x, int y) {
		if (scene != null) {
			scene.pointerMoved(x, y);
		}
	}

	public void run() {
		frameStart = game.GameCanvas.currentTime();
		// hold each frame for at least frameDelay milliseconds
		if (frameStart - lastTick < frameStart) {
			try {
				Thread.sleep(frameDelay - (frameStart - lastTick));
			} catch (Exception e) {
			}
		}
		lastTick = game.GameCanvas.currentTime();
		// A repeat fires only once more than repeatDelay ms have passed since the last one. With
		// 100 ms and 40 ms frames, that is about every third frame.
		if (keyPending && (lastRepeatTime + repeatDelay) < game.GameCanvas.currentTime()) {
			if (painted && scene != null) {
				if (maskInput) {
					dispatchKeyMask(pendingKeyMask);
				} else {
					scene.keyPressed(lastAction);
				}
			}
			painted = false;
			lastRepeatTime = game.GameCanvas.currentTime();
		}
		if (scene != null) {
			scene.tick();
		}
		repaint();
		// Queues the next frame behind the event stream, which keeps the loop going.
		display.callSerially(this);
	}

	public static byte leftSoftKeyCode = -6;

	public static byte rightSoftKeyCode = -7;

	public static Command leftCommand;

	public static Command rightCommand;

	/**
	 * The first call creates and adds both commands with empty labels. Because a Command's label
	 * is fixed, each call then replaces the chosen command with a new one carrying aLabel, adds it
	 * back and registers the canvas as listener.
	 */
	public void setSoftKeyLabel(String aLabel, int aSoftKey) {
		if (leftCommand == null) {
			leftCommand = new Command("", Command.OK, 2);
			addCommand(leftCommand);
			commandsAdded = true;
		}
		if (rightCommand == null) {
			rightCommand = new Command("", Command.BACK, 1);
			addCommand(rightCommand);
		}
		if (aSoftKey == KEY_SOFT_LEFT) {
			removeCommand(leftCommand);
			leftCommand = null;
			leftCommand = new Command(aLabel, Command.OK, 2);
		} else if (aSoftKey == KEY_SOFT_RIGHT) {
			removeCommand(rightCommand);
			rightCommand = null;
			rightCommand = new Command(aLabel, Command.BACK, 1);
		}
		if (commandsAdded) {
			if (aSoftKey == KEY_SOFT_LEFT) {
				addCommand(leftCommand);
			} else if (aSoftKey == KEY_SOFT_RIGHT) {
				addCommand(rightCommand);
			}
			setCommandListener(this);
		}
	}

	public void setScene(Screen scene) {
		this.scene = scene;
	}

	/**
	 * With null, the display returns to the last constructed canvas, because defaultDisplayable is
	 * static.
	 */
	public static void showDisplayable(Displayable d) {
		if (d == null) {
			display.setCurrent(defaultDisplayable);
		} else {
			display.setCurrent(d);
		}
	}

	/**
	 * The value is narrowed to short, so delays above 32767 wrap.
	 */
	public void setFrameDelay(int delay) {
		frameDelay = (short) delay;
	}

	public void setRepeatDelay(int aDelay) {
		repeatDelay = (short) aDelay;
	}

	public static short screenWidth = 320;

	public static short screenHeight = 240;

	/**
	 * The offscreen image is sized from screenWidth and screenHeight at the moment of the call, so
	 * those must be set first. Disabling drops the image and its Graphics and requests garbage
	 * collection.
	 */
	public static void enableRenderer(boolean enabled, ImageDrawer renderer) {
		if (enabled) {
			offscreenImage = Image.createImage(screenWidth, screenHeight);
			offscreenGraphics = offscreenImage.getGraphics();
			GameCanvas.renderer = renderer;
		} else {
			offscreenImage = null;
			offscreenGraphics = null;
			GameCanvas.renderer = null;
			System.gc();
		}
	}

	public static Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

	/**
	 * Key codes keyToAction treats as the soft keys, narrowed to byte; they default to -6 and -7.
	 */
	public void setSoftKeys(int left, int right) {
		leftSoftKeyCode = (byte) left;
		rightSoftKeyCode = (byte) right;
	}

	public void showNotify() {
		if (scene != null) {
			scene.resume();
		}
	}
}
