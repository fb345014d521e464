final class Enemy {
    int y;
    int motion;
    int x;
    final CobraStrikeForce_N240_320 game;
    int dy;
    int dx;
    int kind;
    int damage;
    boolean hit;
    int frame;

    public Enemy(final CobraStrikeForce_N240_320 game, int x, int y, int kind) {
        this.game = game;
        hit = false;
        frame = 0;
        this.x = x;
        this.y = y;
        this.kind = kind;
        // Kinds outside 1 to 4 leave dx, dy, motion and damage at 0.
        switch (kind) {
        case 1:
            dx = -1;
            dy = 1;
            motion = 2;
            damage = 10;
            break;
        case 2:
            dx = 10;
            dy = 0;
            motion = 1;
            damage = 1;
            break;
        case 3:
            dx = 4;
            dy = 0;
            motion = 5;
            damage = 5;
            break;
        case 4:
            dx = 10;
            dy = 0;
            motion = 1;
            damage = 2;
            break;
        }
    }

    /**
     * Builds a kind 5 enemy whose dx and dy come from the caller rather than from a kind table.
     */
    public Enemy(final CobraStrikeForce_N240_320 game, int x, int y, int dx, int dy) {
        this.game = game;
        hit = false;
        frame = 0;
        this.x = x;
        this.y = y;
        this.dx = dx;
        this.dy = dy;
        this.kind = 5;
        motion = 6;
        damage = 10;
    }

    /**
     * Type names are matched exactly, so an unmatched name leaves position, speed, motion, damage
     * and kind at 0; a null type throws NullPointerException.
     */
    public Enemy(final CobraStrikeForce_N240_320 game, int x, int y, int dx, int dy, String type) {
        this.game = game;
        hit = false;
        this.frame = 0;
        if (type.equals("boss")) {
            this.x = x;
            this.y = y;
            this.dx = dx;
            this.dy = dy;
            kind = 8;
            motion = 6;
            damage = 10;
        }
        if (type.equals("boss2")) {
            this.x = x;
            this.y = y;
            this.dx = dx;
            this.dy = dy;
            kind = 6;
            motion = 7;
            damage = 20;
        }
        // This uses the same kind 6 and motion as boss2 but does less damage, so the two can only
        // be told apart by damage.
        if (type.equals("towerMan1")) {
            this.x = x;
            this.y = y;
            this.dx = dx;
            this.dy = dy;
            damage = 2;
            kind = 6;
            motion = 7;
        }
        if (type.equals("towerMan2")) {
            this.x = x;
            this.y = y;
            this.dx = dx;
            this.dy = dy;
            kind = 7;
            motion = 8;
            damage = 2;
        }
        // The name is matched with this spelling, so callers must pass "solider".
        if (type.equals("solider")) {
            this.x = x;
            this.y = y;
            this.dx = dx;
            this.dy = dy;
            kind = 9;
            motion = 9;
            damage = 1;
        }
    }
}
