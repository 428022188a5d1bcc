/*
 * Draws card backs and card faces from tile sheets. A face value packs the frame type in its high
 * nibble and the number in its low nibble.
 */
package game;

import javax.microedition.lcdui.Graphics;
import game2.GfxUtil;
import game2.TileSheet;

public class CardRenderer {
    private TileSheet backSheet;
    private TileSheet cardFrames = new TileSheet(GfxUtil.loadImage("/res/newcard"), 6, 1);
    private TileSheet blackDigits = new TileSheet(GfxUtil.loadImage("/res/numblack"), 13, 1);
    private TileSheet redDigits = new TileSheet(GfxUtil.loadImage("/res/numred"), 13, 1);


    public CardRenderer(){
        backSheet = new TileSheet(GfxUtil.loadImages("/res/back",3),3,1);
    }
    public void drawBack(Graphics g,int x,int y,int type){
        backSheet.drawAnimated(g, x, y, Graphics.TOP | Graphics.LEFT, type, 1);
    }
    public void drawCard(Graphics g,int value,int x,int y){
        // For 0x23, type is 2 and num is 3: frame 2 with black digit 3. Types 0–1 get red digits,
        // 2–3 black, and 4 and up a frame with no digit.
        int type = value>>4;
        int num = value % 0x10;
        cardFrames.drawAnimated(g, x, y, Graphics.TOP | Graphics.LEFT, type, 1);
        if(type < 2) {
            redDigits.drawAnimated(g, x + 4, y + 2, Graphics.TOP | Graphics.LEFT, num, 1);
        }
        else if(type < 4) {
            blackDigits.drawAnimated(g, x + 4, y + 2, Graphics.TOP | Graphics.LEFT, num, 1);
        }


    }


}
