/**
 * A plain record of a projectile's position, tower index, moving flag and smoke-trail state; the
 * constructor starts it moving with its smoke counters at 0.
 */
final class Projectile {
    int smokeY;
    int screenX;
    
    int y;
    final CobraStrikeForce_N240_320 game;
    int x;
    boolean moving;
    int towerIndex;
    int smokeFrame;

    public Projectile(final CobraStrikeForce_N240_320 game, int x, int y, int towerIndex) {
        this.game = game;
        moving = true;
        smokeFrame = 0;
        this.x = x;
        this.y = y;
        this.towerIndex = towerIndex;
        smokeY = 0;
    }
}
