/*
 * Checks the towers. They are built 190 px apart, and their guards first fire once a tower has
 * scrolled left of x 176. Shots wear down hp, and a destroyed tower leaves a relic at its last x
 * and is built again.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TowerTest {

    private static boolean guardShotFlying(CobraStrikeForce_N240_320 game) {
        for (Enemy shot : game.enemies) {
            // Kinds 6 and 7 are taken as guard shots.
            if (shot != null && (shot.kind == 6 || shot.kind == 7)) {
                return true;
            }
        }
        return false;
    }

    // The loop builds the towers on a play tick that is a multiple of 20.
    private static void buildTowers(CobraStrikeForce_N240_320 game) {
        for (int i = 0; i < 21 && game.towers[1] == null; i++) {
            GameHarness.tick(1);
        }
    }

    @Test
    public void towersScrollInTheirGuardsFireAndShotsWearThemDown() throws Exception {
        CobraStrikeForce_N240_320 game = GameHarness.start();
        GameHarness.startGame();
        buildTowers(game);
        Building tower = game.towers[0];
        assertEquals(176, tower.offset);
        assertEquals(176 + 190 * 2, game.towers[2].offset);
        // Tower 0 starts at 176 + 176 = 352; the loop ends once 2 * position + offset is below
        // zero, that is, position under -88.
        while (176 + 2 * tower.position + tower.offset >= 176) {
            assertFalse(guardShotFlying(game));
            GameHarness.paint(1);
        }
        assertTrue(guardShotFlying(game));

        int hp = tower.hp;
        // A kind 2 shot at the tower's x, 20 px above its base, costs one hp.
        game.enemies[0] = new Enemy(game, 176 + 2 * tower.position + tower.offset, tower.baseY - 20, 2);
        GameHarness.paint(1);
        assertEquals(hp - 1, tower.hp);
    }

    @Test
    public void aDestroyedTowerLeavesASmokingRelicWhereItStoodAndIsRebuilt() throws Exception {
        CobraStrikeForce_N240_320 game = GameHarness.start();
        GameHarness.startGame();
        buildTowers(game);
        Building tower = game.towers[1];
        tower.hp = 1;
        game.enemies[0] = new Enemy(game, 176 + 2 * tower.position + tower.offset, tower.baseY - 20, 1);
        GameHarness.paint(1);
        assertNull(game.towers[1]);
        assertNotNull(game.relics[1]);
        // The relic keeps the x that the tower had when it fell.
        int stood = 176 + 2 * tower.position + tower.offset;
        GameHarness.paint(1);
        assertEquals(stood, game.relics[1].screenX);

        buildTowers(game);
        assertNotNull(game.towers[1]);
    }
}
