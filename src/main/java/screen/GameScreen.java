package screen;

import engine.BaseScreen;
import game.CardDrawPanel;
import game.CardMenu;
import game.KeyListener;
import game.MainMenu;
import game.ReelGame;
import game2.GameCanvas;
import game2.GfxUtil;
import game2.MidiPlayer;
import game2.TileSheet;
import main.LoadingScreen;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 游戏界面
 */
public class GameScreen extends BaseScreen {

    private short slideY = 40;
    private String message;
    public byte stage = 1;

    public Image rimImage;
    private Image backgroundImage, frameImage, iconImage;
    public CardDrawPanel overlay;
    // 数字精灵表
    private TileSheet digitSprites;
    // 光标精灵表
    public TileSheet cursorSprite;
    public KeyListener keyHandler;
    public game.GameCanvas board;
    public ReelGame slotMachine;
    public byte baseScore;
    public MainMenu mainMenu;
    public CardMenu cardMenu;

    // 提示信息开始显示的时间
    public long startTime;

    public int tableScore;

    /**
     * 初始化
     */
    public GameScreen() {
        super(12);
        MidiPlayer.play("/res/midi/table.mid", -1);
    }

    /**
     * 分步加载资源，每次加载一项，仍在加载时返回true
     */
    public boolean loadNext() {
        // Each call creates one resource or object. The images come first, and the panels that
        // take this screen are built after them. baseScore is set only on the final call, once
        // every field exists. render and update use these fields without null checks.
        if (rimImage == null) {
            rimImage = GfxUtil.loadImage("/res/rim1");
            return true;
        } else if (cursorSprite == null) {
            cursorSprite = new TileSheet(GfxUtil.loadImage("/res/ui_cursor"), 8, 1);// 光标精灵表
            return true;
        } else if (digitSprites == null) {
            digitSprites = new TileSheet(GfxUtil.loadImage("/res/ss1"), 10, 1);// 数字精灵表
            return true;
        } else if (backgroundImage == null) {
            backgroundImage = GfxUtil.loadImage("/res/bg");// 背景
            return true;
        } else if (frameImage == null) {
            frameImage = GfxUtil.loadImage("/res/mfp");
            return true;
        } else if (iconImage == null) {
            iconImage = GfxUtil.loadImage("/res/point");
            return true;
        } else if (overlay == null) {
            overlay = new CardDrawPanel(this);
            return true;
        } else if (board == null) {
            board = new game.GameCanvas(this);
            return true;
        } else if (slotMachine == null) {
            slotMachine = new ReelGame(this);
            return true;
        } else if (mainMenu == null) {
            mainMenu = new MainMenu(this);
            return true;
        } else if (cardMenu == null) {
            cardMenu = new CardMenu(this);
            return true;
        }
        // The shown count is scores[5] plus one, stored in a byte. For example, scores[5] = 22
        // shows 23.
        baseScore = (byte) (LoadingScreen.gameData.scores[5] + 1);
        return false;
    }

    /**
     * 绘制提示
     *
     * @param g
     */
    public void drawMessage(Graphics g) {
        // 信息提示后显示2秒就自动隐藏
        if (game.GameCanvas.currentTime() - 2000 > startTime) {
            return;
        }
        GfxUtil.drawNineSlice(g, rimImage, GameCanvas.screenHeight >> 1, slideY, 176, 24, Graphics.TOP
                | Graphics.HCENTER);// 绘制提示框背景
        g.setClip(0, 0, GameCanvas.screenHeight, GameCanvas.screenWidth);
        GfxUtil.drawOutlinedString(g, message, GameCanvas.screenHeight >> 1, slideY + 3, Graphics.HCENTER
                | Graphics.TOP, 0, 0xffffff);
        // The shift binds after the subtraction, so the stop is (screenWidth - 60) >> 1. With 320
        // that is 130. Moving 8 per frame from 40, slideY reaches 136, and the next call sets it
        // back to 130.
        if (slideY < GameCanvas.screenWidth -60>> 1) {
            slideY += 8;// 向下滑动
        } else {
            slideY = (short) (GameCanvas.screenWidth -60>> 1);// 到达中间位置后停住
        }
    }

