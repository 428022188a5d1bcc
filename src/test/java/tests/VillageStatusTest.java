/*
 * Starts a new game, sets the six score counters, presses fire to open the status page, and checks
 * each label and value line in its text.
 */
package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tests.Host.*;

import org.junit.Test;

/** Job 9: the status page shows gold, wins, losses, games, magic used and task progress. */
public class VillageStatusTest {
    @Test
    public void statusPageShowsTheCounters() {
        start();
        newGame();
        onEvent(() -> {
            set(data(), "scores", new int[] {2345, 11, 12, 23, 14, 15});
            return null;
        });
        keys(FIRE);
        assertEquals(0, num(screen(), "pageState"));
        String text = text(screen());
        String[] lines = {"当前金币:\n", "2345\n", "胜利局数:\n", "11\n", "失败局数:\n", "12\n", "总局数:\n", "23\n",
            "魔法使用数:\n", "14\n", "任务进度：\n", "15\n"};
        for (String line : lines) {
            assertTrue(line, text.contains(line));
        }
    }
}
