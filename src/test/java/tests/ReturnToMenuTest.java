package tests;

import static org.junit.Assert.assertEquals;
import static tests.Host.*;

import org.junit.Test;

/** Job 13: "返回菜单" saves and returns to the title menu. */
public class ReturnToMenuTest {
    @Test
    public void returnToMenuSaves() {
        start();
        newGame();
        onEvent(() -> scores()[0] = 1234);
        keys(LEFT, FIRE);
        waitForScreen("screen.MenuScreen");
        assertEquals("1234", record(1));
    }
}
