/*
 * Checks start-up and the main menu on the MIDlet that GameHarness shares. Every image field must
 * be loaded, and the loading bar fills one step a tick into the intro. 5 then opens the menu, the
 * highlight wraps, the sound row toggles, and each text screen returns with #.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class StartUpTest {

    @Test
    public void loadingBarFillsThenTheIntroShowsAndFireOpensTheMenu() throws Exception {
        CobraStrikeForce_N240_320 game = GameHarness.start();
        // Only Image and Image[] fields are checked, and each image, every array element included,
        // must be non-null.
        for (Field field : CobraStrikeForce_N240_320.class.getDeclaredFields()) {
            if (field.getType() == Image.class) {
                assertNotNull(field.getName(), field.get(game));
            } else if (field.getType() == Image[].class) {
                for (Image image : (Image[]) field.get(game)) {
                    assertNotNull(field.getName(), image);
                }
            }
        }
        assertNotNull(game.music);
        assertNotNull(TextRenderer.fontImage);

        int ticks = 0;
        // Screen -2 is loading: each tick on it raises loadingTicks by one, and within 21 ticks
        // the screen becomes -1, the intro.
        while (game.screen == -2 && ticks++ < 30) {
            int filled = game.loadingTicks;
            GameHarness.tick(1);
            if (game.screen == -2) {
                assertEquals(filled + 1, game.loadingTicks);
            }
        }
        assertTrue("the bar fills in 21 ticks", ticks <= 21);
        assertEquals(-1, game.screen);
        GameHarness.press(53);
        assertEquals(0, game.screen);
    }

    @Test
    public void menuHighlightWrapsAndSoundRowToggles() throws Exception {
        CobraStrikeForce_N240_320 game = GameHarness.start();
        game.mode = 1;
        game.screen = 0;
        game.selectedItem = 0;
        // 2 on row 0 wraps to row 6, and 8 on row 6 wraps back to 0.
        GameHarness.press(50);
        assertEquals(6, game.selectedItem);
        GameHarness.press(56);
        assertEquals(0, game.selectedItem);

        game.selectedItem = 2;
        GameHarness.press(53);
        assertEquals(0, game.sound);
        GameHarness.press(53);
        assertEquals(1, game.sound);
    }

    @Test
    public void everyTextScreenOpensAndGoesBackToTheMenu() throws Exception {
        CobraStrikeForce_N240_320 game = GameHarness.start();
        game.mode = 1;
        // Pairs of a menu row and the screen that 5 opens from it.
        int[][] rowsAndScreens = {{0, 20}, {1, 11}, {3, 13}, {4, 14}, {5, 15}};
        for (int[] rowAndScreen : rowsAndScreens) {
            game.screen = 0;
            game.selectedItem = rowAndScreen[0];
            GameHarness.press(53);
            assertEquals(rowAndScreen[1], game.screen);
            GameHarness.paint(13);
            GameHarness.press(35);
            assertEquals(0, game.screen);
        }
    }
}
