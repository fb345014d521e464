import java.lang.reflect.Field;
import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet the way MicroEmulator does (headless, in this JVM) and drives it by hand: the
 * game's own loop task is cancelled so that each tick is the game loop's run and the paint it asks
 * for.
 */
final class GameHarness {
    static CobraStrikeForce_N240_320 game;
    static Image screen;
    static Graphics graphics;

    static CobraStrikeForce_N240_320 start() throws Exception {
        // One MIDlet serves every test in the JVM. State left by one test carries into the next,
        // so each test sets mode and screen itself.
        if (game == null) {
            Headless.main(new String[] {"--usesystemclassloader", "CobraStrikeForce_N240_320",
                "--propertiesjad", "CobraStrikeForce.jad"});
            // Waits up to 10 s (200 x 50 ms) for the MIDlet, and again for its canvas.
            for (int i = 0; i < 200 && !(MIDletBridge.getCurrentMIDlet() instanceof CobraStrikeForce_N240_320); i++) {
                Thread.sleep(50);
            }
            game = (CobraStrikeForce_N240_320) MIDletBridge.getCurrentMIDlet();
            for (int i = 0; i < 200 && game.canvas == null; i++) {
                Thread.sleep(50);
            }
            // With the loop task cancelled, only tick() advances the game, so tests count frames
            // exactly.
            stopTimer();
            Thread.sleep(100);
            game.canvas.serviceRepaints();
            // Tests paint into this 240 x 320 off-screen image and read pixels from it.
            screen = Image.createImage(240, 320);
            graphics = screen.getGraphics();
        }
        return game;
    }

    static void stopTimer() throws Exception {
        Field loopTask = CobraStrikeForce_N240_320.class.getDeclaredField("loopTask");
        // loopTask is private, so reflection reaches it.
        loopTask.setAccessible(true);
        ((TimerTask) loopTask.get(game)).cancel();
    }

    // The display's screen once it is of that kind: setCurrent lands on the event thread.
    static Object current(Class<?> kind) throws InterruptedException {
        for (int i = 0; i < 100 && !kind.isInstance(game.display.getCurrent()); i++) {
            Thread.sleep(20);
        }
        return game.display.getCurrent();
    }

    static int pixel(int x, int y) {
        int[] rgb = new int[1];
        screen.getRGB(rgb, 0, 1, x, y, 1, 1);
        // Drops the alpha byte so colours compare as 0xRRGGBB.
        return rgb[0] & 0xFFFFFF;
    }

    static void paint(int times) {
        for (int i = 0; i < times; i++) {
            // Each paint also runs the game's per-frame work here, such as hits, the boss timer
            // and towers.
            game.canvas.paint(graphics);
        }
    }

    static void tick(int times) {
        for (int i = 0; i < times; i++) {
            // Each run of a fresh task is one loop step.
            new GameLoopTask(game).run();
            game.canvas.serviceRepaints();
        }
    }

    // From the main menu through the story into play.
    static void startGame() {
        game.mode = 1;
        game.screen = 0;
        game.selectedItem = 0;
        // The first 53 enters the story and the second enters play.
        press(53);
        press(53);
    }

    static void press(int keyCode) {
        // Press and release together, so no key stays held into later ticks.
        game.canvas.keyPressed(keyCode);
        game.canvas.keyReleased(keyCode);
    }
}
