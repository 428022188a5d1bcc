/*
 * Buys from the magic shop until the gold runs out, then refills the gold and buys until the card
 * slots are full.
 */
package tests;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static tests.Host.*;

import org.junit.Test;

/** Job 10: the magic shop sells the chosen spell into the first empty slot for 1000 gold. */
public class ShopTest {
    @Test
    public void buyingNeedsGoldAndAnEmptySlot() {
        start();
        newGame();
        keys(RIGHT, FIRE, RIGHT, RIGHT, RIGHT);
        Object village = screen();
        keys(FIRE);
        assertEquals("魔法加倍牌购买成功！", get(village, "message"));
        assertEquals(1000, scores()[0]);
        keys(FIRE);
        assertEquals(0, scores()[0]);
        keys(FIRE);
        assertEquals("您的分数不够！", get(village, "message"));
        // Two buys turned the first two slots that held 6 into spell 3; the refused third buy
        // changed nothing.
        assertArrayEquals(new byte[] {1, 2, 3, 3, 6}, (byte[]) get(data(), "cards"));

        onEvent(() -> scores()[0] = 5000);
        // With 5000 gold, one buy fills the last slot. The next is refused as full and costs
        // nothing, leaving 4000.
        keys(FIRE, FIRE);
        assertEquals("魔法卡片已满", get(village, "message"));
        assertEquals(4000, scores()[0]);
        assertArrayEquals(new byte[] {1, 2, 3, 3, 3}, (byte[]) get(data(), "cards"));
    }
}
