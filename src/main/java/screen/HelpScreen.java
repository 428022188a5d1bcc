/*
 * Shows a five-tab help page. The constructor fills one text per tab, and loadNext builds four
 * tile sheets, one per call. render draws the frame, two ornaments, the tab title and the body
 * text for the selected tab, in the same order as tabTitles. Keys 13 and 14 cycle the tabs with
 * wraparound, while key 18 or a touch on the right half returns to MenuScreen. render uses the
 * sheets without null checks, so loading must report false before the first draw.
 */
package screen;

import engine.BaseScreen;
import engine.ScreenManager;
import game2.GameCanvas;
import game2.GfxUtil;
import game2.TileSheet;

import javax.microedition.lcdui.Graphics;

/**
 * 游戏帮助界面
 */
public class HelpScreen extends BaseScreen {

    private TileSheet topBorder;
    private TileSheet leftBorder;
    /**
     * Tab index from 0 to 4; render maps 0 to storyText, 1 to controlsMenuText, 2 to
     * cardControlsText, 3 to cardRules and 4 to slotMachineText.
     */
    private byte selectedTab;
    private String cardRules;
    private String storyText;

    private String slotMachineText;

    private TileSheet titleBanner;
    private String[] tabTitles = {"故事剧情", "操作方法:菜单", "操作方法:牌桌", "魔法牌简介", "老虎机简介"};
    private String controlsMenuText;

    private String cardControlsText;

    private TileSheet sideOrnament;

    /**
     * 初始化
     */
    public HelpScreen() {
        super(5);
        storyText = "  扑克国是个以牌技决定身份的国度，而王子杰克，却对扑克没什么兴趣。扑克国王知道后，把他赶出了皇宫。并告诉他：如果拿不到今年“青椒肉丝杯”斗地主争霸赛的冠军，就将他降为庶民。临走时，母亲偷偷得塞了一打魔法牌给杰克，并告诉他使用方法。于是，杰克无奈得来到了比赛会场……";
        controlsMenuText = "键上:向上$键下:向下$键左:向左$键右:向右$左键:确认$右键:返回/菜单$游戏结束时会自动保存!";
        cardControlsText = "键上:向上$键下:向下$键左:向左$键右:向右$左键:选择$中键:出牌";
        cardRules = "冲锋牌:可无视对手出牌。$混乱牌:使对手变的不会打牌。$老千牌:偷换掉对手手中的好牌。$加倍牌:能幸运的获得双倍奖励。$无敌牌:即使输了也可以赖账。";
        slotMachineText = "  老虎机可以决定一付牌的倍率，在每轮游戏开始前摇出！如果摇到3个猪头千万别输哦！$ 三个樱桃：2倍率$ 三个橙子：4倍率$ 三个香蕉：6倍率$ 三个草莓：8倍率$ 三个西瓜：10倍率$ 三个猪头：12倍率";
    }

    /**
     * 分步加载资源，每次加载一项，仍在加载时返回true
     */
    public boolean loadNext() {
        // Four steps, each creating one sheet and returning true; the fifth call and any after it
        // return false.
        if (titleBanner == null) {
            titleBanner = new TileSheet(GfxUtil.loadImage("/res/zi"), 1, 6);
            return true;
        } else if (leftBorder == null) {
            leftBorder = new TileSheet(GfxUtil.loadImage("/res/fm4"), 1, 1);// 左边框
            return true;
        } else if (topBorder == null) {
            topBorder = new TileSheet(GfxUtil.loadImage("/res/fm3"), 1, 1);// 上边框
            return true;
        } else if (sideOrnament == null) {
            sideOrnament = new TileSheet(GfxUtil.loadImage("/res/yuan"), 2, 1);
            return true;
        }
        return false;
    }

    /**
     * 按键按下事件
     */
    public void keyPressed(int dir) {
        switch (dir) {
            // Wrap example with five tabs: from 0, key 13 gives -1 and then 4; from 4, key 14
            // gives 5 % 5 = 0.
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

        // Integer division leaves any remainder shorter than one frame without a border tile.
        for (int i = 0; i < GameCanvas.screenWidth / leftBorder.getFrameHeight(); i++) {
            leftBorder.drawFrame(g, 0, i * leftBorder.getFrameHeight(), Graphics.LEFT | Graphics.TOP);// 绘制左边框
        }
        titleBanner.drawAnimated(g, GameCanvas.screenHeight >> 1, 30, Graphics.HCENTER | Graphics.BOTTOM, 1, 3);// 标题文字
        // The extra tile covers the leftover width past the last full tile.
        for (int i = 0; i < GameCanvas.screenHeight / topBorder.getFrameWidth() + 1; i++) {
            topBorder.drawFrame(g, i * topBorder.getFrameWidth(), 30, Graphics.LEFT | Graphics.TOP);// 绘制上边框
        }
        // Both calls place the ornament at y 32, just under the top border drawn at y 30: one
        // left-anchored at x 40, the other right-anchored at screenHeight - 40, differing only in
        // their fifth argument, 0 then 1.
        sideOrnament.drawAnimated(g, 40, 32, Graphics.LEFT | Graphics.TOP, 0, 1);
        sideOrnament.drawAnimated(g, GameCanvas.screenHeight - 40, 32, Graphics.RIGHT | Graphics.TOP, 1, 1);
        g.setClip(0, 0, GameCanvas.screenHeight, GameCanvas.screenWidth);
        GfxUtil.drawOutlinedString(g, "返回", GameCanvas.screenHeight - 10, GameCanvas.screenWidth - 10, Graphics.RIGHT | Graphics.BOTTOM, 0, 0xffffff);// 返回键的操作提示文字
        GfxUtil.drawOutlinedString(g, tabTitles[selectedTab], GameCanvas.screenHeight >> 1, 34, Graphics.HCENTER | Graphics.TOP, 0, 0xffffff);// 标题
        g.setColor(0);

        // Every tab shares y 65, width screenHeight - 40, height screenWidth - 80 and the last
        // argument 20. The two control lists start at x 60 and the other tabs at x 20. An index
        // outside 0..4 would draw no body.
        if (selectedTab == 0) {
            GfxUtil.drawCharGrid(g, storyText, 20, 65, GameCanvas.screenHeight - 40, GameCanvas.screenWidth - 80, 20);// 绘制故事剧情
        } else if (selectedTab == 1) {
            GfxUtil.drawCharGrid(g, controlsMenuText, 60, 65, GameCanvas.screenHeight - 40, GameCanvas.screenWidth - 80, 20);// 绘制菜单操作帮助
        } else if (selectedTab == 2) {
            GfxUtil.drawCharGrid(g, cardControlsText, 60, 65, GameCanvas.screenHeight - 40, GameCanvas.screenWidth - 80, 20);// 绘制牌桌操作帮助
        } else if (selectedTab == 3) {
            GfxUtil.drawCharGrid(g, cardRules, 20, 65, GameCanvas.screenHeight - 40, GameCanvas.screenWidth - 80, 20);// 绘制魔法牌的规则
        } else if (selectedTab == 4) {
            GfxUtil.drawCharGrid(g, slotMachineText, 20, 65, GameCanvas.screenHeight - 40, GameCanvas.screenWidth - 80, 20);// 绘制老虎机的规则
        }
    }

    /**
     * 屏幕触摸事件
     */
    public void pointerPressed(int x, int y) {
        // A touch left of the screenHeight >> 1 midpoint sends key 17, for which keyPressed has no
        // case; any other touch sends 18 and goes back to the menu.
        if (x < GameCanvas.screenHeight >> 1) {
            keyPressed(17);
        } else {
            keyPressed(18);
        }
    }

}
