import javax.microedition.lcdui.Graphics;

/**
 * A tower with its guards. It stands on the ground line at screen x 176 + 2 * position + offset,
 * and its type (0 to 2) stacks four, three or two segments.
 */
final class Building {
    int timer;
    int type;
    int position;
    int offset;
    int baseY;
    boolean active;
    int spawnCount;
    int hp;
    final CobraStrikeForce_N240_320 game;

    // Towers stand 190 px apart, the first 176 px right of the scroll origin.
    Building(final CobraStrikeForce_N240_320 game, int index) {
        this.game = game;
        timer = 0;
        position = 0;
        offset = 176 + 190 * index;
        // The tower's foot sits 40 px above the bottom of the screen.
        baseY = game.screenHeight - 40;
        active = true;
        spawnCount = 0;
        hp = 20;
        // Picks one of the three types at random.
        type = Math.abs(game.random.nextInt()) % 3;
    }

    // The tower's body is its segments, 28 px each for the lower ones and 25 px for the top two.
    final boolean hitTest(Graphics g, int x, int y, int halfWidth, int halfHeight, int index) {
        // Type 0 gives 28 * 2 + 50 = 106 px and type 2 gives 50 px. The box is centred half that
        // height above baseY and reaches 15 px to each side of the tower's x.
        int height = 28 * (2 - type) + 50;
        return CobraStrikeForce_N240_320.rectsIntersect(176 + 2 * position + offset, baseY - height / 2, 15, height / 2,
                x, y, halfWidth, halfHeight);
    }
}
