/*
 * Holds one obstacle's position, hit points, speeds and flags, and answers two questions for the
 * game: where a variant's curved path lies and whether the obstacle overlaps a given box. The type
 * picks the hit points and the hit boxes, while the variant picks the speeds and the path formula.
 * Both methods read the game's screen size or its shared rectsIntersect helper.
 */
import javax.microedition.lcdui.Graphics;

final class Obstacle {
    int x;
    int kind;
    final CobraStrikeForce_N240_320 game;
    int y;
    int timer;
    boolean active;
    int counter;
    int hp;
    boolean frozen;
    int speedX;
    int speedY;
    int variant;

    public Obstacle(final CobraStrikeForce_N240_320 game, int x, int y, int type,
            int variant) {
        this.game = game;
        frozen = false;
        timer = 0;
        active = true;
        counter = 0;
        this.x = x;
        this.y = y;
        this.kind = type;
        this.variant = variant;
        // For type 1 the y argument is dropped and y takes the value of x.
        if (type == 1) {
            this.y = this.x;
        }
        // Types outside 1 to 5 leave hp at 0.
        switch (type) {
        case 1:
            hp = 2;
            break;

        case 2:
            hp = 7;
            break;

        case 3:
            hp = 2;
            break;

        case 4:
            hp = 5;
            break;

        case 5:
            hp = 1;
            break;
        }
        // Variants 1 to 4 set speedX and 5 to 7 set speedY. Both end up as 2, and any other variant
        // leaves them at 0.
        switch (variant) {
        case 1:
            speedX = 2;
            break;

        case 2:
        case 3:
        case 4:
            speedX = 2;
            break;

        case 5:
        case 6:
        case 7:
            speedY = 2;
            break;
        }
    }

    // Height of the curved path for the given variant at the given position.
    final int pathPosition(int mapX, int variant) {
        int y = 0;
        switch (variant) {
        default:
            break;

        case 2:
            // A parabola opening downward around mapX equal to half the screen width plus 10,
            // peaking at screenHeight minus 40. On a 240 by 320 screen the centre is 130: mapX 130
            // gives 280 and mapX 30 gives -100 - 40 + 320 = 180.
            y = (-(mapX - game.screenWidth / 2 - 10) * (mapX
                    - game.screenWidth / 2 - 10))
                    / 100 - 40
                    + game.screenHeight;
            break;

        case 3:
            // The same centre opening upward with a minimum of 50; on a 240-wide screen mapX 30
            // gives 10000 / 100 + 50 = 150.
            y = (mapX - game.screenWidth / 2 - 10)
                    * (mapX - game.screenWidth / 2 - 10) / 100 + 50;
            break;

        case 4:
            // A flatter curve centred at 40; mapX 240 gives 40000 / 200 + 50 = 250.
            y = (mapX - 40) * (mapX - 40) / 200 + 50;
            break;

        // Variants 5 to 7 ignore mapX and use this object's y. Unknown variants return 0.
        case 5:
            // For y 100 on a 240-wide screen this gives -10000 / 100 + 240 = 140; integer division
            // truncates toward zero.
            y = -this.y * this.y / 100 + game.screenWidth;
            break;

        case 6:
            // Centred on half the screen width, peaking at the screen width; for y 150 and width
            // 240 it gives -(30 * 30) / 30 + 240 = 210.
            y = (-(this.y - game.screenWidth / 2)
                    * (this.y - game.screenWidth / 2)) / 30 + game.screenWidth;
            break;

        case 7:
            // The upward counterpart of variant 6, with a minimum of 0 at half the screen width.
            y = (this.y - game.screenWidth / 2)
                    * (this.y - game.screenWidth / 2) / 30;
            break;
        }
        return y;
    }

    public final boolean hitTest(Graphics g, int otherX, int otherY, int otherHalfWidth, int otherHalfHeight) {
        boolean hit = false;
        // Each type tests its own hit boxes against the other box; type 2 and type 4 each use two
        // boxes. Unknown or non-positive types never collide.
        if (kind > 0) {
            switch (kind) {
            case 1:
                // Each box is passed as its x, y and two sizes, followed by the other box in the
                // same form.
                if (CobraStrikeForce_N240_320.rectsIntersect(x - 2, y,
                        13, 7, otherX, otherY, otherHalfWidth, otherHalfHeight)) {
                    hit = true;
                }
                break;

            case 2:
                // An upper and a lower box are tested; either one is enough for a hit.
                if (CobraStrikeForce_N240_320.rectsIntersect(x - 1, y
                        - 7, 12, 5, otherX, otherY, otherHalfWidth, otherHalfHeight)) {
                    hit = true;
                }
                if (CobraStrikeForce_N240_320.rectsIntersect(x - 2,
                        y + 5, 16, 7, otherX, otherY, otherHalfWidth, otherHalfHeight)) {
                    hit = true;
                }
                break;

            case 3:
                if (CobraStrikeForce_N240_320.rectsIntersect(x - 1, y
                        + 2, 15, 8, otherX, otherY, otherHalfWidth, otherHalfHeight)) {
                    hit = true;
                }
                break;

            case 4:
                if (CobraStrikeForce_N240_320.rectsIntersect(x - 14,
                        y, 15, 16, otherX, otherY, otherHalfWidth, otherHalfHeight)) {
                    hit = true;
                }
                if (CobraStrikeForce_N240_320.rectsIntersect(x + 13, y
                        + 7, 12, 9, otherX, otherY, otherHalfWidth, otherHalfHeight)) {
                    hit = true;
                }
                break;

            case 5:
                if (CobraStrikeForce_N240_320.rectsIntersect(x - 5, y, 5, 9, otherX, otherY, otherHalfWidth, otherHalfHeight)) {
                    hit = true;
                }
                break;
            }
        }
        return hit;
    }

}
