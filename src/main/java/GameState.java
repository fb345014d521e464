final class GameState {
    int dx;
    int y;
    int x;
    int frame;
    int limit;
    int status;
    int spawnCounter;
    int dy;
    boolean hurt;
    int killCounter;
    int timeCounter;
    boolean soundOn;
    boolean running;
    int stage;
    final CobraStrikeForce_N240_320 game;

    /**
     * A new state starts with one life (stage) at status 1, with zero frame and counters, running,
     * unhurt and invincible (soundOn), at (40, 120) with full health (limit 500).
     */
    public GameState(final CobraStrikeForce_N240_320 game) {
        this.game = game;
        stage = 1;
        frame = 0;
        running = true;
        status = 1;
        soundOn = true;
        hurt = false;
        x = 40;
        y = 120;
        limit = 500;
        spawnCounter = 0;
        killCounter = 0;
        timeCounter = 0;
    }
}
