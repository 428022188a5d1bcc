/*
 * Loading screen that hands a SplashScreen to ScreenManager. Its constructor reads any saved
 * player data into the shared gameData and applies the saved volume. renderTransition draws
 * background tiles, a footer row, a spinner and the outlined percentage text. pause and resume
 * stop and resume MIDI playback.
 */
package main;

import game.PlayerData;

import screen.SplashScreen;

import engine.ScreenManager;

import game2.GameCanvas;
import game2.MidiPlayer;
import game2.TileSheet;
import game2.GfxUtil;

import javax.microedition.lcdui.Graphics;

public class LoadingScreen extends ScreenManager
{
	private TileSheet backgroundTile = new TileSheet(GfxUtil.loadImage("/res/fm4"), 1, 1);
	private TileSheet spinnerSprite = new TileSheet(GfxUtil.loadImage("/res/nn1"), 3, 1);
	private TileSheet footerSprite = new TileSheet(GfxUtil.loadImage("/res/fm2"), 1, 1);

	private byte frameCounter = 0;

	/**
	 * Static state that each new LoadingScreen replaces.
	 */
	public static PlayerData gameData;

	public LoadingScreen()
	{
		super(new SplashScreen());

		gameData = new PlayerData();
		if (gameData.hasSave())
		{
			gameData.load();
			MidiPlayer.setVolume(gameData.level);
		}
	}

	public void renderTransition(Graphics g, int per)
	{
		for(int i = 0; i < GameCanvas.screenWidth / backgroundTile.getFrameHeight(); i++)
			backgroundTile.drawFrame(g, 0, i * backgroundTile.getFrameHeight(), 20);		

		for(int i = 0; i < GameCanvas.screenHeight / footerSprite.getFrameWidth() + 1; i++)
			footerSprite.drawFrame(g, i * footerSprite.getFrameWidth(), GameCanvas.screenWidth - 10 - 50, 36);

		// per % 3 cycles the three spinner frames as the percentage rises.
		spinnerSprite.drawAnimated(g, 10 + 10, GameCanvas.screenWidth - 65 - footerSprite.getFrameHeight(), 36, per % 3, 1);

		g.setClip(0, 0, GameCanvas.screenHeight, GameCanvas.screenWidth);

		GfxUtil.drawOutlinedString(g, "载入中··· " + " " + per + "%", 30 + spinnerSprite.getFrameWidth(), GameCanvas.screenWidth - 65 - footerSprite.getFrameHeight(), 36, 0xf7efbd, 0xad0000);

		frameCounter = (byte)(++frameCounter % footerSprite.getFrameWidth());
	}

	public void pause()
	{
		MidiPlayer.stop();
	}
	
	public void resume()
	{
		MidiPlayer.resume();
	}
}
