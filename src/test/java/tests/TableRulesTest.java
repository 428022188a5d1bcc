/*
 * Checks the table's rules directly rather than through keys. One table is set up once for the
 * whole class. Each case lays out hands with Host.arrange, sets the stage and table score, and
 * calls the board's playMove or tryPlay on the event thread. The asserted scores share one
 * encoding: pattern × 10000 + length × 100 + lowest rank, with 40000s for four alike and 60000 for
 * ranks 13 and 14 together.
 */
package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tests.Host.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** Rules the card table rests on: the player's patterns, the computer's answers, the magic effects. */
public class TableRulesTest {
    /**
     * Shared by every test in the class, so each case must set hands, stage and score itself
     * rather than rely on an earlier case.
     */
    private static Object table;
    private static Object board;

    @BeforeClass
    public static void host() {
        start();
        newGame();
        table = table();
        board = dealt();
    }

    /** The player marks these ranks (and holds one more card); returns the new table score, or -1 if refused. */
    private static int play(int tableScore, int... marked) {
        // copyOf pads with a card of rank 0, so the hand is never emptied by the play.
        int[] hand = Arrays.copyOf(marked, marked.length + 1);
        arrange(board, hand);
        return onEvent(() -> {
            Object[] cards = (Object[]) get(board, "cards");
            for (int i = 0; i < marked.length; i++) {
                set(cards[i], "flipped", true);
            }
            set(table, "stage", (byte) 1);
            set(table, "tableScore", tableScore);
            // playMove(1, tableScore) tries hand 1's marked cards against tableScore; on success
            // the new table score is read back.
            if ((Boolean) invoke(board, "playMove", (byte) 1, tableScore)) {
                return num(table, "tableScore");
            }
            // A refusal must leave every card in hand and the turn with the player.
            assertEquals("nothing moved", hand.length, pile(board, 1).size());
            assertEquals(1, num(table, "stage"));
            return -1;
        });
    }

    @Test
    public void playMovePatternsAndWhatBeatsWhat() {
        // A single 5 scores 1 × 10000 + 1 × 100 + 5 = 10105.
        assertEquals(10105, play(0, 5));
        assertEquals(20105, play(0, 5, 5));
        // A run of five from 3 gives 10503 but a run of four is refused; three pairs give 20303
        // but two pairs are refused.
        assertEquals(10503, play(0, 3, 4, 5, 6, 7));
        assertEquals(-1, play(0, 3, 4, 5, 6));
        assertEquals(20303, play(0, 3, 3, 4, 4, 5, 5));
        assertEquals(-1, play(0, 3, 3, 4, 4));
        assertEquals(30203, play(0, 3, 3, 3, 4, 4, 4));
        // Two triples with two pairs give 50203.
        assertEquals(50203, play(0, 3, 3, 3, 4, 4, 4, 8, 8, 9, 9));
        assertEquals(10107, play(10105, 7));
        // Four 9s beat a run as 40109, and ranks 13 and 14 beat those as 60000.
        assertEquals(40109, play(10503, 9, 9, 9, 9));
        assertEquals(60000, play(40109, 13, 14));
        // A lower single and a single against a pair are both refused.
        assertEquals(-1, play(10107, 5));
        assertEquals(-1, play(20105, 9));
    }

    /** Computer 1 holds these ranks against the table score; returns the new score, or -1, and the ranks it marked. */
    private static int answer(int tableScore, List<Integer> marked, int... hand) {
        // Hand 1 gets a single rank-0 card, so computer 1's cards are arranged as hand 2.
        arrange(board, new int[] {0}, hand);
        return onEvent(() -> {
            set(table, "stage", (byte) 2);
            set(table, "tableScore", tableScore);
            // tryPlay lets the computer choose; its marks are read afterwards from the flipped
            // cards still of kind 2.
            boolean played = (Boolean) invoke(board, "tryPlay");
            for (Object card : pile(board, 2)) {
                if ((Boolean) get(card, "flipped")) {
                    marked.add(rank(card));
                }
            }
            return played ? num(table, "tableScore") : -1;
        });
    }

    @Test
    public void tryPlayAnswersHigherFallsBackToABombOrClearsItsMarks() {
        List<Integer> marked = new ArrayList<>();
        // Against the run 3 to 7 (10503), the run 4 to 8 answers as 10504 and the 12 stays
        // unmarked.
        assertEquals(10504, answer(10503, marked, 4, 5, 6, 7, 8, 12));
        assertEquals(Arrays.asList(4, 5, 6, 7, 8), marked);
        marked.clear();
        // With nothing above a single 5 except the four 2s, the computer plays them as a bomb,
        // 40102.
        assertEquals(40102, answer(10105, marked, 2, 2, 2, 2, 3));
        assertEquals(Arrays.asList(2, 2, 2, 2), marked);
        marked.clear();
        // With no run of five from 4 and no bomb, tryPlay returns false and no card stays marked.
        assertEquals(-1, answer(10503, marked, 4, 5, 6, 8, 9));
        assertTrue(marked.isEmpty());
    }

    @Test
    public void doubleScoreGivesOneFromZeroAndCapsAt99() {
        Object reels = get(table, "slotMachine");
        Object magic = get(table, "overlay");
        // Two magic cards of kind 3 and remainingCards 2 let drawNextCard run twice, each time on
        // a multiplier set just before.
        onEvent(() -> {
            set(data(), "cards", new byte[] {3, 3, 6, 6, 6});
            set(magic, "remainingCards", (byte) 2);
            set(reels, "multiplier", 0);
            // From multiplier 0, the card gives 1 rather than 0.
            invoke(magic, "drawNextCard");
            assertEquals(1, num(reels, "multiplier"));
            set(reels, "multiplier", 60);
            // From 60, the result is capped at 99.
            invoke(magic, "drawNextCard");
            return null;
        });
        assertEquals(99, num(reels, "multiplier"));
    }
}
