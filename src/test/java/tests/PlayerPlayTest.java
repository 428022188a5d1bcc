/*
 * Plays the player's side through keys: a legal pair, then a single that is refused against a
 * computer's play, then a pass. The player holds 3, 3, 4, 9 and 11, and the computers hold only
 * small cards.
 */
package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tests.Host.*;

import java.util.List;

import org.junit.Test;

/** Job 16: the player marks cards and plays them from the card menu, is refused a bad play, and passes. */
public class PlayerPlayTest {
    @Test
    public void playRefusalAndPass() {
        start();
        newGame();
        Object table = table();
        Object board = dealt();
        arrange(board, new int[] {3, 3, 4, 9, 11}, new int[] {0, 0}, new int[] {1, 2});

        // Two FIREs mark two cards, the two 3s as the asserted play shows, and UP then FIRE plays
        // them from the card menu.
        keys(LEFT, LEFT, FIRE, RIGHT, FIRE, UP, FIRE);
        List<Object> played = pile(board, 4);
        assertEquals(2, played.size());
        assertEquals(3, rank(played.get(0)));
        assertEquals(20103, num(table, "tableScore"));
        assertEquals(3, num(table, "stage"));

        // One discard becomes a computer 2 play (kind 5), and startRound sets up the player's turn
        // again. The single marked next must beat that play and is refused, leaving three cards in
        // hand.
        onEvent(() -> {
            set(table, "stage", (byte) 1);
            set(pile(board, 8).get(0), "kind", (byte) 5);
            invoke(board, "startRound");
            return null;
        });
        keys(FIRE, RIGHT, FIRE, UP, FIRE);
        assertEquals("请检查后出牌！", get(table, "message"));
        assertEquals(3, pile(board, 1).size());
        assertEquals(1, num(table, "stage"));

        set(board, "passCount", (byte) 1);
        // With passCount already at 1, the player's pass clears the table: the score goes back to
        // 0 and no computer 2 play is left.
        keys(RIGHT, FIRE);
        assertEquals("放弃、过牌！", get(table, "message"));
        assertEquals(3, num(table, "stage"));
        assertEquals(0, num(table, "tableScore"));
        assertTrue(pile(board, 5).isEmpty());
    }
}
