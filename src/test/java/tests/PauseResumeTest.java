/*
 * Pauses and resumes the MIDlet through MicroEmulator's bridge on the event thread and checks the
 * music and the key handling in between.
 */
package tests;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static tests.Host.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Job 20: pausing stops the music and drops keys until the next paint; resuming brings the music back. */
public class PauseResumeTest {
    @Test
    public void pauseStopsMusicAndResumeRestartsIt() throws Exception {
        start();
        Object menu = screen();
        onEvent(() -> {
            MIDletBridge.getMIDletAccess(midlet).pauseApp();
            // A FIRE pressed in the same event as pauseApp must be dropped, so the menu stays not
            // ready.
            invoke(canvas(), "keyPressed", FIRE);
            return null;
        });
        assertFalse((Boolean) call("game2.MidiPlayer", "isPlaying"));
        assertFalse((Boolean) get(menu, "ready"));
        // Keys count again only after the canvas has painted and cleared its static paused flag.
        waitFor("the next paint", () -> !(Boolean) get("game2.GameCanvas", "paused"));
        keys(FIRE);
        assertTrue((Boolean) get(menu, "ready"));
        onEvent(() -> {
            MIDletBridge.getMIDletAccess(midlet).startApp();
            return null;
        });
        assertTrue((Boolean) call("game2.MidiPlayer", "isPlaying"));
    }
}
