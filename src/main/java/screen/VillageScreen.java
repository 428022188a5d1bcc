/*
 * Village hub with five places, one per entry in menuNames. pageState 4 means browsing the map:
 * keys move menuIndex and update() widens the name label. Confirming opens panel 0 to 3 (status,
 * spell shop, owned spells, task) by copying menuIndex into pageState, or, for entry 4, saves and
 * returns to the menu. The shop and spell panels read and change LoadingScreen.gameData. Its
 * scores hold coins at index 0 and task progress at index 5, and cards holds spell indexes, with 6
 * for an empty slot. showMessage starts a timed banner that paintMessage slides in during render.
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
import javax.microedition.lcdui.Image;

public class VillageScreen extends BaseScreen
{
	/**
	 * pageState is 4 on the map, or 0 to 3 for the open panel. spellIndex is the shop cursor, 0 to
	 * 4. labelWidth is the current label reveal width, 16 to 72.
	 */
	private byte menuIndex, spellIndex, pageState, labelWidth;
	/**
	 * scrollY is the message banner's y position. panelWidth and panelHeight size the framed panel
	 * and gate the card icons.
	 */
	private short panelWidth, panelHeight, scrollY;
	private TileSheet backSprite, openSprite, eyeSprite, systemSprite, exitSprite, infoSprite;
	private Image cursorImage, background, headerImage, buyImage, shopImage, acceptImage, rimImage, cardImage;
	
	/**
	 * Time of the last showMessage call, which paintMessage compares with the current time.
	 */
	private long messageTime;
	private String message;
	private String[] menuNames = {"状态信息", "魔法商店", "魔法技能", "地主任务", "返回菜单"};
	/**
	 * Row i is paired with gameData.scores[i] in the status panel, so scores needs at least six
	 * entries.
	 */
	private String[] statLabels = {"当前金币:", "胜利局数:", "失败局数:", "总局数:", "魔法使用数:", "任务进度："};
	/**
	 * Spell indexes stored in gameData.cards index this array, and the shop and spell panels also
	 * use them as the icon column in cardImage.
	 */
	private String[] spellNames = {"冲锋牌", "混乱牌", "老千牌", "加倍牌", "无敌牌"};
	/**
	 * Indexed by menuIndex like labelPositions, so both need one row for each of the five entries
	 * in menuNames.
	 */
	private short[][] menuPositions = {{40, 130}, {195, 167}, {55, 213}, {65, 129}, {176, 68}};
	private short[][] labelPositions = {{52, 107}, {203, 150}, {69, 270}, {96, 197}, {184, 56}};
	
	public VillageScreen()
	{
		super(13);
		// Starts on the map with the label at its narrowest, so it grows in.
		pageState = 4;
		labelWidth = 16;
		panelWidth = 200;
		panelHeight = 240;
		scrollY = 40;
		MidiPlayer.play("/res/midi/village.mid", -1);
	}
	
	// Loads one resource per call; returns true while loading is still in progress.
	public boolean loadNext() 
	{
		// Each call loads the first null resource. All fourteen loads return true, and the
		// fifteenth call returns false.
		if (background == null)
		{
			background = GfxUtil.loadImage("/res/village/village");
			return true;
		} 
		else if (openSprite == null)
		{
			openSprite = new TileSheet(GfxUtil.loadImages("/res/village/open", 2), 2, 1);
			return true;
		} 
		else if (eyeSprite == null)
		{
			eyeSprite = new TileSheet(GfxUtil.loadImage("/res/village/eye"), 1, 1);
			return true;
		} 
		else if (systemSprite == null) 
		{
			systemSprite = new TileSheet(GfxUtil.loadImage("/res/village/system"), 1, 1);
			return true;
		} 
		else if (exitSprite == null)
		{
			exitSprite = new TileSheet(GfxUtil.loadImage("/res/village/exit"), 1, 1);
			return true;
		} 
		else if (infoSprite == null)
		{
			infoSprite = new TileSheet(GfxUtil.loadImage("/res/village/info"), 1, 1);
			return true;
		} 
		else if (rimImage == null)
		{
			rimImage = GfxUtil.loadImage("/res/rim1");
			return true;
		} 
		else if (shopImage == null)
		{
			shopImage = GfxUtil.loadImage("/res/aa0");
			return true;
		} 
		else if (buyImage == null)
		{
			buyImage = GfxUtil.loadImage("/res/aa1");
			return true;
		} 
		else if (headerImage == null) 
		{
			headerImage = GfxUtil.loadImage("/res/aa2");
			return true;
		} 
		else if (acceptImage == null)
		{
			acceptImage = GfxUtil.loadImage("/res/6");
			return true;
		} 
		else if (backSprite == null)
		{
			backSprite = new TileSheet(GfxUtil.loadImage("/res/back"), 1, 1);
			return true;
		}
		else if (cardImage == null)
		{
			cardImage = GfxUtil.loadImage("/res/pai5");
			return true;
		}
		else if (cursorImage == null)
		{
			cursorImage = GfxUtil.loadImage("/res/bd");
			return true;
		} 
		return false;
	}
	
	public void paintBackground(Graphics g)
	{
		if (game.GameCanvas.checkKeyB())
			return;
		// The frame is 16 wider and 8 taller than the panel. The clip then limits later drawing to
		// the centred panel: with panelWidth 200 and a screenHeight of 240, it starts at x 20.
		GfxUtil.drawNineSlice(g, rimImage, GameCanvas.screenHeight >> 1, GameCanvas.screenWidth >> 1, panelWidth + 16, panelHeight + 8, 3);
		g.setClip((GameCanvas.screenHeight - panelWidth) >> 1, (GameCanvas.screenWidth - panelHeight) >> 1, panelWidth, panelHeight);
	}
	
	// Shows the current message for two seconds while sliding it down to the middle.
	private void paintMessage(Graphics g)
	{
		if (game.GameCanvas.currentTime() - 2000L > messageTime)
			return;
		GfxUtil.drawNineSlice(g, rimImage, GameCanvas.screenHeight >> 1, scrollY, 176, 24, 17);
		g.setClip(0, 0, GameCanvas.screenHeight, GameCanvas.screenWidth);
		GfxUtil.drawOutlinedString(g, message, GameCanvas.screenHeight >> 1, scrollY + 3, 17, 0, 16777215);
		// The shift applies after the subtraction, so the stop is (screenWidth - 60) / 2. With
		// screenWidth 320 the box moves 40, 55, up to 115, then snaps to 130. It moves once per
		// render call.
		if (scrollY < GameCanvas.screenWidth - 60 >> 1)
		{
			scrollY += 15;
		} 
		else
		{
			scrollY = (short)(GameCanvas.screenWidth - 60 >> 1);
		} 
	}
	
	public void keyPressed(int keyCode)
	{
		switch (keyCode)
		{
			case 17:
			case 10:
				switch (pageState)
				{
					case 3:
						// Accepting the task leaves for a new GameScreen.
						ScreenManager.setScreen(new GameScreen());
						break;
					case 4:
						// Entry 4 saves while leaving. Entries 0 to 3 open the panel with the same
						// number.
						if (menuIndex == 4) 
						{
							ScreenManager.setScreen(new MenuScreen());
							LoadingScreen.gameData.save();
							break;
						} 
						// The panel size is restored to 200 by 240, which passes render's over-180
						// and over-220 checks.
						panelWidth = 200;
						panelHeight = 240;
						pageState = menuIndex;
						break;
					case 1:
					{
						// Buying needs at least 1000 coins in scores[0]. The first empty slot
						// takes spellIndex and 1000 coins are taken: with 2500 coins and slots {3,
						// 6, 6, ...}, slot 1 gets the spell and 1500 remain. The return ends the
						// method, so only one slot is filled.
						if (LoadingScreen.gameData.scores[0] >= 1000)
						{
							// A card slot holding 6 is empty.
							for (int i = 0; i < LoadingScreen.gameData.cards.length; i++)
							{
								if (LoadingScreen.gameData.cards[i] == 6)
								{
									showMessage("魔法" + spellNames[spellIndex] + "购买成功！");
									LoadingScreen.gameData.scores[0] -= 1000;
									LoadingScreen.gameData.cards[i] = spellIndex;
									return;
								} 
							} 
							// Reached only when no slot holds 6.
							showMessage("魔法卡片已满");
							break;
						} 
						showMessage("您的分数不够！");
					} 
					break;
				} 
				break;
			case 14:
			case 12:
				switch (pageState)
				{
					case 4:
						// Wraps 4 to 0. Resetting labelWidth to 16 makes update() grow the label
						// band again for the new entry.
						menuIndex = (byte)(++menuIndex % menuNames.length);
						labelWidth = 16;
						break;
					case 1:
						// Wraps 4 to 0. The map cursor stays put while a panel is open.
						spellIndex = (byte)(++spellIndex % spellNames.length);
						break;
				} 
				break;
			case 13:
			case 11:
				switch (pageState) 
				{
					case 4:
						if (--menuIndex < 0)
							menuIndex = (byte)(menuNames.length - 1);
						labelWidth = 16;
						break;
					case 1:
						if (spellIndex > 0) 
						{
							spellIndex--;
						} 
						else
						{
							spellIndex = (byte)(spellNames.length - 1);
						} 
						break;
				} 
				break;
			case 18:
				// Back closes any panel. On the map it does nothing.
				switch (pageState) 
				{
					case 0:
					case 1:
					case 2:
					case 3:
						pageState = 4;
						break;
				} 
				break;
		} 
	}
	
	public void render(Graphics g)
	{
		g.setFont(GameCanvas.font);
		g.drawImage(background, 0, 0, 20);
		byte[] animFrames = {0, 1};
		int[] frameDurations = {400, 400};
		// The task place always draws openSprite, moved by 13 and 19 when not selected. The other
		// four places draw their sprite only when selected.
		if (menuIndex == 3)
		{
			openSprite.drawAnimated(g, menuPositions[3][0], menuPositions[3][1], 20, 1, 1);
		} 
		else
		{
			openSprite.drawAnimated(g, menuPositions[3][0] + 13, menuPositions[3][1] + 19, 20, 0, 1);
			switch (menuIndex)
			{
				case 0:
					infoSprite.drawFrame(g, menuPositions[menuIndex][0], menuPositions[menuIndex][1], 20, animFrames, frameDurations);
					break;
				case 1:
					eyeSprite.drawFrame(g, menuPositions[menuIndex][0], menuPositions[menuIndex][1], 20, animFrames, frameDurations);
					break;
				case 2:
					systemSprite.drawFrame(g, menuPositions[menuIndex][0], menuPositions[menuIndex][1], 20, animFrames, frameDurations);
					break;
				case 4:
					exitSprite.drawFrame(g, menuPositions[menuIndex][0], menuPositions[menuIndex][1], 20, animFrames, frameDurations);
					break;
			} 
		} 
		// The frame is 8 wider than the revealed label, so it grows along with the clip.
		GfxUtil.drawNineSlice(g, rimImage, labelPositions[menuIndex][0], labelPositions[menuIndex][1], labelWidth + 8, 24, 33);
		// The label is revealed through a clip labelWidth wide, centred on the entry. For example,
		// x 52 and width 16 show 44 to 60.
		g.setClip(labelPositions[menuIndex][0] - (labelWidth >> 1), 0, labelWidth, GameCanvas.screenWidth);
		GfxUtil.drawOutlinedString(g, menuNames[menuIndex], labelPositions[menuIndex][0], labelPositions[menuIndex][1] - 3, 33, 0, 16777215);
		switch (pageState)
		{
			case 0:
				paintBackground(g);
				g.drawImage(headerImage, 30, 45, 20);
				g.setColor(0);
				int i;
				for (i = 0; i < statLabels.length; i++)
				{
					GfxUtil.drawOutlinedString(g, statLabels[i], 45, 58 + headerImage.getHeight() + 28 * i, 20, 10692096, 16777085);
					GfxUtil.drawOutlinedString(g, "" + LoadingScreen.gameData.scores[i], 190, 58 + headerImage.getHeight() + 28 * i, 24, 255, 16777215);
				} 
				backSprite.drawFrame(g, 200, 255, 24);
				break;
			case 1:
				paintBackground(g);
				g.drawImage(buyImage, 30, 45, 20);
				// Rows are 35 pixels apart, starting from 58 plus the header image height, and
				// spellIndex picks the cursor's row.
				g.drawImage(cursorImage, GameCanvas.screenHeight >> 1, 58 + headerImage.getHeight() + 35 * spellIndex, 17);
				for (i = 0; i < 5; i++)
				{
					GfxUtil.drawOutlinedString(g, spellNames[i], GameCanvas.screenHeight >> 1, 61 + headerImage.getHeight() + 35 * i, 17, 10692096, 16777085);
					GfxUtil.drawOutlinedString(g, "1000", GameCanvas.screenHeight - 40, 61 + headerImage.getHeight() + 35 * i, 24, 255, 16777215);
				} 
				GfxUtil.drawOutlinedString(g, "购买", 45, 255, 20, 10692096, 16777085);
				GfxUtil.drawOutlinedString(g, "返回", 200, 255, 24, 10692096, 16777085);
				for (i = 0; i < 5; i++)
				{
					if (panelWidth > 180 && panelHeight > 220)
					{
						// cardImage holds five icons side by side. Clipping to one fifth and
						// shifting the image left by i fifths shows icon i. With a 150-pixel
						// image, icon 2 is drawn at x -20 and only x 40 to 70 shows.
						g.setClip(40, 55 + headerImage.getHeight() + 35 * i, cardImage.getWidth() / 5, cardImage.getHeight());
						g.drawImage(cardImage, 40 - cardImage.getWidth() / 5 * i, 55 + headerImage.getHeight() + 35 * i, 20);
					} 
				} 
				paintMessage(g);
				break;
			case 2:
				paintBackground(g);
				g.drawImage(shopImage, 30, 45, 20);
				// Empty slots leave their row blank, so each owned spell stays on its slot's row.
				// Any other value must be 0 to 4 to index spellNames.
				for (i = 0; i < LoadingScreen.gameData.cards.length; i++) 
				{
					if (LoadingScreen.gameData.cards[i] != 6) 
					{
						GfxUtil.drawOutlinedString(g, spellNames[LoadingScreen.gameData.cards[i]], GameCanvas.screenHeight >> 1, 61 + headerImage.getHeight() + 35 * i, 17, 10692096, 16777085);
						GfxUtil.drawOutlinedString(g, "X 1", GameCanvas.screenHeight - 40, 61 + headerImage.getHeight() + 35 * i, 24, 255, 16777215);
					} 
				} 
				for (i = 0; i < 5; i++)
				{
					if (panelWidth > 180 && panelHeight > 220 && LoadingScreen.gameData.cards[i] != 6) 
					{
						g.setClip(40, 55 + headerImage.getHeight() + 35 * i, cardImage.getWidth() / 5, cardImage.getHeight());
						// Here the icon column comes from the stored spell, not from the row
						// number.
						g.drawImage(cardImage, 40 - cardImage.getWidth() / 5 * LoadingScreen.gameData.cards[i], 55 + headerImage.getHeight() + 35 * i, 20);
					} 
				} 
				backSprite.drawFrame(g, 200, 255, 24);
				break;
			case 3:
				paintBackground(g);
				g.drawImage(acceptImage, 30, 45, 20);
				GfxUtil.drawOutlinedString(g, "接受", 45, 255, 20, 10692096, 16777085);
				GfxUtil.drawOutlinedString(g, "返回", 200, 255, 24, 10692096, 16777085);
				g.setColor(0);
				if (panelWidth > 180) 
				{
					StringBuffer content = (new StringBuffer()).append("  为了王国,为了胜利,勇敢的打倒所有对手吧!$  新的挑战即将开始,这是第");
					// The round number and the base score are both scores[5] + 1, so with no
					// progress the text reads round 1 and base 1.
					content.append(LoadingScreen.gameData.scores[5] + 1).append("轮比赛!$ $ $ 底分: ").append(LoadingScreen.gameData.scores[5] + 1);
					GfxUtil.drawCharGrid(g, content.toString(), 40, 85, 160, 150, 20);
				} 
				break;
		} 
	}
	
	public void pointerPressed(int x, int y)
	{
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
		// Grows by 8 per tick up to 72: starting from 16 it takes seven ticks (24, 32, up to 72),
		// and the clamp keeps it there.
		if (labelWidth < 72)
		{
			labelWidth += 8;
		} 
		else
		{
			labelWidth = 72;
		} 
	}
	
	private void showMessage(String text)
	{
		// Restarting the timer and scrollY replays the slide from y 40, even when a message is
		// already showing.
		messageTime = game.GameCanvas.currentTime();
		scrollY = 40;
		message = text;
	}
}
