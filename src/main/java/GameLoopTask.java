import java.util.TimerTask;

/**
 * Timer-driven tick that repaints and, only while mode is 2, schedules enemy, soldier,
 * missile and tower spawns by frameTick modulus.
 */
final class GameLoopTask extends TimerTask
{
	private CobraStrikeForce_N240_320 game;

	GameLoopTask(CobraStrikeForce_N240_320 g)
	{
		game = g;
	}

	public final void run()
	{
		game.canvas.repaint();
		if(game.canvas.game.mode == 2)
		{
			if(CobraStrikeForce_N240_320.isPaused(game.canvas.game))
			game.canvas.game.spawnBoss(); //if paused, spawn boss.
		GameState gs;
		// Every third tick while the player runs with health above zero; the assignment to gs
		// happens only if the modulus test passes.
		if((game.canvas.game.frameTick % 3) == 0 && (gs = game.canvas.game.player).running && gs.health > 0)
		{
		// At frame 25 or more, spend one bomb and one missile, then reset frame
		// to 0.
		if(gs.frame >= 25){
					if (gs.bombs > 0) {
					gs.game.spawnEnemy(gs.x, gs.y+18, 1);
					gs.bombs--;
					}
					if (gs.missiles > 0) {
					gs.game.spawnEnemy(gs.x, gs.y+18, 3);
					gs.missiles--;
					}
					gs.frame = 0;
				}
			if (gs.rockets > 0){
				gs.game.spawnEnemy(gs.x+25, gs.y+9, 4);
				gs.rockets--;
			} else
				gs.game.spawnEnemy(gs.x+25, gs.y+10, 2);
		}
		// Half the time i is 1; otherwise i is 1 to 5, so 1 is most likely.
		if((game.canvas.game.frameTick % 40) == 0 && !CobraStrikeForce_N240_320.isPaused(game.canvas.game)) { //every 40 ticks, spawn soldiers
		int i = 0;
			if(game.canvas.game.random.nextInt()%2 == 0)
			{
				i = 1;
			} else
			{
				i = Math.abs(game.canvas.game.random.nextInt())%5+1;
			}
		int spawn = 1;
		int y = game.canvas.game.screenHeight-35;
		int x = 0;
		// Type 1 starts off-screen at (-20,-20) with spawn 2 to 7.
		if (i == 1) {
			spawn = Math.abs(game.canvas.game.random.nextInt())%6+2;
			x = -20;
			y = -20;
		}
			if(i == 2 || i == 3 || i == 4) {
			for (int r = 0; r < game.canvas.game.obstacles.length; r++)
			if(game.canvas.game.obstacles[r] == null) 
			{
				game.canvas.game.obstacles[r] = new Obstacle(game.canvas.game, x, y, i, spawn);
				// Setting r past the array length ends the loop after filling one free slot.
				r = 900;
			}
			} else
		for(int r = 0, k = 0; r < game.canvas.game.obstacles.length;r++) //otherwise spawn up to 3 in a row
		{   
			// Fills at most three free slots, each 20 pixels further left.
			if(k == 3)
				r = 900;
			else {
			if(game.canvas.game.obstacles[r] == null) 
			{
				game.canvas.game.obstacles[r] = new Obstacle(game.canvas.game, x-k*20, y, i, spawn);
				k++;
				System.out.println("SoliderAppeared&state="+i);
			}
		}
		}
	} if ((game.canvas.game.frameTick % 300) == 0) {
		game.canvas.game.spawnDrifter();
	} if((game.canvas.game.frameTick % 20) == 0 && !CobraStrikeForce_N240_320.isPaused(game.canvas.game))
		game.canvas.game.refillTowers();
		}
	}
}
