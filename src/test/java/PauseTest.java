/*
 * Checks pausing with # and the pause menu opened with *, whose rows are moved through with 2 and
 * 8 and chosen with 5. Both tests run on the one MIDlet that GameHarness shares, so each sets its
 * own starting state.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class PauseTest {

    @Test
    public void hashPausesAndResumesPlay() throws Exception {
        CobraStrikeForce_N240_320 game = GameHarness.start();
        GameHarness.startGame();
        GameHarness.tick(2);
        int tick = game.frameTick;
        // While paused, ticks leave frameTick as it was; after a second #, one tick adds one.
        GameHarness.press(35);
        GameHarness.tick(3);
        assertEquals(tick, game.frameTick);
        GameHarness.press(35);
        GameHarness.tick(1);
        assertEquals(tick + 1, game.frameTick);
    }

    @Test
    public void pauseMenuContinuesStartsANewGameGoesToTheMenuAndExits() throws Exception {
        CobraStrikeForce_N240_320 game = GameHarness.start();
        game.mode = 1;
        game.screen = 0;
        // Row 2 turns the sound off first, so Continue must not start the music.
        game.selectedItem = 2;
        GameHarness.press(53);
        assertEquals("Sound Off", 0, game.sound);
        GameHarness.startGame();
        GameHarness.press(42);
        assertEquals(1, game.mode);
        assertEquals(99, game.screen);
        GameHarness.paint(1);
        GameHarness.press(53);
        assertEquals("Continue", 2, game.mode);
        assertNotEquals("no music with the sound off", Player.STARTED, game.music.getState());

        game.score = 7;
        GameHarness.press(42);
        GameHarness.press(56);
        GameHarness.press(53);
        assertEquals(20, game.screen);
        assertTrue(game.newGame);
        GameHarness.press(53);
        assertEquals("New Game", 2, game.mode);
        assertEquals(0, game.score);

        GameHarness.press(42);
        // The highlight is still on New Game from the last pause, so a single 8 now reaches Main
        // Menu.
        GameHarness.press(56);
        GameHarness.press(53);
        assertEquals("Main Menu", 0, game.screen);
        assertEquals(1, game.mode);

        GameHarness.startGame();
        GameHarness.press(42);
        // startGame leaves selectedItem at 0, so 2 moves up from Continue onto Exit.
        GameHarness.press(50);
        GameHarness.press(53);
        assertNotSame("Exit", game, MIDletBridge.getCurrentMIDlet());
    }
}
