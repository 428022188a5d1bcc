package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tests.Host.*;

import org.junit.Test;

/** Job 12: the landlord task announces round scores[5] + 1, and accepting opens the card table for it. */
public class LandlordTaskTest {
    @Test
    public void acceptingOpensTheTableForTheNextRound() {
        start();
        newGame();
        onEvent(() -> scores()[5] = 4);
        keys(RIGHT, RIGHT, RIGHT, FIRE);
        String text = text(screen());
        assertTrue(text, text.contains("这是第5轮比赛") && text.contains("底分: 5"));
        keys(FIRE);
        waitForScreen("screen.GameScreen");
        assertEquals(5, num(screen(), "baseScore"));
    }
}
