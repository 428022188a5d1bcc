package tests;

import static org.junit.Assert.assertEquals;
import static tests.Host.*;

import org.junit.Test;

/** Job 15: 17 cards to each hand, two more to the player's, one left; then player, computer 2, computer 1. */
public class DealTest {
    @Test
    public void dealAndTurnOrder() {
        start();
        newGame();
        Object table = table();
        Object board = dealt();
        assertEquals(19, pile(board, 1).size());
        assertEquals(17, pile(board, 2).size());
        assertEquals(17, pile(board, 3).size());
        assertEquals(1, pile(board, 0).size());
        assertEquals(1, num(table, "stage"));

        keys(UP, RIGHT, FIRE);
        hold(table);
        assertEquals(3, num(table, "stage"));
        assertEquals(2, turn(table));
        assertEquals(1, turn(table));
    }
}
