/*
 * Stops the reels with a fixed random source, then checks the multiplier, the settled reels, and
 * that the deal follows.
 */
package tests;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static tests.Host.*;

import java.util.Random;

import org.junit.Test;

/** Job 14: fire stops the reels on random symbols, three alike set the multiplier, then the deal starts. */
public class SlotMachineTest {
    @Test
    public void threeAlikeSetTheMultiplierAndTheDealFollows() {
        start();
        newGame();
        Object table = table();
        Object reels = get(table, "slotMachine");
        assertSame(reels, get(table, "keyHandler"));
        set("game2.GfxUtil", "random", new Random() {
            public int nextInt() {
                return 4;
            }
        });
        keys(FIRE);
        // FIRE frees the keys at once and sets the multiplier before the reels have settled.
        assertNull(get(table, "keyHandler"));
        assertEquals(10, num(reels, "multiplier"));
        waitFor("the reels to settle", () -> num(reels, "state") == 2);
        // The three equal offsets are the three alike that gave multiplier 10.
        assertArrayEquals(new byte[] {64, 64, 64}, (byte[]) get(reels, "offsets"));
        Object board = get(table, "board");
        waitFor("the deal", () -> pile(board, 1).size() == 19);
    }
}
