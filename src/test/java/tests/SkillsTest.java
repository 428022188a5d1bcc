/*
 * Opens the skills page of a new game and checks the rendered text, where each drawn line ends
 * with a newline: the two starting cards are listed and a third card is not.
 */
package tests;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static tests.Host.*;

import org.junit.Test;

/** Job 11: the magic skills page lists the cards held. */
public class SkillsTest {
    @Test
    public void skillsPageListsTheCardsHeld() {
        start();
        newGame();
        keys(RIGHT, RIGHT, FIRE);
        String text = text(screen());
        assertTrue(text.contains("混乱牌\n"));
        assertTrue(text.contains("老千牌\n"));
        assertFalse(text.contains("冲锋牌\n"));
    }
}
