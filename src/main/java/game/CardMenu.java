/*
 * Two-button choice menu: the first button tries a move through game.board.playMove and the second
 * passes. enter() makes this the GameScreen key handler and selects button 0. Cursor -1 marks no
 * selection, and the cancel action also calls board.startRound.
 */
package game;

import javax.microedition.lcdui.Graphics;
import game2.GfxUtil;
import game2.TileSheet;
import screen.GameScreen;

public class CardMenu implements KeyListener {
    private GameScreen game;
    /**
     * -1 means no button is highlighted and confirm does nothing.
     */
    private byte cursor = -1;
    private TileSheet buttonSheet;
    private short[][] buttonPositions = {{70,195},{140,195}};
    public CardMenu(GameScreen game){
        this.game = game;
        buttonSheet = new TileSheet(GfxUtil.loadImage("/res/cp"),2,1);
    }

    public void enter(){
        cursor = 0;
        game.keyHandler = this;
    }


    @Override
    public void onKey(int action) {
        switch(action){
            case 4:
            case 13:
                // Moving back from button 0 wraps to button 1.
                cursor--;
                if(cursor < 0)
                    cursor = 1;
                break;
            case 6:
            case 14:
                // Pre-increment then modulo 2, so button 1 wraps to 0.
                cursor = (byte)(++cursor % 2);
                break;
            case 8:
            case 12:
                cursor = -1;
                game.board.startRound();
                break;
            case 5:
            case 10:
                // With cursor at -1, confirm matches neither case and is ignored.
                switch(cursor){
                    case 0:
                        // If playMove refuses, the cursor stays put so the player can adjust and
                        // try again after the message.
                        if(game.board.playMove((byte) 1, game.tableScore)) {
                            cursor = -1;
                        }
                        else
                            game.setMessage("请检查后出牌！");
                        break;
                    case 1:
                        game.board.pass();
                        cursor = -1;
                        break;
                }
        }
    }

    public void paint(Graphics g) {
        // hidden while no key handler is active or the reel game has the keys
        if(game.keyHandler == null || game.keyHandler == game.slotMachine)
            return;
        buttonSheet.drawAnimated(g,buttonPositions[0][0],buttonPositions[0][1],Graphics.TOP|Graphics.LEFT,0,1);
        buttonSheet.drawAnimated(g,buttonPositions[1][0],buttonPositions[1][1],Graphics.TOP|Graphics.LEFT,1,1);
        // The cursor sprite is offset 5 px into the selected button.
        if(cursor > -1) {
            game.cursorSprite.drawFrame(g, buttonPositions[cursor][0] + 5, buttonPositions[cursor][1] + 5, Graphics.TOP | Graphics.LEFT);
        }
    }
}
