/*
 * Runs scores end to end against ScorecardServer. The list first fails with no server; then two
 * games submitted through the name form and country picker come back best first, and # leaves the
 * list.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ScorecardTest {

    private static void submit(CobraStrikeForce_N240_320 game, String name, int score) throws Exception {
        ResultTest.finishGame(game, score);
        GameHarness.press(53);
        GameHarness.current(ResultScreen.class);
        game.resultScreen.nameField.setString(name);
        game.resultScreen.commandAction(null, game.resultScreen);
        CountryPickerCanvas picker = (CountryPickerCanvas) GameHarness.current(CountryPickerCanvas.class);
        // 6 then 5 picks Bahrain, which both expected rows carry.
        picker.keyPressed(54);
        picker.keyPressed(53);
        GameHarness.current(GameCanvas.class);
    }

    // Opens Global Scorecard from the menu's notice and waits for its answer.
    private static String[] open(CobraStrikeForce_N240_320 game) throws Exception {
        game.mode = 1;
        // On screen 14, * opens the Global Scorecard; the loop then waits up to 5 s for the fetch
        // to replace "Connecting...".
        game.screen = 14;
        GameHarness.press(42);
        for (int i = 0; i < 100 && game.gameState2.lines[0].startsWith("Connecting"); i++) {
            Thread.sleep(50);
        }
        return game.gameState2.lines;
    }

    @Test
    public void submittedScoresShowBestFirstAndBackReturnsToTheMenu() throws Exception {
        CobraStrikeForce_N240_320 game = GameHarness.start();
        assertArrayEquals(new String[] {"The scorecard could", "not be reached"}, open(game));

        ScorecardServer.main(new String[] {"8765"});
        submit(game, "Ann", 120);
        submit(game, "Bob", 300);
        String[] expected = {"1. 300 Bob Bahrain", "2. 120 Ann Bahrain"};
        String[] lines = open(game);
        // Each score is posted on its own thread, so the list is fetched again, up to 50 times,
        // until both rows are in.
        for (int i = 0; i < 50 && lines.length < 2; i++) {
            Thread.sleep(100);
            lines = open(game);
        }
        assertArrayEquals(expected, lines);
        assertSame(game.gameState2, GameHarness.current(GameState2.class));
        game.gameState2.keyPressed(35);
        assertSame(game.canvas, GameHarness.current(GameCanvas.class));
        assertEquals(0, game.screen);
    }
}
