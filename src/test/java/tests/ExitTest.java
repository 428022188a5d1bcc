/*
 * Checks that taking the exit entry from the title menu destroys the MIDlet, seen when the host's
 * current MIDlet is no longer the one started.
 */
package tests;

import static tests.Host.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Job 8: exit destroys the MIDlet. */
public class ExitTest {
    @Test
    public void exitDestroysTheMidlet() {
        start();
        keys(FIRE, UP, FIRE);
        waitFor("the MIDlet to be destroyed", () -> MIDletBridge.getCurrentMIDlet() != midlet);
    }
}
