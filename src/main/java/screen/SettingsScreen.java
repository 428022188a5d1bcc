/*
 * Settings page that edits the shared LoadingScreen.gameData.level, which serves as the volume
 * percentage and, at 0, as music off. Row 0 steps the level by one between 0 and 100, and row 1
 * jumps it to 100 or 0. Each change is sent to MidiPlayer at once. Key 18 saves the data and
 * returns to a new MenuScreen, and render redraws from the data every frame.
 */
package screen;

import engine.BaseScreen;
import engine.ScreenManager;
import game2.GameCanvas;
import game2.GfxUtil;
import game2.MidiPlayer;
import game2.TileSheet;
import main.LoadingScreen;

import javax.microedition.lcdui.Graphics;

public class SettingsScreen extends BaseScreen
{
	/**
	 * 0 is the volume row and 1 the music row. Both key cases and the highlight bar rely on these
	 * two values.
	 */
	private byte selectedRow;
	private TileSheet backgroundSprite, titleSprite, barSprite;
	
	public SettingsScreen()
	{
		super(3);
	}

	public boolean loadNext() 
	{
		// Three loads, one per call, each returning true; the fourth call returns false.
		if (titleSprite == null)
		{
			titleSprite = new TileSheet(GfxUtil.loadImage("/res/zi"), 1, 6);
			return true;
		}
		else if (backgroundSprite == null)
		{
			backgroundSprite = new TileSheet(GfxUtil.loadImage("/res/fm4"), 1, 1);
			return true;
		} 
		else if (barSprite == null)
		{
			barSprite = new TileSheet(GfxUtil.loadImage("/res/fm3"), 1, 1);
			return true;
		}
		return false;

	}
	
	public void keyPressed(int keyCode)
	{
		switch (keyCode)
		{
			case 18:
				// Saving happens before leaving, so the new level is kept.
				LoadingScreen.gameData.save();
				ScreenManager.setScreen(new MenuScreen());
				break;
			case 14:
				// Option 1 switches music fully on, option 0 raises the volume step by step.
				if (selectedRow == 1)
				{
					LoadingScreen.gameData.level = 100;
					MidiPlayer.setVolume(LoadingScreen.gameData.level);
				}
				else if (selectedRow == 0)
				{
					GameCanvas.markKeyPending(keyCode);
					// The check clamps at 100, so repeated presses stop there.
					if (LoadingScreen.gameData.level < 100)
					{
						LoadingScreen.gameData.level++;
						MidiPlayer.setVolume(LoadingScreen.gameData.level);
					}
				}
				break;
			case 13:
				if (selectedRow == 1)
				{
					LoadingScreen.gameData.level = 0;
					MidiPlayer.setVolume(LoadingScreen.gameData.level);
				}
				else if (selectedRow == 0)
				{
					GameCanvas.markKeyPending(keyCode);
					// The check clamps at 0, and reaching 0 also makes the music row read off.
					if (LoadingScreen.gameData.level > 0)
					{
						LoadingScreen.gameData.level--;
						MidiPlayer.setVolume(LoadingScreen.gameData.level);
					}
				}
				break;
			case 12:
			case 11:
				// With two rows, wrapping forward or back gives the same result, so both keys
				// toggle between 0 and 1.
				selectedRow = (byte)(++selectedRow % 2);
				break;
		} 
	}
	
	public void render(Graphics g) 
	{
		g.setFont(GameCanvas.font);
		for (int i = 0; i < GameCanvas.screenWidth / backgroundSprite.getFrameHeight(); i++)
			backgroundSprite.drawFrame(g, 0, i * backgroundSprite.getFrameHeight(), 20);
		titleSprite.drawAnimated(g, GameCanvas.screenHeight >> 1, 30, 33, 1, 2);
		for (int i = 0; i < GameCanvas.screenHeight / barSprite.getFrameWidth() + 1; i++)
			barSprite.drawFrame(g, i * barSprite.getFrameWidth(), 30, 20);
		// Resets the clip to the full area, with screenHeight passed as the width, so any clip
		// left by the tile drawing cannot cut the highlight and text.
		g.setClip(0, 0, GameCanvas.screenHeight, GameCanvas.screenWidth);
		g.setColor(8343296);
		// The bar moves 30 pixels per row, y 85 for row 0 and 115 for row 1, matching the text
		// lines at 80 and 110.
		g.fillRoundRect(40, 85 + selectedRow * 30, 160, 10, 8, 8);
		GfxUtil.drawOutlinedString(g, "游戏音量：  " + LoadingScreen.gameData.level + "%", 60, 80, 20, 0, 16777215);
		if (LoadingScreen.gameData.level == 0)
			GfxUtil.drawOutlinedString(g, "游戏音乐：  关", 60, 110, 20, 0, 16777215);
		else
			GfxUtil.drawOutlinedString(g, "游戏音乐：  开", 60, 110, 20, 0, 16777215);
		GfxUtil.drawOutlinedString(g, "返回", GameCanvas.screenHeight - 10, GameCanvas.screenWidth - 10, 40, 0, 16777215);
	}
	
	public void pointerPressed(int x, int y)
	{
		// Only 18 has a case in keyPressed, so a left-half tap changes nothing and a right-half
		// tap saves and leaves.
		if (x < GameCanvas.screenHeight >> 1)
		{
			keyPressed(17);
		}
		else
		{
			keyPressed(18);
		}
	}
}
