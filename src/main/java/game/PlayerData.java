/*
 * Holds the player's saved data: six int scores, five card slots and a level. SaveStore calls
 * onLoaded and onSaved, which read and write these under slot numbers 1 to 8. reset() sets
 * scores[0] to 2000, puts cards 1 and 2 in the first two slots and marks the rest empty with 6.
 */
package game;

import game2.SaveStore;
import game2.StoreListener;

public class PlayerData implements StoreListener{
    public final static byte SWAP_CARD = 1;
    public final static byte CONFUSE_ENEMY = 2;
    public final static byte DOUBLE_SCORE = 3;
    public final static byte NO_PENALTY = 4;
    public final static byte EXTRA_DRAW = 5;
    public final static byte IGNORE_OPPONENT = 0;


    public int[] scores;
    public SaveStore store;
    /**
     * Each slot holds a card type matching the constants above, or 6 for empty.
     */
    public byte[] cards;
    public byte level = 100;

    public PlayerData(){
        store = new SaveStore(this);
        // reset runs before any load, so onLoaded finds scores and cards already allocated.
        reset();
    }
    public boolean hasSave(){
        return store.hasRecords();
    }
    public void load(){
        store.load();
    }
    @Override
    public void onLoaded() {
        // Each read passes the field's current value together with its slot number.
        scores[0] = store.readInt(scores[0],1);
        scores[1] = store.readInt(scores[1],2);
        scores[2] = store.readInt(scores[2],3);
        scores[3] = store.readInt(scores[3],4);
        scores[4] = store.readInt(scores[4],5);
        scores[5] = store.readInt(scores[5],6);
        cards = store.readBytes(cards, 7);
        level = store.readByte(level,8);
    }

    @Override
    public void reset() {
        scores = new int[6];
        scores[0] = 2000;
        cards = new byte[5];
        for(int i = 0;i < cards.length;i++)
            cards[i] = 6;//无卡

        cards[0] = 1;
        cards[1] = 2;
    }

    @Override
    public void save() {
        store.save();
    }

    @Override
    public void onSaved() {
        store.writeInt(scores[0],1);
        store.writeInt(scores[1],2);
        store.writeInt(scores[2],3);
        store.writeInt(scores[3],4);
        store.writeInt(scores[4],5);
        store.writeInt(scores[5],6);
        store.writeBytes(cards,7);
        store.writeByte(level,8);
    }
}
