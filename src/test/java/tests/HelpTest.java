package tests;

import static org.junit.Assert.assertEquals;
import static tests.Host.*;

import org.junit.Test;

/** Job 6: five help tabs, left / right cycle with wrap-around; back to the menu. */
public class HelpTest {
    @Test
    public void tabsWrapAndBackReturnsToTheMenu() {
        start();
        keys(FIRE, DOWN, DOWN, DOWN, FIRE);
        waitForScreen("screen.HelpScreen");
        Object help = screen();
        keys(LEFT);
        assertEquals(4, num(help, "selectedTab"));
        keys(RIGHT);
        assertEquals(0, num(help, "selectedTab"));
        keys(RIGHT);
        assertEquals(1, num(help, "selectedTab"));
        keys(SOFT_RIGHT);
        waitForScreen("screen.MenuScreen");
    }
}
