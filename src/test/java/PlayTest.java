/*
 * Checks play: steering while a key is held, fire without any key, pickups, damage once the
 * start-up invincibility ends, scoring a kill, and fire from an obstacle while the player
 * explodes. Most checks put Enemy, Drifter or Obstacle objects straight into the game's arrays and
 * paint once, so that the next paint deals with them.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import org.junit.Test;

public class PlayTest {

    @Test
    public void helicopterMovesWhileAKeyIsHeldAndStopsOnRelease() throws Exception {
        CobraStrikeForce_N240_320 game = GameHarness.start();
        GameHarness.startGame();
        assertEquals(2, game.mode);
        int x = game.player.x;
        int y = game.player.y;
        // Key code -4 held for four ticks moves x by 20, and 2 held for two ticks moves y by -10,
        // which is 5 px a tick; the ticks after release add nothing.
        game.canvas.keyPressed(-4);
        GameHarness.tick(4);
        game.canvas.keyReleased(-4);
        GameHarness.tick(2);
        assertEquals(x + 20, game.player.x);
        game.canvas.keyPressed(50);
        GameHarness.tick(2);
        game.canvas.keyReleased(50);
        GameHarness.tick(2);
        assertEquals(y - 10, game.player.y);
    }

    @Test
    public void helicopterFiresOnItsOwnAndEachPickupRaisesItsOwnCount() throws Exception {
        CobraStrikeForce_N240_320 game = GameHarness.start();
        GameHarness.startGame();
        GameHarness.tick(4);
        boolean fired = false;
        // Some kind 2 Enemy must exist after four ticks with no fire key pressed.
        for (Enemy shot : game.enemies) {
            fired |= shot != null && shot.kind == 2;
        }
        assertTrue(fired);

        int[] pickupKinds = {2, 3, 4};
        for (int kind : pickupKinds) {
            Drifter pickup = new Drifter(game);
            pickup.kind = kind;
            // Each pickup is placed on the helicopter and collected by one paint; after kinds 2, 3
            // and 4 the counts read 50, 50 and 200.
            pickup.x = game.player.x + 3;
            pickup.y = game.player.y + 3 - 15;
            game.drifters[0] = pickup;
            GameHarness.paint(1);
        }
        assertEquals(50, game.player.bombs);
        assertEquals(50, game.player.missiles);
        assertEquals(200, game.player.rockets);
    }

    @Test
    public void shotsCostHealthOnceInvincibilityEndsAndDestroyedEnemiesScore() throws Exception {
        CobraStrikeForce_N240_320 game = GameHarness.start();
        GameHarness.startGame();
        game.enemies[0] = new Enemy(game, game.player.x + 10, game.player.y, 0, 0);
        GameHarness.paint(1);
        assertEquals("invincible after the start", 500, game.player.health);
        // The first shot lands during the start-up invincibility and costs nothing; 40 paints
        // later the same shot costs 10 health.
        GameHarness.paint(40);
        game.enemies[0] = new Enemy(game, game.player.x + 10, game.player.y, 0, 0);
        GameHarness.paint(1);
        assertEquals(490, game.player.health);

        Obstacle truck = new Obstacle(game, 150, 200, 3, 0);
        game.obstacles[0] = truck;
        game.enemies[1] = new Enemy(game, 150, 200, 1);
        // A kind 1 Enemy on a kind 3 Obstacle destroys it within two paints, giving score 2 and
        // one kill in killCounts[2].
        GameHarness.paint(2);
        assertEquals(2, game.score);
        assertEquals(1, game.killCounts[2]);
    }

    @Test
    public void anObstacleOnTheExplodingPlayersPointFiresAtItWithoutStoppingPlay() throws Exception {
        CobraStrikeForce_N240_320 game = GameHarness.start();
        GameHarness.startGame();
        game.player.status = -1;
        game.obstacles[0] = new Obstacle(game, game.player.x, game.player.y, 2, 0);
        // The random draws and the frame count are pinned so that the obstacle's shot comes on
        // this one paint.
        game.random = new Random() {
            public int nextInt() {
                return 0;
            }
        };
        game.frameTick = 59;
        GameHarness.paint(1);
        boolean fired = false;
        for (Enemy shot : game.enemies) {
            fired |= shot != null && shot.x == game.obstacles[0].x && shot.y == game.obstacles[0].y;
        }
        assertTrue(fired);
    }
}
