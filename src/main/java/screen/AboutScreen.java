/*
 * Shows a fixed about page with one tab. loadNext builds three tile sheets, one per call. render
 * draws the borders, a title banner, the tab title, a back hint and the text lines. Key and touch
 * input either cycles the tab or returns to MenuScreen. render reads the sheets without null
 * checks, so the caller must keep calling loadNext until it returns false before drawing.
 */
package screen;

import engine.BaseScreen;
import engine.ScreenManager;
import game2.GameCanvas;
import game2.GfxUtil;
import game2.TileSheet;

import javax.microedition.lcdui.Graphics;

/**
 * 关于界面
 */
public class AboutScreen extends BaseScreen {

    private TileSheet topBorder;
    private TileSheet leftBorder;
    /**
     * Index into tabTitles, kept within 0..length-1 by the wrapping in keyPressed; with the single
     * title it can only be 0.
     */
    private byte selectedTab;

    private TileSheet titleBanner;
    private String[] tabTitles = {"关于"};

    private String[] aboutLines = {
            "运营：", "示例运营", "网络服务中心",
            "网址：", "www.operator.example",
            "客服电话：", "4000000000",
            "E-mail：", "contact@operator.example",
            "开发商：", "示例开发工作室", "E-mail：", "www.developer.example"
    };

    /**
     * 初始化
     */
    public AboutScreen() {
        super(3);
    }

    /**
     * 分步加载资源，每次加载一项，仍在加载时返回true
     */
    public boolean loadNext() {
        // Each branch creates one sheet and returns true, so the caller polls until false; once
        // all three exist, later calls return false at once.
        if (titleBanner == null) {
            titleBanner = new TileSheet(GfxUtil.loadImage("/res/zi"), 1, 6);
            return true;
        } else if (leftBorder == null) {
            leftBorder = new TileSheet(GfxUtil.loadImage("/res/fm4"), 1, 1);// 左边框
            return true;
        } else if (topBorder == null) {
            topBorder = new TileSheet(GfxUtil.loadImage("/res/fm3"), 1, 1);// 上边框
            return true;
        }
        return false;
    }

    public void keyPressed(int dir) {
        switch (dir) {
            // Key 13 steps back and wraps from 0 to the last tab, key 14 steps forward modulo the
            // tab count, so with one tab both leave 0; key 18 swaps in a new MenuScreen and any
            // other code does nothing.
            case 13:
                --selectedTab;
                if (selectedTab < 0) {
                    selectedTab = (byte) (tabTitles.length - 1);
                }
                break;
            case 14:
                selectedTab = (byte) (++selectedTab % tabTitles.length);
                break;
            case 18:
                ScreenManager.setScreen(new MenuScreen());
                break;
        }
    }

    /**
     * 绘制
     */
    public void render(Graphics g) {
        g.setFont(GameCanvas.font);
        // Tile count is screenWidth divided by the frame height in integer division, so a
        // remainder shorter than one tile gets no border.
        for (int i = 0; i < GameCanvas.screenWidth / leftBorder.getFrameHeight(); i++) {
            leftBorder.drawFrame(g, 0, i * leftBorder.getFrameHeight(), Graphics.LEFT | Graphics.TOP);// 绘制左边框
        }
        titleBanner.drawAnimated(g, GameCanvas.screenHeight >> 1, 30, Graphics.HCENTER | Graphics.BOTTOM, 1, 4);// 标题文字
        // The extra tile beyond the integer quotient covers the leftover width at the far edge.
        for (int i = 0; i < GameCanvas.screenHeight / topBorder.getFrameWidth() + 1; i++) {
            topBorder.drawFrame(g, i * topBorder.getFrameWidth(), 30, Graphics.LEFT | Graphics.TOP);// 绘制上边框
        }

        g.setClip(0, 0, GameCanvas.screenHeight, GameCanvas.screenWidth);

        GfxUtil.drawOutlinedString(g, "返回", GameCanvas.screenHeight - 10, GameCanvas.screenWidth - 10, Graphics.RIGHT | Graphics.BOTTOM, 0, 0xffffff);// 返回键的操作提示文字
        GfxUtil.drawOutlinedString(g, tabTitles[selectedTab], GameCanvas.screenHeight >> 1, 34, Graphics.HCENTER | Graphics.TOP, 0, 0xffffff);// 标题

        // Lines are stacked 18 px apart from y 65. The 13 entries put the last one at 65 + 12 * 18
        // = 281, inside the 320-pixel screen.
        for (int i = 0; i < aboutLines.length; i++) {
            GfxUtil.drawOutlinedString(g, aboutLines[i], 20, 65 + i * 18, Graphics.LEFT | Graphics.TOP, 0, 0xffffff);
        }
    }

    /**
     * 屏幕触摸事件
     */
    public void pointerPressed(int x, int y) {
        // A touch left of the screenHeight >> 1 midpoint sends key 17, which keyPressed has no
        // case for; any other touch sends 18 and returns to the menu.
        if (x < GameCanvas.screenHeight >> 1) {
            keyPressed(17);
        } else {
            keyPressed(18);
        }
    }
}
