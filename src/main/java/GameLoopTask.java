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
		if(game.mode == 2)
		{
			if(CobraStrikeForce_N240_320.isPaused(game))
			game.spawnBoss(); //if paused, spawn boss.
		GameState player = game.player;
		// Every third tick while the player runs with health above zero.
		if((game.frameTick % 3) == 0 && player.running && player.health > 0)
		{
		// At frame 25 or more, spend one bomb and one missile, then reset frame
		// to 0.
		if(player.frame >= 25){
					if (player.bombs > 0) {
					game.spawnEnemy(player.x, player.y+18, 1);
					player.bombs--;
					}
					if (player.missiles > 0) {
					game.spawnEnemy(player.x, player.y+18, 3);
					player.missiles--;
					}
					player.frame = 0;
				}
			if (player.rockets > 0){
				game.spawnEnemy(player.x+25, player.y+9, 4);
				player.rockets--;
			} else
				game.spawnEnemy(player.x+25, player.y+10, 2);
		}
		// Half the time i is 1; otherwise i is 1 to 5, so 1 is most likely.
		if((game.frameTick % 40) == 0 && !CobraStrikeForce_N240_320.isPaused(game)) { //every 40 ticks, spawn soldiers
		int i = 0;
			if(game.random.nextInt()%2 == 0)
			{
				i = 1;
			} else
			{
				i = Math.abs(game.random.nextInt())%5+1;
			}
		int spawn = 1;
		int y = game.screenHeight-35;
		int x = 0;
		// Type 1 starts off-screen at (-20,-20) with spawn 2 to 7.
		if (i == 1) {
			spawn = Math.abs(game.random.nextInt())%6+2;
			x = -20;
			y = -20;
		}
			if(i == 2 || i == 3 || i == 4) {
			for (int r = 0; r < game.obstacles.length; r++)
			if(game.obstacles[r] == null) 
			{
				game.obstacles[r] = new Obstacle(game, x, y, i, spawn);
				// Setting r past the array length ends the loop after filling one free slot.
				r = 900;
			}
			} else
		for(int r = 0, k = 0; r < game.obstacles.length;r++) //otherwise spawn up to 3 in a row
		{   
			// Fills at most three free slots, each 20 pixels further left.
			if(k == 3)
				r = 900;
			else {
			if(game.obstacles[r] == null) 
			{
				game.obstacles[r] = new Obstacle(game, x-k*20, y, i, spawn);
				k++;
				System.out.println("SoliderAppeared&state="+i);
			}
		}
		}
	} if ((game.frameTick % 300) == 0) {
		game.spawnDrifter();
	} if((game.frameTick % 20) == 0 && !CobraStrikeForce_N240_320.isPaused(game))
		game.refillTowers();
		}
	}
}
