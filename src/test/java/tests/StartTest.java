package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 1: the launcher's splash, loading, the logos, then the title menu with its music. */
public class StartTest {
    @Test
    public void startReachesTheTitleMenuWithItsMusic() {
        Host.start();
        assertEquals(1, ((Number) Host.get("game.GameCanvas", "started")).intValue());
        assertTrue((Boolean) Host.call("game2.MidiPlayer", "isPlaying"));
    }
}
