final class Projectile {
    int kind;
    int timer;
    
    int y;
    final CobraStrikeForce_N240_320 game;
    int x;
    boolean alive;
    int speed;
    int count;

    public Projectile(final CobraStrikeForce_N240_320 game, int x, int y, int count) {
        this.game = game;
        alive = true;
        // The count argument is stored as speed, while count itself always starts at 0.
        this.count = 0;
        this.x = x;
        this.y = y;
        speed = count;
        kind = 0;
    }
}
