/*
 * MIDlet entry point: the first startApp starts a game.GameCanvas, and every later startApp goes
 * through resumeGame. initGame builds the game2.GameCanvas with a LoadingScreen, sets the
 * 240-by-320 screen fields and the font, and sets skipNextResume, so the next resume call does not
 * call showNotify.
 */
package main;

import game2.GameCanvas;

import javax.microedition.lcdui.Font;
import javax.microedition.midlet.MIDlet;

public class MainMIDlet extends MIDlet
{
	public static GameCanvas gameCanvas;
	public static MainMIDlet instance;
	public static int startCount = 0;
	private boolean skipNextResume;
	
    public void destroyApp(final boolean unconditional) {
    }

    /**
     * Relies on initGame having already set gameCanvas.
     */
    public void pauseApp() {
    	gameCanvas.hideNotify();
    }

    public void startApp() {
    	if (startCount == 0) {
    		new game.GameCanvas(this, 0).start();
    		++startCount;
    	}
    	else {
    		resumeGame();
    	}
	}

	public void initGame()
	{
		skipNextResume = true;
		gameCanvas = new GameCanvas(this, new LoadingScreen());

		GameCanvas.screenHeight = 240;
		GameCanvas.screenWidth = 320;
		GameCanvas.font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

		gameCanvas.setFullScreenMode(true);

		instance = this;
	}

	public void resumeGame()
	{
		if (skipNextResume)
			skipNextResume = false;
		else
			gameCanvas.showNotify();
	}

	public void reinitGame()
	{
		initGame();
	}

	public void onResume()
	{
		resumeGame();
	}
}
