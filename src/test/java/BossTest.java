/*
 * Drives a boss fight through GameHarness: the wait before the boss comes, its health bar, its
 * death and the return to play, and how the third boss ends the game while the next game starts
 * again from the first.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BossTest {
    private static final int RED = 0xFF0000;

    // A shot from the player's gun where the boss stands.
    private static void hit(CobraStrikeForce_N240_320 game) {
        // A kind 2 Enemy is what the helicopter fires (see PlayTest), so one paint resolves it as
        // a single hit on the boss.
        game.enemies[0] = new Enemy(game, game.boss.x, game.boss.y, 2);
        GameHarness.paint(1);
    }

    @Test
    public void aBossComesAfter2000TicksItsBarShrinksAndItsDeathResumesPlay() throws Exception {
        CobraStrikeForce_N240_320 game = GameHarness.start();
        GameHarness.startGame();
        // 2000 paints are not enough for the boss to come; two more pause play, and the next loop
        // tick creates it with 120 hp.
        GameHarness.paint(2000);
        assertNull(game.boss);
        GameHarness.paint(2);
        assertTrue(CobraStrikeForce_N240_320.isPaused(game));
        GameHarness.tick(1);
        assertNotNull(game.boss);
        assertEquals(120, game.boss.hp);

        GameHarness.paint(1);
        // The bar is red up to x 30 + hp - 1 at y 25: at 120 hp the pixel at x 149 is red, and at
        // 119 hp only those up to x 148.
        assertEquals(RED, GameHarness.pixel(30 + 119, 25));
        hit(game);
        assertEquals(119, game.boss.hp);
        assertEquals(RED, GameHarness.pixel(30 + 118, 25));
        assertNotEquals(RED, GameHarness.pixel(30 + 119, 25));

        game.boss.hp = 1;
        hit(game);
        assertNull(game.boss);
        assertTrue(game.bossDead);
        int flash = GameHarness.pixel(200, 200);
        GameHarness.paint(1);
        assertNotEquals(flash, GameHarness.pixel(200, 200));
        // The return to play is waited for in real time, with the harness driving no ticks or
        // paints.
        Thread.sleep(4500);
        assertFalse(game.bossDead);
        assertFalse(CobraStrikeForce_N240_320.isPaused(game));
        assertTrue(game.player.running);
        assertEquals(2, game.mode);
    }

    @Test
    public void theThirdBossesDeathEndsTheGame() throws Exception {
        CobraStrikeForce_N240_320 game = GameHarness.start();
        GameHarness.startGame();
        // bossType 2 with bossTicks past 2000 brings the third boss, kind 3 with 180 hp, on the
        // next tick without the long wait.
        game.bossType = 2;
        game.canvas.bossTicks = 2001;
        GameHarness.paint(1);
        GameHarness.tick(1);
        assertEquals(3, game.boss.kind);
        assertEquals(180, game.boss.hp);
        game.boss.hp = 1;
        hit(game);
        Thread.sleep(4500);
        assertEquals(3, game.mode);

        GameHarness.startGame();
        game.canvas.bossTicks = 2001;
        GameHarness.paint(1);
        GameHarness.tick(1);
        assertEquals("the next game starts again from the first boss", 1, game.boss.kind);
    }
}
