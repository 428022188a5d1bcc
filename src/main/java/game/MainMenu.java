/*
 * Five-button menu (sort, magic card, help toggle, music toggle, exit) laid out as a grid with two
 * columns. Keys move a cursor across buttonPositions. Confirm runs the selected action on the
 * board, the card overlay, the help and music toggles, or the screen manager. paint draws every
 * button, then the selected button's label revealed by a widening clip. When help is on, it also
 * shows a tip bubble that changes every 4000 ms.
 */
package game;

import javax.microedition.lcdui.Graphics;
import static game.GameCanvas.currentTime;
import engine.ScreenManager;
import game2.GameCanvas;
import game2.GfxUtil;
import game2.MidiPlayer;
import game2.TileSheet;
import screen.GameScreen;
import screen.VillageScreen;

public class MainMenu implements KeyListener{
    private GameScreen game;
    /**
     * -1 means no selection; enter() sets it to 0.
     */
    public byte cursor = -1;
    /**
     * Width of the label reveal; onKey zeroes it and paint widens it.
     */
    private byte slideWidth;

    private boolean musicOn;
    /**
     * Time the current tip started; the help toggle restamps it.
     */
    private long stampTime;
    /**
     * Entries 2 and 3 are rewritten whenever the help or music toggles change.
     */
    private String[] menuLabels = {"整理","魔法牌","帮助:关","音乐:开","退出"};
    private short[][] buttonPositions = {{206,268},{182,284},{206,284},{182,300},{206,300}};
    private String[] tips = {
            "魔法牌在魔法商店购买！",
            "按确定可停止抽奖机！",
            "抽奖机的奖项决定胜利后倍率！",
            "三个猪头可以有12倍哦！",
            "上下键可以切换选项！",
            "牌选起后，可选择出牌！",
            "魔法牌在下方菜单使用！",
            "魔法效果根据等级发动！",
            "下方菜单有整理选项！",
            "可以为你整理手中的牌！",
    };

    private byte tipIndex;
    private boolean helpOn;

    private TileSheet buttonSheet;
    private TileSheet tipFrame;
    private TileSheet dialogSprite;

    public MainMenu(GameScreen g){
        game = g;
        buttonSheet = new TileSheet(GfxUtil.loadImage("/res/xz"),5,1);
        tipFrame = new TileSheet(GfxUtil.loadImage("/res/tx2"),1,1);
        dialogSprite = new TileSheet(GfxUtil.loadImage("/res/dh"),1,1);
        // The music label starts from the player's current state rather than the default text.
        musicOn = MidiPlayer.isPlaying();
        menuLabels[3] = musicOn ? "音乐:开" : "音乐:关";

    }
    public void enter(){
        cursor = 0;
        game.keyHandler = this;
    }

    @Override
    public void onKey(int action) {
        // Zeroing here restarts the label reveal after every key.
        slideWidth = 0;
        switch(action){
            case 2:
            case 11:
                // Moving up from indices 0 or 1 leaves the menu and starts a round; from other
                // indices it moves up two, so 3 goes to 1.
                if(cursor < 2){
                    cursor = -1;
                    game.board.startRound();
                }
                else
                    cursor -= 2;
                break;
            case 8:
            case 12:
                // Moving down adds 2 where that stays below 5 (0→2, 1→3, 2→4); from 3 it goes to 1
                // and from 4 to 0.
                if(cursor+2 < 5)
                    cursor += 2;
                else{
                    if(cursor == 3)
                        cursor = 1;
                    else if(cursor == 4)
                        cursor = 0;
                }

                break;
            case 4:
            case 13:
                cursor--;
                if(cursor < 0)
                    cursor = (byte)(buttonPositions.length-1);
                break;
            case 6:
            case 14:
                // With five positions, index 4 wraps to 0.
                cursor = (byte)(++cursor % buttonPositions.length);
                break;
            case 5:
            case 10:
            case 17:
                // With cursor -1, confirm does nothing.
                switch(cursor){
                    case 0:
                        //整理
                        game.board.sortHand();
                        break;
                    case 1:
                        //魔法
                        game.overlay.drawNextCard();
                        break;
                    case 2:
                        //帮助
                        helpOn = !helpOn;
                        // Restamping gives the first tip its full 4000 ms after help is turned on.
                        stampTime = currentTime();
                        if(helpOn)
                            menuLabels[2] = "帮助:开";
                        else
                            menuLabels[2] = "帮助:关";
                        break;
                    case 3:
                        //音乐
                        musicOn = !musicOn;
                        if(musicOn){
                            menuLabels[3] = "音乐:开";
                            // Music is turned on or off through volume, 100 or 0, rather than by
                            // stopping the player.
                            MidiPlayer.setVolume(100);
                        }
                        else{
                            menuLabels[3] = "音乐:关";
                            MidiPlayer.setVolume(0);
                        }
                        break;
                    case 4:
                        //退出
                        ScreenManager.setScreen(new VillageScreen());
                        break;
                }
                break;


        }
    }

    public void paint(Graphics g){
        for(int i = 0;i < 5;i++){
            buttonSheet.drawAnimated(g,buttonPositions[i][0],buttonPositions[i][1],Graphics.TOP|Graphics.LEFT,i,1);
        }
        if(cursor > -1) {
            game.cursorSprite.drawFrame(g,buttonPositions[cursor][0] + 5,buttonPositions[cursor][1] + 5,Graphics.TOP|Graphics.LEFT);
            // The label box is slideWidth+8 wide and 24 high, bottom-centred on the button's
            // position.
            GfxUtil.drawNineSlice(g, game.rimImage, buttonPositions[cursor][0], buttonPositions[cursor][1]
                    , slideWidth + 8, 24, Graphics.BOTTOM | Graphics.HCENTER);
            // Clipping to a band slideWidth wide, centred on the button, reveals the label from
            // its middle outward.
            g.setClip(buttonPositions[cursor][0] - (slideWidth>>1), 0, slideWidth, GameCanvas.screenWidth);
            GfxUtil.drawOutlinedString(g, menuLabels[cursor], buttonPositions[cursor][0],buttonPositions[cursor][1]-3,
                    Graphics.BOTTOM | Graphics.HCENTER, 0, 0xffffff);
            // Eight paints take the width from 0 to its cap of 64.
            if(slideWidth < 64)
                slideWidth += 8;
            else
                slideWidth = 64;

            }
        // While help is off, the else branch runs on every paint, so tipIndex moves on each frame
        // until help is turned on.
        if(currentTime() - stampTime < 4000 && helpOn) {
            tipFrame.drawFrame(g, GameCanvas.screenHeight - 10, 25, Graphics.TOP | Graphics.RIGHT);
            dialogSprite.drawFrame(g, GameCanvas.screenHeight - 45, 50, Graphics.TOP | Graphics.RIGHT);
            g.setColor(0);
            GfxUtil.drawCharGrid(g, tips[tipIndex], GameCanvas.screenHeight - 42, 55, dialogSprite.getFrameWidth(), dialogSprite.getFrameHeight(), Graphics.TOP | Graphics.RIGHT);
        }
        else
        {
            stampTime = currentTime();
            // Wraps after the tenth tip back to the first.
            tipIndex = (byte)(++tipIndex % tips.length);
        }
    }
}
