package tests;

import static tests.Host.*;

import org.junit.Test;

/** Job 7: about, and back to the menu. */
public class AboutTest {
    @Test
    public void aboutGoesBackToTheMenu() {
        start();
        keys(FIRE, UP, UP, FIRE);
        waitForScreen("screen.AboutScreen");
        keys(SOFT_RIGHT);
        waitForScreen("screen.MenuScreen");
    }
}
