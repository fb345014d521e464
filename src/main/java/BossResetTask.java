import java.util.TimerTask;

/**
 * Restores play after a boss: raises health, resumes scrolling, clears pause and reactivates
 * scenery.
 */
final class BossResetTask extends TimerTask
{
	private Enemy game;
	BossResetTask(Enemy g)
	{
	game = g;
	}
	public final void run()		{
	if(game.game.bossType == 1) {
		// Limit is capped at 500: 300 becomes 500, 200 becomes 450.
		if(game.game.player.health >= 250) {
			game.game.player.health = 500; }
		else
		game.game.player.health += 250;
		System.out.println("bossType1");
	} else if (game.game.bossType == 2) {
		if (game.game.player.health >= 375) {
			game.game.player.health = 500; }
		else
		game.game.player.health += 125;
		System.out.println("bossType2");
		}
		game.game.canvas.scrolling =  true;
		game.game.player.running = true;
		// Resets frameTick so spawn timing restarts from zero.
		game.game.frameTick = 0;
		CobraStrikeForce_N240_320.setPaused(game.game, false);
		game.game.bossDead = false;
		for (int j1 = 0; j1 < game.game.trees.length; j1++)
		{
		if(game.game.trees[j1] != null)
		game.game.trees[j1].active = true;
		}
		for (int k1 = 0; k1 < game.game.towers.length; k1++)
		{
		if(game.game.towers[k1] != null)
		game.game.towers[k1].active = true;
		}
		for (int k1 = 0; k1 < game.game.relics.length; k1++)
		{
		if(game.game.relics[k1] != null)
		game.game.relics[k1].moving = true;
		}
		if(game.game.bossType >= 3)
		game.game.mode = 3;
	}
}
