/*
 * Checks the end of a game. Game over leads through the score table to screen 29, the submit
 * question, where # keeps the score only locally and 5 opens the name form and then the country
 * picker.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;

import org.junit.Test;

public class ResultTest {

    // Game over, the score table, then "Submit your score...".
    static void finishGame(CobraStrikeForce_N240_320 game, int score) {
        game.mode = 3;
        game.score = score;
        GameHarness.paint(1);
        GameHarness.press(53);
        GameHarness.paint(1);
        GameHarness.press(53);
        assertEquals(29, game.screen);
    }

    @Test
    public void noKeepsTheScoreOnTopScoreAcrossARestartAndClearsTheKills() throws Exception {
        CobraStrikeForce_N240_320 game = GameHarness.start();
        game.highScores = new int[] {500, 400, 300, 200, 100};
        game.killCounts[0] = 4;
        // 345 beats 300, so it goes in at row 2, pushes 300 and 200 down and drops 100.
        finishGame(game, 345);
        GameHarness.press(35);
        assertEquals(0, game.screen);
        assertArrayEquals(new int[5], game.killCounts);
        assertArrayEquals(new int[] {500, 400, 345, 300, 200}, game.highScores);

        game.highScores = new int[5];
        // With the table zeroed, restarting the MIDlet must restore it from the record store; the
        // loop task is then cancelled again.
        game.VSERV_BCI_orgApp_Start_001();
        GameHarness.stopTimer();
        assertArrayEquals(new int[] {500, 400, 345, 300, 200}, game.highScores);
    }

    @Test
    public void yesRefusesAnEmptyNameThenAsksForTheCountry() throws Exception {
        CobraStrikeForce_N240_320 game = GameHarness.start();
        finishGame(game, 30);
        GameHarness.press(53);
        ResultScreen screen = (ResultScreen) GameHarness.current(ResultScreen.class);
        // A name of one space trims to empty and brings up the error Alert, while "Ann" is kept as
        // storedName.
        screen.nameField.setString(" ");
        screen.commandAction(null, screen);
        assertTrue(GameHarness.current(Alert.class) instanceof Alert);
        screen.nameField.setString("Ann");
        screen.commandAction(null, screen);
        assertEquals("Ann", game.storedName);
        ((CountryPickerCanvas) GameHarness.current(CountryPickerCanvas.class)).keyPressed(53);
        // Pressing 5 at once takes the picker's starting entry, Algeria, and control goes back to
        // the menu on the game canvas.
        assertEquals("Algeria", game.storedCountry);
        assertSame(game.canvas, GameHarness.current(GameCanvas.class));
        assertEquals(0, game.screen);
    }
}
