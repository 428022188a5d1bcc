/*
 * Plays the magic-card draw animation and applies the drawn card's effect to the game.
 * drawNextCard empties one card slot in LoadingScreen.gameData.cards, sets animStep to 0 and
 * changes tableScore, baseScore or the slot machine multiplier on the GameScreen. paint then moves
 * animStep forward by one per call through its stages: a spiralling trail of cards, a lone
 * spinning card, a flip with a growing circle, a hint panel and a banner with a result line. Once
 * animStep reaches 180, paint only draws the remaining-card counters.
 */
package game;

import javax.microedition.lcdui.Graphics;
import game2.GameCanvas;
import game2.GfxUtil;
import game2.TileSheet;
import main.LoadingScreen;
import screen.GameScreen;

public class CardDrawPanel {
    /**
     * Owning screen: drawNextCard writes its scores and multiplier, and paint reads its rimImage
     * and messages.
     */
    private GameScreen game;

    /**
     * Both arrays are indexed by pickedType: the hint shows during steps 71–114 and the result
     * line during steps 115–179.
     */
    private String[] resultMessages;
    private String[] spellHints = {
            "玩家可无视对手出牌!",
            "随机更换敌人手中的牌!",
            "敌人陷入混乱,智力下降!",
            "倍分调整为2倍!",
            "即使失败也不用付钱!",
    };

    private TileSheet cardSheet,bannerSprite,starSheet,flipSprite,counterSprite,titleSprite,lightSprite;
    /**
     * Nine-entry trail of positions. Entry 0 is the head, and below step 28 each paint shifts
     * every entry down one place, so older head positions trail behind it.
     */
    private short[][] cardPositions;
    /**
     * Stage counter; starting at 190, past every stage, keeps the panel idle until drawNextCard
     * sets it to 0.
     */
    private short animStep = 190;

    private byte pickedType;

    /**
     * Counted once in the constructor, decremented per draw; paint draws one counter icon per
     * card.
     */
    public byte remainingCards;

    public CardDrawPanel(GameScreen g){
        resultMessages = new String[]{
            "你居然赖皮,和你没完阿",
                "怎么我手里的牌不一样了...",
                "这个牌要怎么不会打了呢?",
                "呜呜,我不要倾家荡产阿!",
                "你,你,你就是一个无赖阿!",
        };
        cardSheet = new TileSheet(GfxUtil.loadImage("/res/pai"),9,1);
        starSheet = new TileSheet(GfxUtil.loadImage("/res/star"),4,1);
        flipSprite = new TileSheet(GfxUtil.loadImage("/res/pai2"),1,1);
        counterSprite = new TileSheet(GfxUtil.loadImage("/res/t0"),1,1);

        titleSprite = new TileSheet(GfxUtil.loadImage("/res/mfcg"),1,1);

        lightSprite = new TileSheet(GfxUtil.loadImage("/res/lig"),9,1);

        bannerSprite = new TileSheet(GfxUtil.loadImage("/res/nn2"),2,1);
        bannerSprite.setFrameDuration(500);

        // All trail entries start on one point, so the trail begins collapsed and spreads out as
        // the head moves.
        cardPositions = new short[9][2];
        for(int i = 0;i < 9;i++){
            cardPositions[i][0] = 100;
            cardPositions[i][1] = 304;
        }
        // Counts slots not holding 6, the value reset() uses for an empty slot; the default slots
        // {1,2,6,6,6} give 2.
        for(int i = 0;i < LoadingScreen.gameData.cards.length;i++){
            if(LoadingScreen.gameData.cards[i] != 6)
                remainingCards++;
        }

        game = g;
    }

