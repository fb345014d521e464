final class GameState {
    int gap;
    int maxGap;
    int minGap;
    int score;
    int limit;
    int level;
    int spawnCounter;
    int delay;
    boolean paused;
    int killCounter;
    int timeCounter;
    boolean soundOn;
    boolean running;
    int stage;
    final CobraStrikeForce_N240_320 game;

    /**
     * A new state starts at stage 1, level 1 with zero score and counters, running and unpaused
     * with sound on; the spawn gap ranges from 40 to 120.
     */
    public GameState(final CobraStrikeForce_N240_320 game) {
        this.game = game;
        stage = 1;
        score = 0;
        running = true;
        level = 1;
        soundOn = true;
        paused = false;
        minGap = 40;
        maxGap = 120;
        limit = 500;
        spawnCounter = 0;
        killCounter = 0;
        timeCounter = 0;
    }
}
