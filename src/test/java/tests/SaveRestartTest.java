package tests;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static tests.Host.*;

import org.junit.Test;

/**
 * Job 21: what a save wrote (store "Save", records 1 to 8) comes back on the next start; with the music
 * saved off, the card table still opens, silent.
 */
public class SaveRestartTest {
    @Test
    public void aSaveComesBackAfterARestart() {
        start();
        newGame();
        onEvent(() -> {
            set(data(), "scores", new int[] {1234, 5, 6, 11, 7, 8});
            set(data(), "cards", new byte[] {0, 4, 6, 6, 6});
            set(data(), "level", (byte) 0);
            return null;
        });
        keys(LEFT, FIRE);
        waitForScreen("screen.MenuScreen");
        restart();
        assertArrayEquals(new int[] {1234, 5, 6, 11, 7, 8}, scores());
        assertArrayEquals(new byte[] {0, 4, 6, 6, 6}, (byte[]) get(data(), "cards"));
        assertEquals(0, num(data(), "level"));
        newGame();
        table();
        assertFalse((Boolean) call("game2.MidiPlayer", "isPlaying"));
    }
}
