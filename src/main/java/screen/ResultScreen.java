/*
 * Shows the result of a round and applies its score change. The change is made once, in the
 * constructor, so each new instance adds to the totals again and saves. outcome 0 picks one result
 * image and any other value picks the other; for the scores and the text, only 1 counts as a win.
 * Key 18, or a tap on the right half of the screen, moves on to a new VillageScreen.
 */
package screen;

import game2.GameCanvas;
import game2.GfxUtil;
import engine.BaseScreen;
import engine.ScreenManager;
import main.LoadingScreen;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ResultScreen extends BaseScreen{
    private Image resultImage;
    private Image background = GfxUtil.loadImage("/res/bgjs");
    private int multiplier;
    private int baseScore;
    private int outcome;
    public ResultScreen(int multiplier, int baseScore, int outcome) {
        if(outcome == 0){
            this.resultImage = GfxUtil.loadImage("/res/l");
        }else{
            this.resultImage = GfxUtil.loadImage("/res/v");
        }
        this.multiplier = multiplier;
        this.baseScore = baseScore;
        this.outcome = outcome;
        if(this.outcome == 1){
            // baseScore 3 with multiplier 2 gives 3*2*100 + 3*100 = 900 coins.
            LoadingScreen.gameData.scores[0] += baseScore * multiplier * 100 + baseScore * 100;
            LoadingScreen.gameData.scores[1] ++;
            LoadingScreen.gameData.scores[5] ++;
        }else{
            // No lower limit is applied, so coins drop below zero when the loss exceeds the
            // balance; with base 3 and multiplier 2, 900 is taken away.
            LoadingScreen.gameData.scores[0] -= baseScore * multiplier * 100 + baseScore * 100;
            LoadingScreen.gameData.scores[2] ++;
        }
        // Counted for both win and loss, so scores[3] is incremented by every result screen.
        LoadingScreen.gameData.scores[3] ++;
        LoadingScreen.gameData.save();
    }

    @Override
    public void update() {
    }

    public void keyPressed(int key){
        switch(key){
            // Other keys, including 17 from a left-half tap, do nothing and the result stays on
            // screen.
            case 18:
                ScreenManager.setScreen(new VillageScreen());
                break;
            default:
                break;
        }
    }
    public void render(Graphics g) {
        g.setFont(GameCanvas.font);
        // Anchor 20 is Graphics.TOP | LEFT (16 + 4), so x, y is the top-left corner.
        g.drawImage(background,0,0,20);
        g.drawImage(resultImage,110,45,20);
        if(outcome == 1){
            // The first three lines start at y 120 and are spaced one font height apart, while the
            // coin line sits at a fixed y of 220.
            GfxUtil.drawOutlinedString(g,"底分:  +"+baseScore,80,120,20,0,0xffffff);
            GfxUtil.drawOutlinedString(g,"倍分:  +"+multiplier,80,120+GameCanvas.fontHeight,20,0,0xffffff);
            GfxUtil.drawOutlinedString(g,"胜利局数:  + 1",80,120+(GameCanvas.fontHeight << 1),20,0,0xffffff);
            // Recomputed with the constructor's formula, so the amount shown equals the change
            // made to scores[0].
            GfxUtil.drawOutlinedString(g,"获得金币: +"+(baseScore*multiplier*100+baseScore*100),80,220,20,0,0xffffff);
        }else{
            GfxUtil.drawOutlinedString(g,"底分:  -"+baseScore,80,120,20,0,0xffffff);
            GfxUtil.drawOutlinedString(g,"倍分:  -"+multiplier,80,120+GameCanvas.fontHeight,20,0,0xffffff);
            GfxUtil.drawOutlinedString(g,"失败局数:  + 1",80,120+(GameCanvas.fontHeight << 1),20,0,0xffffff);
            GfxUtil.drawOutlinedString(g,"获得金币: -"+(baseScore*multiplier*100+baseScore*100),80,220,20,0,0xffffff);
        }
    }
    public void pointerPressed(int x,int y){
        // the left half acts as key 17, the right half as key 18
        if(x < GameCanvas.screenHeight >> 1){
            keyPressed(17);
        }else{
            keyPressed(18);
        }
    }
}
