final class GameState {
    int dx;
    int y;
    int x;
    int frame;
    int health;
    int status;
    int bombs;
    int dy;
    boolean hurt;
    int missiles;
    int rockets;
    boolean invincible;
    boolean running;
    int lives;
    final CobraStrikeForce_N240_320 game;

    /**
     * A new state starts with one life at status 1, with zero frame and counters, running, unhurt
     * and invincible, at (40, 120) with full health (500).
     */
    public GameState(final CobraStrikeForce_N240_320 game) {
        this.game = game;
        lives = 1;
        frame = 0;
        running = true;
        status = 1;
        invincible = true;
        hurt = false;
        x = 40;
        y = 120;
        health = 500;
        bombs = 0;
        missiles = 0;
        rockets = 0;
    }
}
