package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static tests.Host.*;

import org.junit.Test;

/** Job 4: continue loads a save and opens the village; without one it stays on the menu. */
public class ContinueTest {
    @Test
    public void continueNeedsASaveAndLoadsIt() {
        start();
        Object menu = screen();
        keys(FIRE, DOWN, FIRE);
        pause(500);
        assertSame(menu, screen());

        keys(UP, FIRE);
        waitForScreen("screen.VillageScreen");
        keys(LEFT, FIRE);
        waitForScreen("screen.MenuScreen");
        onEvent(() -> scores()[0] = 7);
        keys(FIRE, DOWN, FIRE);
        waitForScreen("screen.VillageScreen");
        assertEquals(2000, scores()[0]);
    }
}
