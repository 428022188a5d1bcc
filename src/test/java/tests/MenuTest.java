/*
 * Checks the title menu's cursor: the first key only reveals the entries and moves nothing, and
 * the cursor runs over six entries with wrap-around both ways.
 */
package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static tests.Host.*;

import org.junit.Test;

/** Job 2: the first key reveals the six entries; up / down and left / right move with wrap-around. */
public class MenuTest {
    @Test
    public void firstKeyRevealsAndTheCursorWraps() {
        start();
        Object menu = screen();
        assertFalse((Boolean) get(menu, "ready"));
        keys(DOWN);
        assertTrue((Boolean) get(menu, "ready"));
        assertEquals(0, num(menu, "selectedIndex"));
        // UP from entry 0 wraps to the last entry, 5, and DOWN from 5 wraps back to 0.
        keys(UP);
        assertEquals(5, num(menu, "selectedIndex"));
        keys(DOWN);
        assertEquals(0, num(menu, "selectedIndex"));
        keys(RIGHT, RIGHT);
        assertEquals(2, num(menu, "selectedIndex"));
        keys(LEFT);
        assertEquals(1, num(menu, "selectedIndex"));
    }
}
