/*
 * Title menu that loads its images one per call, scrolls a strip of tiles and then lets the player
 * pick one of six entries. update moves the strip by one pixel per tick. render layers a tiled
 * backdrop and logo, then either a blinking prompt or the current entry with arrows on both sides.
 * The first key press only sets ready. After that keyPressed moves selectedIndex, and confirm keys
 * hand the chosen screen to ScreenManager, resetting or loading the shared LoadingScreen.gameData
 * for new game and continue. pointerPressed turns taps into key codes: 17 for the left half and 18
 * for the right.
 */
package screen;

import engine.BaseScreen;
import engine.ScreenManager;
import game2.GameCanvas;
import game2.GfxUtil;
import game2.MidiPlayer;
import game2.TileSheet;
import main.LoadingScreen;
import main.MainMIDlet;

import javax.microedition.lcdui.Graphics;

public class MenuScreen extends BaseScreen
{
	/**
	 * selectedIndex stays in 0 to 5, one value per confirm case. scrollOffset stays in 0 to one
	 * less than frame1Sprite's frame width, kept there by update().
	 */
	private byte selectedIndex, scrollOffset;
	private boolean ready;
	private final byte rowHeight = 25;
	private final byte itemCount = 10;
	private TileSheet headerSprite, frame1Sprite, frame2Sprite, groundSprite, skySprite, startSprite, entrySprite, arrowSprite, bottomSprite, titleLogo;
	
	public MenuScreen()
	{
		super(9);
		MidiPlayer.play("/res/midi/menu.mid", -1);
	}
	
	// Loads one resource per call; returns true while loading is still in progress.
	public boolean loadNext() 
	{
		// Each branch loads the first sheet that is still null, so the chain fixes the load order
		// and no sheet is loaded twice. With ten sheets, calls one to nine return true and the
		// tenth returns false.
		if (headerSprite == null)
		{
			headerSprite = new TileSheet(GfxUtil.loadImage("/res/biaoti"), 1, 1);
			return true;
		} 
		else if (frame1Sprite == null)
		{
			frame1Sprite = new TileSheet(GfxUtil.loadImage("/res/fm1"), 1, 1);
			return true;
		} 
		else if (frame2Sprite == null)
		{
			frame2Sprite = new TileSheet(GfxUtil.loadImage("/res/fm2"), 1, 1);
			return true;
		} 
		else if (groundSprite == null)
		{
			groundSprite = new TileSheet(GfxUtil.loadImage("/res/fm3"), 1, 1);
			return true;
		} 
		else if (skySprite == null) {
			skySprite = new TileSheet(GfxUtil.loadImage("/res/fm4"), 1, 1);
			return true;
		} 
		else if (titleLogo == null) 
		{
			titleLogo = new TileSheet(GfxUtil.loadImage("/res/fm5"), 1, 1);
			return true;
		} 
		else if (startSprite == null) {
			startSprite = new TileSheet(GfxUtil.loadImage("/res/jx"), 1, 1);
			return true;
		} 
		else if (entrySprite == null) {
			entrySprite = new TileSheet(GfxUtil.loadImage("/res/zi"), 1, 6);
			return true;
		} 
		else if (arrowSprite == null) {
			arrowSprite = new TileSheet(GfxUtil.loadImage("/res/yuan"), 2, 1);
			return true;
		} 
		else if (bottomSprite == null) {
			bottomSprite = new TileSheet(GfxUtil.loadImage("/res/nn2"), 2, 1);
			bottomSprite.setFrameDuration(400);
			return false;
		} 
		return false;
	}
	
	public void keyPressed(int keyCode)
	{
		// The first key press only reveals the menu.
		if (!ready) 
		{
			ready = !ready;
			return;
		} 
		switch (keyCode)
		{
			// Codes 10 and 17 both confirm the entry at selectedIndex.
			case 10:
			case 17:
				switch (selectedIndex)
				{
					case 0:
						// New game clears the shared game data before the village reads it.
						LoadingScreen.gameData.reset();
						ScreenManager.setScreen(new VillageScreen());
						break;
					case 1:
						// Continue enters the village only when a save exists, and loads it first.
						if (LoadingScreen.gameData.hasSave())
						{
							LoadingScreen.gameData.load();
							ScreenManager.setScreen(new VillageScreen());
						} 
						break;
					case 2:
						ScreenManager.setScreen(new SettingsScreen());
						break;
					case 3:
						ScreenManager.setScreen(new HelpScreen());
						break;
					case 4:
						ScreenManager.setScreen(new AboutScreen());
						break;
					case 5:
						// notifyDestroyed tells the platform that the MIDlet has ended.
						MainMIDlet.instance.notifyDestroyed();
						break;
				} 
				break;
			case 14:
			case 12:
				// Pre-increment then modulo wraps forward: 5 becomes 6, then 0.
				selectedIndex = (byte)(++selectedIndex % 6);
				break;
			case 13:
			case 11:
				// Moving back from 0 gives -1, which wraps to the last entry, 5.
				if (--selectedIndex < 0)
					selectedIndex = 5;
				break;
		} 
	}
	
