package screen;

import engine.BaseScreen;
import engine.ScreenManager;
import game2.GameCanvas;
import game2.GfxUtil;
import game2.TileSheet;

import javax.microedition.lcdui.Graphics;

/**
 * Shows each logo in splashPaths for splashDuration ms, then the menu. splashColumns and backgrounds
 * are parallel arrays indexed by splashIndex; backgrounds gives white, then black.
 */
public class SplashScreen extends BaseScreen
{
	private byte splashIndex;
	private byte[] splashColumns = {1, 1};
	private int[] backgrounds = {16777215, 0};
	private int splashDuration = 2000;
	private long startTime;
	private String[] splashPaths = {"/res/logo/logosp", "/res/logo/logo"};
	private TileSheet splashSprite;
	
	public SplashScreen()
	{
		splashSprite = new TileSheet(GfxUtil.loadImage(splashPaths[0]), splashColumns[0], 1);
		startTime = game.GameCanvas.currentTime();
	}
	
	private void nextSplash()
	{
		splashIndex++;
		// Drop the old sprite and collect before loading the next, so both images are not held at
		// once.
		splashSprite = null;
		System.gc();
		splashSprite = new TileSheet(GfxUtil.loadImage(splashPaths[splashIndex]), splashColumns[splashIndex], 1);
		startTime = game.GameCanvas.currentTime();
	}
	
	public void render(Graphics g)
	{
		g.setFont(GameCanvas.font);
		g.setColor(backgrounds[splashIndex]);
		g.fillRect(0, 0, GameCanvas.screenHeight, GameCanvas.screenWidth);
		splashSprite.drawFrame(g, GameCanvas.screenHeight >> 1, GameCanvas.screenWidth >> 1, 3);
	}
	
	public void pointerPressed(int x, int y)
	{
		if (x < GameCanvas.screenHeight >> 1)
			keyPressed(17);
		else
			keyPressed(18);
	}
	
	public void keyPressed(int keyCode)
	{
		switch (keyCode)
		{
			// Back skips all remaining logos.
			case 18:
				ScreenManager.setScreen(new MenuScreen());
				break;
			case 17:
				// Going to the menu on the last index keeps splashPaths from being read past its
				// end.
				if (splashIndex != splashPaths.length - 1)
				{
					nextSplash();
				} 
				else
				{
					ScreenManager.setScreen(new MenuScreen());
				} 
				break;
		} 
	}
	
	// Advances to the next logo, or to the menu after the last one, once the display time has passed.
	public void update()
	{
		// nextSplash resets startTime, so each logo gets its own 2000 ms.
		if (game.GameCanvas.currentTime() - splashDuration > startTime)
		{
			if (splashIndex != splashPaths.length - 1)
			{
				nextSplash();
			} else
			{
				ScreenManager.setScreen(new MenuScreen());
			} 
		} 
	}
}
