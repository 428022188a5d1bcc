/*
 * Plays two short rounds to their results, a win for the player and then a loss, each with the
 * slot multiplier forced. Checks gold, the counters and saved record 1 after each.
 */
package tests;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static tests.Host.*;

import org.junit.Test;

/** Job 19: an emptied hand shows the result, moves gold and counters, saves; back to the village. */
public class ResultTest {
    @Test
    public void winThenLoss() {
        start();
        newGame();
        Object table = table();
        Object board = dealt();
        set(get(table, "slotMachine"), "multiplier", 4);
        arrange(board, new int[] {5}, new int[] {8, 9}, new int[] {10, 11});
        keys(FIRE, UP, FIRE);
        waitForScreen("screen.ResultScreen");
        // The win at multiplier 4 adds 1 × 4 × 100 + 1 × 100 = 500, so gold goes from 2000 to
        // 2500, the value record 1 holds.
        assertArrayEquals(new int[] {2000 + 1 * 4 * 100 + 1 * 100, 1, 0, 1, 0, 1}, scores());
        assertEquals("2500", record(1));
        keys(SOFT_RIGHT);
        waitForScreen("screen.VillageScreen");

        table = table();
        board = dealt();
        set(get(table, "slotMachine"), "multiplier", 3);
        arrange(board, new int[] {0, 1}, new int[] {8, 9}, new int[] {5});
        keys(UP, RIGHT, FIRE);
        hold(table);
        turn(table);
        waitForScreen("screen.ResultScreen");
        // The second round's loss at multiplier 3 costs 2 × 3 × 100 + 2 × 100 = 800, so gold falls
        // from 2500 to 1700.
        assertArrayEquals(new int[] {2500 - (2 * 3 * 100 + 2 * 100), 1, 1, 2, 0, 1}, scores());
        assertEquals("1700", record(1));
    }
}