    public void paint(Graphics g){
        // Icons are spaced 10 px apart from x=90, so the third sits at x=110.
        for(int i = 0;i < remainingCards;i++){
            counterSprite.drawFrame(g,90+i*10,305,Graphics.BOTTOM|Graphics.LEFT);
        }
        // Steps 0–22: only even trail entries are drawn, from the tail to the head, so the head
        // ends up on top, each with a randomly jittered sparkle.
        if(animStep < 23){
            for(int i = 8;i >= 0;i--) {
                if(i%2 == 0){
                    cardSheet.drawAnimated(g, cardPositions[i][0], cardPositions[i][1], Graphics.BOTTOM | Graphics.LEFT, animStep % 9, 1);
                    starSheet.drawAnimated(g,cardPositions[i][0]+ GfxUtil.randomInt(40) -10, cardPositions[i][1] - GfxUtil.randomInt(40)+10, Graphics.BOTTOM | Graphics.LEFT, animStep % 4, 1);
                }
            }
            // The shift runs before the head moves, so entry 1 takes the head's previous position.
            for(int i = 8;i > 0;i--){
                cardPositions[i][0] = cardPositions[i-1][0];
                cardPositions[i][1] = cardPositions[i-1][1];
            }
            // The head moves 10 units along an angle that grows by 9 per step, from 180 at step 0
            // to 378 at step 22.
            cardPositions[0][0] +=  GfxUtil.scaledCos(animStep*9+180,10);
            cardPositions[0][1] +=  GfxUtil.scaledSin(animStep*9+180,10);

            animStep++;
        }
        else if(animStep < 28) {
            for(int i = 8;i >= 0;i--) {
                if(i%2 == 0){
                    cardSheet.drawAnimated(g, cardPositions[i][0], cardPositions[i][1], Graphics.BOTTOM | Graphics.LEFT, animStep % 9, 1);
                    starSheet.drawAnimated(g,cardPositions[i][0]+ GfxUtil.randomInt(40) -10, cardPositions[i][1] - GfxUtil.randomInt(40)+10, Graphics.BOTTOM | Graphics.LEFT, animStep % 4, 1);
                }
            }
            for(int i = 8;i > 0;i--){
                cardPositions[i][0] = cardPositions[i-1][0];
                cardPositions[i][1] = cardPositions[i-1][1];
            }

            animStep++;
        }
        else if (animStep < 50){
            cardSheet.drawAnimated(g, cardPositions[0][0], cardPositions[0][1], Graphics.BOTTOM | Graphics.LEFT, ((animStep<<1) % 9), 1);
            starSheet.drawAnimated(g,cardPositions[0][0]+ GfxUtil.randomInt(40) -10, cardPositions[0][1] - GfxUtil.randomInt(40)+10, Graphics.BOTTOM | Graphics.LEFT, animStep % 4, 1);
            animStep++;
       }
       else if (animStep < 70){
            flipSprite.drawFrame(g,cardPositions[0][0]-20,cardPositions[0][1]+10,Graphics.BOTTOM|Graphics.LEFT);
            g.setClip(0,0,GameCanvas.screenHeight,GameCanvas.screenWidth);
            g.setColor(0xffffff);
            g.drawArc(105-((animStep-50)*20),125-((animStep-50)*20),30+(animStep-50)*40,30+(animStep-50)*40,0,360);
            animStep++;
       }
       else if (animStep < 71){
           flipSprite.drawFrame(g,cardPositions[0][0]-20,cardPositions[0][1]+10,Graphics.BOTTOM|Graphics.LEFT);
           animStep++;
       }
       else if(animStep < 115){
           titleSprite.drawFrame(g, GameCanvas.screenHeight>>1,90,Graphics.VCENTER|Graphics.HCENTER);
           lightSprite.drawFrame(g,GameCanvas.screenHeight-(animStep-71)*10,90,Graphics.VCENTER|Graphics.HCENTER);
           GfxUtil.drawNineSlice(g, game.rimImage, GameCanvas.screenHeight >> 1, GameCanvas.screenWidth >> 1,
                   112, 56, Graphics.VCENTER | Graphics.HCENTER);
           // Black is set here because drawCharGrid draws in the current colour.
           g.setColor(0);
           GfxUtil.drawCharGrid(g,spellHints[pickedType], GameCanvas.screenHeight >> 1, GameCanvas.screenWidth >> 1,
                   96, 38, Graphics.VCENTER | Graphics.HCENTER);
           animStep++;
       }
       else if(animStep <180) {
            bannerSprite.drawFrame(g, GameCanvas.screenHeight >> 1, GameCanvas.screenWidth >> 1, Graphics.VCENTER | Graphics.HCENTER);
            g.setClip(0,0,GameCanvas.screenHeight,GameCanvas.screenWidth);
            GfxUtil.drawOutlinedString(g, resultMessages[pickedType], GameCanvas.screenHeight >> 1
                    , (GameCanvas.screenWidth >> 1) - 40, Graphics.BOTTOM | Graphics.HCENTER, 0, 0xffffff);
            animStep++;
        }
    }

    /**
     * With no cards left it only posts a message and leaves animStep as it was, so no animation
     * restarts.
     */
    public void drawNextCard(){
        if(remainingCards == 0){
            game.setMessage("魔法牌已用尽!");
            return;
        }

        animStep = 0;
        remainingCards--;
        LoadingScreen.gameData.scores[4]++;//抽卡数

        // The trail is collapsed again so each draw starts its spiral from the same point.
        for(int i = 0;i < 9;i++){
            cardPositions[i][0] = 100;
            cardPositions[i][1] = 304;
        }
        // take the last card slot that is not empty
        for(int i = 4;i >= 0;i--) {
            if (LoadingScreen.gameData.cards[i] != 6) {
                pickedType = LoadingScreen.gameData.cards[i];
                LoadingScreen.gameData.cards[i] = 6;
                break;
            }
        }

        // Only these three types change game values here; the other card types only play the
        // animation. If no non-empty slot was found, pickedType keeps its previous value.
        switch(pickedType){
            case PlayerData.IGNORE_OPPONENT:
                game.tableScore = 0;
                break;
            case PlayerData.DOUBLE_SCORE:
                // A zero multiplier becomes 1, otherwise it doubles, capped at 99: 48 becomes 96,
                // and 96 would become 192 so it is cut to 99.
                if (game.slotMachine.multiplier == 0) {
                    game.slotMachine.multiplier = 1;
                }
                else
                    game.slotMachine.multiplier *= 2;
                if (game.slotMachine.multiplier > 99)
                    game.slotMachine.multiplier = 99;
                break;
            case PlayerData.NO_PENALTY:
                game.baseScore = 0;
                break;
        }


    }
}
