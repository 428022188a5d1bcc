/*
 * Walks the settings screen: a tap steps the level by one, a held key repeats until it is
 * released, and the second row jumps between 0 and 100. Leaving the screen writes the level to
 * record 8.
 */
package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tests.Host.*;

import org.junit.Test;

/** Job 5: the volume row steps the level (held keys repeat), the music row switches 0 / 100, back saves. */
public class SettingsTest {
    @Test
    public void volumeAndMusicRowsAndSavingBack() {
        start();
        keys(FIRE, DOWN, DOWN, FIRE);
        waitForScreen("screen.SettingsScreen");
        keys(LEFT);
        assertEquals(99, num(data(), "level"));
        keys(RIGHT);
        assertEquals(100, num(data(), "level"));

        // A press with no release must repeat; after the release, the level must hold still for
        // 400 ms.
        press(LEFT);
        waitFor("the held key to repeat", () -> num(data(), "level") <= 95);
        call(canvas(), "keyReleased", LEFT);
        int level = num(data(), "level");
        pause(400);
        assertEquals(level, num(data(), "level"));

        // On the music row, LEFT sets level 0 and also mutes MidiPlayer's static volume; RIGHT
        // gives 100.
        keys(DOWN, LEFT);
        assertEquals(0, num(data(), "level"));
        assertEquals(0, num("game2.MidiPlayer", "volume"));
        keys(RIGHT);
        assertEquals(100, num(data(), "level"));
        keys(LEFT, SOFT_RIGHT);
        waitForScreen("screen.MenuScreen");
        assertEquals("0", record(8));
        assertTrue(level < 99);
    }
}
