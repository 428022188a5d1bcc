/*
 * Drives one full exchange at the card table with fixed hands. The player ends a turn, then
 * computer 2 leads, computer 1 answers, and computer 2 passes when the player ends a turn again.
 * Host.hold keeps the computers waiting and Host.turn releases one move at a time, so each play
 * can be checked before the next.
 */
package tests;

import static org.junit.Assert.assertEquals;
import static tests.Host.*;

import java.util.List;

import org.junit.Test;

/** Job 17: after 2 s a computer leads every card of one rank, answers higher in kind, or passes. */
public class ComputerTurnTest {
    @Test
    public void computersLeadAnswerAndPass() {
        start();
        newGame();
        Object table = table();
        Object board = dealt();
        arrange(board, new int[] {0, 1, 2}, new int[] {4, 4, 9, 11}, new int[] {3, 7, 3});
        keys(UP, RIGHT, FIRE);
        hold(table);

        // Setting startTime to now and running update once on the event thread checks that no
        // computer moves early: the stage must still be 3.
        int stage = onEvent(() -> {
            set(table, "startTime", System.currentTimeMillis());
            invoke(board, "update");
            return num(table, "stage");
        });
        assertEquals("no move within 2 s", 3, stage);

        assertEquals(2, turn(table));
        List<Object> lead = pile(board, 6);
        assertEquals(2, lead.size());
        assertEquals(3, rank(lead.get(0)));
        // The expected scores read as pattern × 10000 + length × 100 + lowest rank, so a pair of
        // 3s gives 2 × 10000 + 1 × 100 + 3 = 20103.
        assertEquals(20103, num(table, "tableScore"));

        assertEquals(1, turn(table));
        List<Object> answer = pile(board, 5);
        assertEquals(2, answer.size());
        assertEquals(4, rank(answer.get(0)));
        assertEquals(20104, num(table, "tableScore"));

        myTurn(table);
        keys(UP, RIGHT, FIRE);
        hold(table);
        turn(table);
        assertEquals("电脑2放弃！", get(table, "message"));
    }
}
