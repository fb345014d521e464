/*
 * Restores play after a boss fight: adds health by boss type, then restarts scrolling, running and
 * the frame count, unpauses, clears the boss flag and reactivates trees, towers and relics. Boss
 * type 3 or above also sets mode 3.
 */
import java.util.TimerTask;

/**
 * Restores play after a boss: raises health, resumes scrolling, clears pause and reactivates
 * scenery.
 */
final class BossResetTask extends TimerTask
{
	private Enemy shot;
	BossResetTask(Enemy shot)
	{
	this.shot = shot;
	}
	public final void run()		{
	if(shot.game.bossType == 1) {
		// Health is capped at 500: 300 becomes 500, 200 becomes 450.
		if(shot.game.player.health >= 250) {
			shot.game.player.health = 500; }
		else
		shot.game.player.health += 250;
		System.out.println("bossType1");
	} else if (shot.game.bossType == 2) {
		// Adds 125 capped at 500: 400 becomes 500, 300 becomes 425.
		if (shot.game.player.health >= 375) {
			shot.game.player.health = 500; }
		else
		shot.game.player.health += 125;
		System.out.println("bossType2");
		}
		shot.game.canvas.scrolling =  true;
		shot.game.player.running = true;
		// Restarting frameTick at 0 restarts every frameTick-modulus spawn schedule from the
		// beginning.
		shot.game.frameTick = 0;
		CobraStrikeForce_N240_320.setPaused(shot.game, false);
		shot.game.bossDead = false;
		// Null slots are skipped in all three arrays.
		for (int j1 = 0; j1 < shot.game.trees.length; j1++)
		{
		if(shot.game.trees[j1] != null)
		shot.game.trees[j1].active = true;
		}
		for (int k1 = 0; k1 < shot.game.towers.length; k1++)
		{
		if(shot.game.towers[k1] != null)
		shot.game.towers[k1].active = true;
		}
		for (int k1 = 0; k1 < shot.game.relics.length; k1++)
		{
		if(shot.game.relics[k1] != null)
		shot.game.relics[k1].moving = true;
		}
		if(shot.game.bossType >= 3)
		shot.game.mode = 3;
	}
}
