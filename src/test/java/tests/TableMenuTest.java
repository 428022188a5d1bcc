/*
 * Goes through the table menu entry by entry, starting from the player's first turn. Magic cards
 * {0, 4, 3, 6, 6} are given before the table opens. Checks sorting, three magic uses, the tips and
 * music switches, and exit.
 */
package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static tests.Host.*;

import java.util.List;

import org.junit.Test;

/** Job 18: the table menu sorts the hand, uses magic cards, switches tips and music, and exits. */
public class TableMenuTest {
    @Test
    public void sortMagicTipsMusicAndExit() {
        start();
        newGame();
        onEvent(() -> {
            set(data(), "cards", new byte[] {0, 4, 3, 6, 6});
            return null;
        });
        Object table = table();
        Object board = dealt();
        keys(DOWN);
        Object menu = get(table, "mainMenu");
        assertSame(menu, get(table, "keyHandler"));

        // Sorting leaves the player's hand in non-increasing rank.
        keys(FIRE);
        List<Object> hand = pile(board, 1);
        for (int i = 1; i < hand.size(); i++) {
            assertTrue(rank(hand.get(i - 1)) >= rank(hand.get(i)));
        }

        Object reels = get(table, "slotMachine");
        Object magic = get(table, "overlay");
        set(reels, "multiplier", 3);
        // The first use doubles multiplier 3 to 6 while its animation is still running, with
        // animStep below 180.
        keys(RIGHT, FIRE);
        assertTrue("the animation runs", num(magic, "animStep") < 180);
        assertEquals(6, num(reels, "multiplier"));
        // The next use sets baseScore to 0. The one after that clears a table score of 20105 and
        // leaves scores[4] at 3.
        keys(FIRE);
        assertEquals(0, num(table, "baseScore"));
        set(table, "tableScore", 20105);
        keys(FIRE);
        assertEquals(0, num(table, "tableScore"));
        assertEquals(3, scores()[4]);
        // A fourth use finds no magic card left.
        keys(FIRE);
        assertEquals("魔法牌已用尽!", get(table, "message"));

        keys(RIGHT, FIRE);
        assertEquals("帮助:开", ((String[]) get(menu, "menuLabels"))[2]);
        keys(RIGHT, FIRE);
        assertEquals("音乐:关", ((String[]) get(menu, "menuLabels"))[3]);
        assertEquals(0, num("game2.MidiPlayer", "volume"));
        // A second FIRE on the music entry brings the volume back to 100.
        keys(FIRE);
        assertEquals(100, num("game2.MidiPlayer", "volume"));

        keys(RIGHT, FIRE);
        waitForScreen("screen.VillageScreen");
    }
}
