/*
 * A turret that patrols, tests hits and fires by filling empty slots of the game's shared enemies
 * array with Enemy shots. Its kind, 1 to 3, fixes its hit points, patrol axis, firing pattern and
 * hit box. move bounces kinds 1 and 3 across the screen horizontally and kind 2 vertically, with
 * the reverse flag as the direction. attack is gated by game.frameTick and game.random, so it
 * fires on schedule only if the caller advances the tick each frame.
 */
import javax.microedition.lcdui.Graphics;

final class Turret {
    /**
     * For kinds 1 and 3, true means moving left; for kind 2, true means moving down (y grows).
     */
    private boolean reverse;
    boolean hitFlash;
    int x;
    int kind;
    int timer;
    int hp;
    int y;
    final CobraStrikeForce_N240_320 game;

    /**
     * The x argument is ignored and x always starts at 0. The kind is set to 1 first and
     * then overwritten by the argument.
     */
    Turret(final CobraStrikeForce_N240_320 game, int x, int y, int kind) {
        this.game = game;
        reverse = false;
        timer = 0;
        this.kind = 1;
        hitFlash = false;
        this.x = 0;
        this.y = y;
        this.kind = kind;
        // Kinds other than 1 to 3 leave hp at 0.
        switch (kind) {
        case 1:
            hp = 120;
            break;

        case 2:
            hp = 140;
            break;

        case 3:
            hp = 180;
            break;
        }
    }

    // Every few frames, on a coin flip, fills free enemy slots with shots fired from this turret.
    public final void attack() {
        int spawnX = x;
        int spawnY = 0;
        int dx = 0;
        int dy = 0;
        switch (kind) {
        default:
            break;

        case 1:
            // Fires when the tick is a multiple of 15 and the random value is even; nextInt() % 2
            // is -1 for odd negatives, so only 0 passes.
            if (game.frameTick % 15 == 0 && game.random.nextInt() % 2 == 0) {
                int spawned = 0;
                for (int slot = 0; slot < game.enemies.length; slot++) {
                    // The limit of spawned <= 2 allows three shots. The scan starts at slot 0, so
                    // the shots take the lowest free slots, and fewer are fired if fewer slots are
                    // free.
                    if (game.enemies[slot] == null && spawned <= 2) {
                        // Each shot starts 10 pixels further right: x + 10, x + 20, then x + 30.
                        spawnX += 10;
                        switch (spawned) {
                        case 0:
                            dx = -2;
                            dy = -6;
                            spawnY = y - 10;
                            break;

                        case 1:
                            // dy is not set here, so the middle shot keeps the -6 from the first.
                            dx = 0;
                            spawnY = y - 20;
                            break;

                        case 2:
                            dx = 2;
                            dy = -6;
                            spawnY = y - 10;
                            break;
                        }
                        game.enemies[slot] = new Enemy(game, spawnX, spawnY, dx, dy, "boss");
                        spawned++;
                    }
                }

            }
            break;

        case 2:
            // Every sixth tick up to 11 shots (spawned <= 10) can fire, each 215 pixels further
            // right than the last. For kind 2 the x stays 0, so the first starts at 215, the next
            // at 430.
            if (game.frameTick % 6 == 0 && game.random.nextInt() % 2 == 0) {
                int spawned = 0;
                for (int slot = 0; slot < game.enemies.length; slot++) {
                    if (game.enemies[slot] == null && spawned <= 10) {
                        spawnX += 215;
                        game.enemies[slot] = new Enemy(game, spawnX, y, 1, 0, "boss2");
                        spawned++;
                    }
                }

            }
            break;

        case 3:
            if (game.frameTick % 15 == 0 && game.random.nextInt() % 2 == 0) {
                int spawned = 0;
                for (int slot = 0; slot < game.enemies.length; slot++) {
                    // Up to five shots fan out, with x stepping 10 each time as in kind 1.
                    if (game.enemies[slot] == null && spawned <= 4) {
                        spawnX += 10;
                        switch (spawned) {
                        case 0:
                            dx = -6;
                            dy = -2;
                            spawnY = y - 10;
                            break;

                        case 1:
                            dx = -2;
                            dy = -6;
                            spawnY = y - 20;
                            break;

                        case 2:
                            // dy carries over as -6 from the previous case.
                            dx = 0;
                            spawnY = y - 20;
                            break;

                        case 3:
                            dx = 6;
                            dy = -2;
                            spawnY = y - 20;
                            break;

                        case 4:
                            dx = 2;
                            dy = -6;
                            spawnY = y - 10;
                            break;
                        }
                        game.enemies[slot] = new Enemy(game, spawnX, spawnY, dx, dy, "boss");
                        spawned++;
                    }
                }

            }
            break;
        }
    }

    public final boolean hitTest(Graphics g, int otherX, int otherY) {
        boolean hit = false;
        switch (kind) {
        default:
            break;

        case 1:
            // The other point is treated as a 10 by 10 box. Kinds 1 and 3 use a 25 by 25 box
            // starting 5 pixels left of x.
            if (CobraStrikeForce_N240_320.rectsIntersect(x - 5, y, 25, 25, otherX, otherY, 10, 10)) {
                hit = true;
            }
            break;

        case 2:
            // The kind 2 box sits at x + 215, where attack places its first shot, and is 5 by 5.
            if (CobraStrikeForce_N240_320.rectsIntersect(x + 215, y, 5, 5, otherX, otherY, 10, 10)) {
                hit = true;
            }
            break;

        case 3:
            if (CobraStrikeForce_N240_320.rectsIntersect(x - 5, y, 25, 25, otherX, otherY, 10, 10)) {
                hit = true;
            }
            break;
        }
        return hit;
    }

    public final void move() {
        switch (kind) {
        default:
            break;

        case 1:
            // Moves 5 pixels right each call until x passes the screen width, then left until x
            // reaches 0 or below.
            if (x > game.screenWidth) {
                reverse = true;
            }
            if (!reverse) {
                x += 5;
            }
            if (reverse) {
                x -= 5;
                if (x <= 0) {
                    reverse = false;
                }
            }
            break;

        case 2:
            // Bounds are checked before the step, so the turn comes one step past a bound.
            // Starting at y 28 moving up, it goes to 23, then sees 23 <= 25 and moves down to 28.
            if (y <= 25) {
                reverse = true;
            }
            if (y >= 310) {
                reverse = false;
            }
            if (!reverse) {
                y -= 5;
            }
            if (reverse) {
                y += 5;
            }
            break;

        case 3:
            if (x > game.screenWidth) {
                reverse = true;
            }
            if (!reverse) {
                x += 5;
            }
            if (reverse) {
                x -= 5;
                if (x <= 0) {
                    reverse = false;
                }
            }
            break;
        }
    }
}
