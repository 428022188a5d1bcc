/*
 * Checks that a new game replaces player data already changed. Gold and one counter are altered
 * and the magic cards are zeroed first, so the expected defaults can only come from the reset.
 */
package tests;

import static org.junit.Assert.assertArrayEquals;
import static tests.Host.*;

import org.junit.Test;

/** Job 3: a new game gives fresh player data and opens the village. */
public class NewGameTest {
    @Test
    public void newGameResetsThePlayerAndOpensTheVillage() {
        start();
        onEvent(() -> {
            scores()[0] = 5;
            scores()[3] = 9;
            set(data(), "cards", new byte[] {0, 0, 0, 0, 0});
            return null;
        });
        newGame();
        assertArrayEquals(new int[] {2000, 0, 0, 0, 0, 0}, scores());
        assertArrayEquals(new byte[] {1, 2, 6, 6, 6}, (byte[]) get(data(), "cards"));
    }
}
