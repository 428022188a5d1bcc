/*
 * A three-reel slot machine that sets the win multiplier and then starts the deal. The constructor
 * takes the keys, and confirm releases them, sets phase 1, picks a target for each reel and sets
 * multiplier on a triple. tick scrolls the reels by speed, which falls by one per tick once phase
 * reaches 2. At speed 0, each reel creeps one pixel per tick until its offset equals target*16.
 * When all three match, tick sets state to 1 and calls board.startDeal. paint draws the frame, the
 * phase symbol and each reel through a 16×16 window.
 */
package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import game2.GameCanvas;
import game2.GfxUtil;
import game2.TileSheet;
import screen.GameScreen;

public class ReelGame implements KeyListener{
    private GameScreen game;
    private byte[][] slotPositions = {{9,9},{28,9},{47,9}};

    /**
     * Vertical scroll of each reel into reelStrip, kept in a byte.
     */
    private byte[] offsets;
    private byte[] targets;
    private Image reelStrip;
    private byte speed = 10;
    private TileSheet frameSprite;
    private TileSheet symbols;
    /**
     * Indexed by phase, 0 to 2, to place the phase symbol.
     */
    private byte[][] symbolOffsets = {{66,-3},{66,13},{66,21}};
    /**
     * 0 while spinning freely, set to 1 on confirm, and 2 from the following tick.
     */
    private byte phase;
    public int multiplier;

    public byte state;

    public ReelGame(GameScreen g){
        frameSprite = new TileSheet(GfxUtil.loadImage("/res/1"),1,1);
        symbols = new TileSheet(GfxUtil.loadImages("/res/s",3),3,1);

        reelStrip = GfxUtil.loadImage("/res/f");
        offsets = new byte[3];

        targets = new byte[3];

        for(int i = 0;i < 3;i++){
            offsets[i] = (byte)GfxUtil.randomInt(reelStrip.getHeight());
        }

        game = g;
        // The machine takes the keys as soon as it is built.
        game.keyHandler = this;
    }

    @Override
    public void onKey(int action) {
        switch(action){
            case 17:
            case 10:
                // Releasing the keys means further confirms are ignored while the reels stop.
                game.keyHandler = null;
                phase = 1;
                for(int i = 0;i < 3;i++){
                    targets[i] = (byte)GfxUtil.randomInt(6);
                }
                // three equal symbols set the multiplier
                for(int k = 0;k < 6;k++){
                    int matches = 0;
                    for(int i = 0;i < 3;i++){
                        if(targets[i] == k)
                            matches++;
                    }
                    if(matches == 3) {
                        // (k+1)*2 sets the multiplier, so three 5s give 12. Without a triple, the
                        // multiplier keeps its previous value.
                        multiplier = (k + 1) * 2;
                    }
                }
                break;
        }

    }

    public void paint(Graphics g){
        frameSprite.drawFrame(g, (GameCanvas.screenHeight - frameSprite.getFrameWidth())>>1,10,
                Graphics.TOP|Graphics.LEFT);
        symbols.drawAnimated(g, ((GameCanvas.screenHeight - frameSprite.getFrameWidth())>>1) +symbolOffsets[phase][0],10+symbolOffsets[phase][1],
                Graphics.TOP|Graphics.LEFT,phase,1);

        for(int i = 0;i < 3;i++) {
            // The 16×16 clip shows one symbol of the strip; drawing the strip shifted up by the
            // offset picks which one.
            g.setClip(((GameCanvas.screenHeight - frameSprite.getFrameWidth())>>1) + slotPositions[i][0], 10+slotPositions[i][1], 16, 16);
            g.drawImage(reelStrip, ((GameCanvas.screenHeight - frameSprite.getFrameWidth())>>1) + slotPositions[i][0]
                    , 10+(slotPositions[i][1] - offsets[i])
                    , Graphics.TOP | Graphics.LEFT);
        }
    }
    public void tick(){
        if(speed != 0) {
            for (int i = 0; i < 3; i++) {
                // Free spin: each offset advances by speed and wraps at the strip height.
                offsets[i] = (byte)((offsets[i] + speed) % reelStrip.getHeight());
            }
        }
        else{
            for(int i = 0;i < 3;i++){
                // Creep: a target of 3 stops the reel at offset 48, wrapping at the strip height
                // minus 15.
                if(offsets[i] !=(byte)(targets[i]*16))
                offsets[i] =(byte)(++offsets[i]% (reelStrip.getHeight()-15));
            }
        }
        // This holds on every tick after the reels align, so startDeal runs each tick from then
        // on.
        if(offsets[0] == (byte)(targets[0]*16) && offsets[1] == (byte)(targets[1]*16) &&  offsets[2] ==(byte)(targets[2]*16)){
            state = 1;
            game.board.startDeal();
        }
        // Starting from 10, the reels stop after ten ticks of phase 2.
        if(phase == 2 && speed != 0)
            speed--;
        if(phase == 1)
            phase++;
    }

}