    /**
     * 按键按下事件
     */
    public void keyPressed(int dir) {
        // Keys go only to the current keyHandler. With none set, they are ignored.
        if (keyHandler != null) {
            keyHandler.onKey(dir);
        }
    }

    public void keyReleased(int dir) {
    }

    /**
     * 绘制
     */
    public void render(Graphics g) {
        g.setFont(GameCanvas.font);

        // 绘制背景
        g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);

        GfxUtil.drawNineSlice(g, rimImage, GameCanvas.screenHeight - 72, GameCanvas.screenWidth - 5,
                96, 48, Graphics.BOTTOM | Graphics.RIGHT);

        g.setClip(0, 0, GameCanvas.screenHeight, GameCanvas.screenWidth);
        g.drawImage(frameImage, GameCanvas.screenHeight - 120, GameCanvas.screenWidth - 53,
                Graphics.HCENTER | Graphics.VCENTER);
        // The digits beside the icon sit in two rows, half the icon height apart: baseScore
        // above and slotMachine.multiplier below. Each value is split into tens at x = 8 + icon
        // width and units one tile to the right, so 23 shows 2 then 3.
        g.drawImage(iconImage, 5, GameCanvas.screenWidth - 8, Graphics.BOTTOM | Graphics.LEFT);
        // 绘制两个两位数的个位
        digitSprites.drawAnimated(g, 8 + iconImage.getWidth() + digitSprites.getFrameWidth(),
                GameCanvas.screenWidth - (9 + iconImage.getHeight() / 2), Graphics.BOTTOM
                        | Graphics.LEFT, baseScore % 10, 1);
        digitSprites.drawAnimated(g, 8 + iconImage.getWidth() + digitSprites.getFrameWidth(),
                GameCanvas.screenWidth - 9, Graphics.BOTTOM | Graphics.LEFT,
                slotMachine.multiplier % 10, 1);
        // 绘制两个两位数的十位
        digitSprites.drawAnimated(g, 8 + iconImage.getWidth(), GameCanvas.screenWidth
                - (9 + iconImage.getHeight() / 2), Graphics.BOTTOM | Graphics.LEFT,
                baseScore / 10, 1);
        digitSprites.drawAnimated(g, 8 + iconImage.getWidth(), GameCanvas.screenWidth - 9,
                Graphics.BOTTOM | Graphics.LEFT, slotMachine.multiplier / 10, 1);

        // Draw order sets the layering: reels, cards, menu and card menu, then the overlay, with
        // the message on top.
        slotMachine.paint(g);
        board.drawCards(g);
        mainMenu.paint(g);

        cardMenu.paint(g);

        overlay.paint(g);
        drawMessage(g);
    }

    /**
     * 屏幕触摸事件
     */
    public void pointerPressed(int x, int y) {
        // A tap on the left half sends 17. A tap on the right half sends 18.
        if (x < GameCanvas.screenHeight >> 1) {
            keyPressed(17);
        } else {
            keyPressed(18);
        }
    }

    /**
     * 游戏更新
     */
    public void update() {
        // While in state 0, slotMachine.tick() advances the reels on every update. Once it reports
        // state 1, the same update moves it to 2, so the board is updated only from the next
        // update on. Other states do nothing here.
        if (slotMachine.state == 0) {
            slotMachine.tick();
            // 进入状态1后直接推进到状态2
            if (slotMachine.state == 1) {
                slotMachine.state++;
            }
        } else if (slotMachine.state == 2) {
            board.update();
        }
    }

    /**
     * 设置信息
     *
     * @param message
     */
    public void setMessage(String message) {
        this.startTime = game.GameCanvas.currentTime();// 记录开始显示的时间
        // Resetting startTime and slideY makes each new message slide in again from y 40 and stay
        // for 2000 ms from now.
        slideY = 40;
        this.message = message;// 保存要显示的信息，并从初始Y坐标开始滑动
    }
}
