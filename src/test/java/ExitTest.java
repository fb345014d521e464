/*
 * Checks that 5 on main-menu row 6 closes the MIDlet, seen as MIDletBridge no longer naming this
 * game as current.
 */
import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    @Test
    public void exitFromTheMainMenuEndsTheMidlet() throws Exception {
        CobraStrikeForce_N240_320 game = GameHarness.start();
        game.mode = 1;
        game.screen = 0;
        game.selectedItem = 6;
        GameHarness.press(53);
        assertNotSame(game, MIDletBridge.getCurrentMIDlet());
    }
}
