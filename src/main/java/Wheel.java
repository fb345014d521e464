final class Wheel {
    int frame;
    final CobraStrikeForce_N240_320 game;
    int offset;
    int groundPosition;
    int position;
    boolean active;

    public Wheel(final CobraStrikeForce_N240_320 game, int index) {
        this.game = game;
        active = true;
        position = 0;
        offset = index * 35;
        groundPosition = 0;
        // Indexes above 4 wrap modulo 4 for the top image, so 5 becomes 1 and 8 becomes 0; an index
        // of exactly 4 is kept as 4.
        if (index > 4) {
            frame = index % 4;
        } else {
            frame = index;
        }
    }
}
