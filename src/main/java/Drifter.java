final class Drifter {
    int x;
    int y;
    int kind;
    final CobraStrikeForce_N240_320 game;

    public Drifter(final CobraStrikeForce_N240_320 game) {
        this.game = game;
        y = -24;
        // The spawn x is random in the right half, from half the width plus 10 up to just short of
        // the full width plus 10. Math.abs keeps the remainder non-negative.
        x = Math.abs(game.random.nextInt() % (game.screenWidth / 2)) + game.screenWidth / 2 + 10;
        // The kind is 2, 3 or 4: bombs, missiles or rockets.
        kind = Math.abs(game.random.nextInt() % 3) + 2;
    }
}
