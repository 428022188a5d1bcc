package tests;

import static org.junit.Assert.assertTrue;
import static tests.Host.*;

import org.junit.Test;

/** Job 7: about, with every line inside the screen, and back to the menu. */
public class AboutTest {
    @Test
    public void aboutGoesBackToTheMenu() {
        start();
        keys(FIRE, UP, UP, FIRE);
        waitForScreen("screen.AboutScreen");
        Recorder g = new Recorder();
        call(screen(), "render", g);
        assertTrue(g.text.toString().contains("www.developer.example"));
        assertTrue("the last line ends inside the screen", g.lowestTop + num("game2.GameCanvas", "fontHeight") <= 320);
        keys(SOFT_RIGHT);
        waitForScreen("screen.MenuScreen");
    }
}
