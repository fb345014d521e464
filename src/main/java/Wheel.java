final class Wheel {
    int frame;
    final CobraStrikeForce_N240_320 game;
    int angle;
    int tick;
    int phase;
    boolean active;

    public Wheel(final CobraStrikeForce_N240_320 game, int frame) {
        this.game = game;
        active = true;
        phase = 0;
        angle = frame * 35;
        tick = 0;
        // Frames above 4 wrap modulo 4, so 5 becomes 1 and 8 becomes 0; a frame of exactly 4 is
        // kept as 4.
        if ((frame > 4)) {
            this.frame = frame % 4;
        } else {
            this.frame = frame;
        }
    }
}