	public void render(Graphics g)
	{
		// Sky tiles are stacked down one column. The count is screenWidth divided by the tile
		// height, with no extra tile for a remainder.
		for (int i = 0; i < GameCanvas.screenWidth / skySprite.getFrameHeight(); i++)
			skySprite.drawFrame(g, 0, i * skySprite.getFrameHeight(), 20);
		for (int i = 0; i < GameCanvas.screenHeight / frame2Sprite.getFrameWidth() + 1; i++) 
		{
			frame2Sprite.drawFrame(g, i * frame2Sprite.getFrameWidth(), 25, 36);
			frame2Sprite.drawFrame(g, i * frame2Sprite.getFrameWidth(), 25 + (frame1Sprite.getFrameHeight() << 1), 20);
		} 
		// Two rows of frame1 tiles shift left by scrollOffset, and the two extra tiles keep the
		// right edge covered while shifted. For example, with a 40-pixel tile and offset 15, the
		// first tile starts at x -15.
		for (int i = 0; i < GameCanvas.screenHeight / frame1Sprite.getFrameWidth() + 2; i++) 
		{
			frame1Sprite.drawFrame(g, i * frame1Sprite.getFrameWidth() - scrollOffset, 25, 20);
			frame1Sprite.drawFrame(g, i * frame1Sprite.getFrameWidth() - scrollOffset, 25 + frame1Sprite.getFrameHeight(), 20);
		} 
		// The header is drawn at y 25 plus one frame1 row and the title at 25 plus two rows, so
		// 30-pixel tiles put them at 55 and 85.
		headerSprite.drawFrame(g, GameCanvas.screenHeight >> 1, 25 + frame1Sprite.getFrameHeight(), 3);
		titleLogo.drawFrame(g, GameCanvas.screenHeight >> 1, 25 + (frame1Sprite.getFrameHeight() << 1), 17);
		bottomSprite.drawFrame(g, (GameCanvas.screenHeight >> 1) + 30, GameCanvas.screenWidth - 10 - groundSprite.getFrameHeight() - 15, 36);
		for (int i = 0; i < GameCanvas.screenHeight / groundSprite.getFrameWidth(); i++)
			groundSprite.drawFrame(g, i * groundSprite.getFrameWidth(), GameCanvas.screenWidth - 10, 36);
		if (ready)
		{
			// entrySprite has six rows, one per entry, picked by selectedIndex.
			entrySprite.drawAnimated(g, GameCanvas.screenHeight >> 1, GameCanvas.screenWidth - 10, 33, 1, selectedIndex);
			// The arrows sit 5 pixels outside each half of the entry width, so they follow the
			// entry image's size.
			arrowSprite.drawAnimated(g, (GameCanvas.screenHeight >> 1) - (entrySprite.getFrameWidth() >> 1) - 5, GameCanvas.screenWidth - 10 - 2, 40, 0, 1);
			arrowSprite.drawAnimated(g, (GameCanvas.screenHeight >> 1) + (entrySprite.getFrameWidth() >> 1) + 5, GameCanvas.screenWidth - 10 - 2, 36, 1, 1);
		} 
		else
		{
			byte[] animFrames = {0, 1};
			int[] frameDurations = {400, 400};
			startSprite.drawFrame(g, GameCanvas.screenHeight >> 1, GameCanvas.screenWidth - 10 - 3, 33, animFrames, frameDurations);
		} 
	}
	
	public void pointerPressed(int x, int y)
	{
		// Before ready, either half reveals the menu. After that only 17 has a case in keyPressed,
		// so a right-half tap does nothing.
		if (x < GameCanvas.screenHeight >> 1)
		{
			keyPressed(17);
		}
		else
		{
			keyPressed(18);
		}
	}
	
	public void update()
	{
		// Wrapping at one tile width makes the strip look continuous. With a width of 40 the
		// offset counts 0 to 39, then restarts.
		scrollOffset = (byte)(++scrollOffset % frame1Sprite.getFrameWidth());
	}
}
