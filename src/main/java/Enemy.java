final class Enemy {
    int y;
    int damage;
    int x;
    final CobraStrikeForce_N240_320 game;
    int dy;
    int dx;
    int kind;
    int points;
    boolean hit;
    int frame;

    public Enemy(final CobraStrikeForce_N240_320 game, int x, int y, int kind) {
        this.game = game;
        hit = false;
        frame = 0;
        this.x = x;
        this.y = y;
        this.kind = kind;
        // Kinds outside 1 to 4 leave dx, dy, damage and points at 0.
        switch (kind) {
        case 1:
            dx = -1;
            dy = 1;
            damage = 2;
            points = 10;
            break;
        case 2:
            dx = 10;
            dy = 0;
            damage = 1;
            points = 1;
            break;
        case 3:
            dx = 4;
            dy = 0;
            damage = 5;
            points = 5;
            break;
        case 4:
            dx = 10;
            dy = 0;
            damage = 1;
            points = 2;
            break;
        }
    }

    /**
     * Builds a kind 5 enemy whose motion comes from the caller rather than from a kind table.
     */
    public Enemy(final CobraStrikeForce_N240_320 game, int x, int y, int x_dx, int y_dy) {
        this.game = game;
        hit = false;
        frame = 0;
        this.x = x;
        this.y = y;
        this.dx = x_dx;
        this.dy = y_dy;
        this.kind = 5;
        damage = 6;
        points = 10;
    }

    /**
     * Type names are matched exactly, so an unmatched name leaves position, motion and kind at 0;
     * a null type throws NullPointerException.
     */
    public Enemy(final CobraStrikeForce_N240_320 game, int x, int y, int x_dx, int y_dy, String type) {
        this.game = game;
        hit = false;
        this.frame = 0;
        if (type.equals("boss")) {
            this.x = x;
            this.y = y;
            this.dx = x_dx;
            this.dy = y_dy;
            kind = 8;
            damage = 6;
            points = 10;
        }
        if (type.equals("boss2")) {
            this.x = x;
            this.y = y;
            this.dx = x_dx;
            this.dy = y_dy;
            kind = 6;
            damage = 7;
            points = 20;
        }
        // This uses the same kind 6 and damage as boss2 but gives fewer points, so the two can
        // only be told apart by points.
        if (type.equals("towerMan1")) {
            this.x = x;
            this.y = y;
            this.dx = x_dx;
            this.dy = y_dy;
            points = 2;
            kind = 6;
            damage = 7;
        }
        if (type.equals("towerMan2")) {
            this.x = x;
            this.y = y;
            this.dx = x_dx;
            this.dy = y_dy;
            kind = 7;
            damage = 8;
            points = 2;
        }
        // The name is matched with this spelling, so callers must pass "solider".
        if (type.equals("solider")) {
            this.x = x;
            this.y = y;
            this.dx = x_dx;
            this.dy = y_dy;
            kind = 9;
            damage = 9;
            points = 1;
        }
    }
}
