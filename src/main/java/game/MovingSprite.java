/*
 * A card sprite that draws a face or a back depending on kind and glides toward a target point on
 * each paint. Kinds 1 and 4–7 draw the face for value frame, lifted 4 px when flipped. Kinds 0, 2
 * and 3 draw back styles 0, 1 and 2.
 */
package game;

import javax.microedition.lcdui.Graphics;
import game2.GfxUtil;

public class MovingSprite {
    public byte kind;
    public byte frame;
    public short x,y;
    public boolean flipped;
    private short targetX,targetY;
    private final byte frameCount = 10;

    private CardRenderer image;

    public MovingSprite(int type,CardRenderer i){
        // The type argument becomes the card value; kind stays 0, so the sprite draws a back until
        // kind is set.
        this.frame = (byte)type;
        this.image = i;
    }

    public void paint(Graphics g){
        switch(kind){
            case 1:
            case 4:
            case 5:
            case 6:
            case 7:
                if(flipped)
                    image.drawCard(g,frame,x,y-4);
                else
                    image.drawCard(g,frame,x,y);
                break;
            case 0:
                image.drawBack(g,x,y,0);
                break;
            case 2:
                image.drawBack(g,x,y,1);
                break;
            case 3:
                image.drawBack(g,x,y,2);
                break;
        }
        moveTowardTarget();
    }

    /**
     * Each axis steps 10 units along the angle to the target, or snaps once within 10: x=0 with
     * target 5 snaps to 5. The angle for y is recomputed after x has moved.
     */
    public void moveTowardTarget(){
        if(Math.abs(targetX - x) > 10){
            x += GfxUtil.scaledCos(GfxUtil.angleBetween(x,y,targetX,targetY),10);
        }else
            x = targetX;


        if(Math.abs(targetY - y) > 10) {
            y += GfxUtil.scaledSin(GfxUtil.angleBetween(x, y, targetX, targetY), 10);
        }else
            y = targetY;
    }
    public void toggleFlip(){
        flipped = !flipped;
    }
    public void setPosition(int x,int y){
        this.x = (short)x;
        this.y = (short)y;
    }
    public void setTarget(int x,int y){
        this.targetX = (short)x;
        this.targetY = (short)y;
    }
}
