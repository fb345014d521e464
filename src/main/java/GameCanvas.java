/*
 * Draws every screen and handles key input for the game, reading and writing state on the shared
 * game object. Each paint call is also one game tick: in play it advances the counters, moves the
 * player, runs the boss's move and attack, and handles death, respawn and the switch to game over,
 * so the repaint rate sets the game speed. keyPressed changes mode, screen, selectedItem, page and
 * player velocity, and paint acts on them at the next repaint. keyReleased zeroes the velocity
 * again. Private helpers draw the menus, the paged and scrolling text, the moving scenery and the
 * score table, and resetGame restores play state before a run.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.MediaException;

/**
 * Single full-screen canvas for every game mode. paint and keyPressed branch on game.mode: 1
 * is the menu screens, 2 is play, 3 is game over, 4 is the score table. In mode 1, game.screen
 * picks the screen and game.selectedItem the highlighted menu row.
 */
public final class GameCanvas extends Canvas
{
  /**
   * Row labels for screen 0. The index matches selectedItem and the cases in keyPressed, and entry
   * 2 is rewritten whenever sound is toggled.
   */
  private String[] mainMenuItems;
  /**
   * Row labels for screen 99. Indices 0 to 3 map to continue, new game, main menu and exit in
   * keyPressed.
   */
  private String[] pauseMenuItems;
  /**
   * Body text for the paged and scrolling screens. keyPressed replaces it before it switches
   * screen, so paint shows whatever was assigned last.
   */
  private String[] textLines;
  /**
   * The visible rows of the scrolling text on screen 20. The last slot is fed from the text and
   * the others shift up one slot at a time.
   */
  private String[] scrollBuffer;
  /**
   * While true, drawBackground moves the scenery one step per frame. It is package-visible because
   * resetGame sets it through game.canvas.
   */
  boolean scrolling;
  /**
   * Next index of the scrolling text to feed into scrollBuffer. It runs up to text.length + 3
   * before wrapping, so three blank rows trail the text.
   */
  private int scrollIndex;
  /**
   * Scenery offset, counted down from 0 by drawBackground and wrapped back to 0 at -216000.
   */
  private int scrollOffset;
  /**
   * Unpaused play frames since the last boss check. When it passes 2000, a boss is requested.
   */
  int bossTicks;
  /**
   * Shared game object that holds all the state this canvas reads and writes.
   */
  final CobraStrikeForce_N240_320 game;

  public GameCanvas(CobraStrikeForce_N240_320 game)
  {
    this.game = game;
    this.scrolling = true;
    this.scrollIndex = 0;
    this.scrollOffset = 0;
    this.bossTicks = 0;

    this.mainMenuItems = new String[] { "Start Game", "Instructions", "Sound On", 
      "Top Score", 
      "Global Scorecard", 
      "About Kestrelsoft", 
      "Exit" };

    this.pauseMenuItems = new String[] { "Continue", "New Game", 
      "Main Menu", 
      "Exit" };

    // Every slot starts as an empty string, so no row is null before the text is fed in.
    this.scrollBuffer = new String[] { "", "", "", "", "", "" };
    setFullScreenMode(true);
  }

  public final void paint(Graphics g)
  {
    // Mode 1 advances menuTick and wraps it after 500. That counter drives the scrolling text.
    if (this.game.mode == 1) {
      if (this.game.menuTick > 500) {
        this.game.menuTick = 0;
      }
      else this.game.menuTick += 1;

      // Resets the clip to the whole screen before any menu screen is drawn.
      g.setClip(0, 0, this.game.screenWidth, this.game.screenHeight);
      switch (this.game.screen) {
      // Loading screen. The bar grows 5px per tick, so after 20 ticks it is 100px wide and fills
      // the 101px frame from x 75 to 176. The following paint then switches to the intro screen.
      case -2:
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, this.game.screenWidth, this.game.screenHeight);
        g.drawImage(this.game.loadingImage, this.game.screenWidth / 2, this.game.screenHeight / 2, 3);
        g.setColor(0, 0, 0);
        g.drawRect(75, 250, 101, 9);
        g.setColor(255, 0, 0);
        g.fillRect(76, 251, 5 * this.game.loadingTicks, 8);

        if (this.game.loadingTicks < 20) {
          this.game.loadingTicks += 1;
          return;
        }
        this.game.screen = -1;
        this.game.loadingTicks = 0;

        // When sound is on and firstLoad is set, firstLoad is cleared and paint returns early
        // before the intro screen is shown.
        if ((this.game.sound == 1) && (this.game.firstLoad == 1)) {
          this.game.firstLoad = 0;
          return;
        }
        break;
      // The intro image stays up until a select key sets screen 0.
      case -1:
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, this.game.screenWidth, this.game.screenHeight);
        g.drawImage(this.game.introImage, this.game.screenWidth / 2, this.game.screenHeight / 2, 3);
        return;
      case 0:
        drawMenu(g, this.mainMenuItems);
        return;
      case 11:
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, this.game.screenWidth, this.game.screenHeight);
        g.drawImage(this.game.menuBackground, 0, 0, 20);
        drawPagedList(g, this.textLines, "Instructions", 140, 9);
        return;
      case 13:
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, this.game.screenWidth, this.game.screenHeight);
        g.drawImage(this.game.menuBackground, 0, 0, 20);

        g.setColor(52326);
        g.drawRect(50, 100, 150, 150);

        // Scores are drawn with anchor TOP|RIGHT at x 180 and ranks with TOP|LEFT at x 75. Rows
        // are 17px apart from y 140, so rank 3 sits at y 174.
        for (int i = 0; i < this.game.highScores.length; i++) {
          g.drawString(String.valueOf(this.game.highScores[i]), 180, 140 + i * 17, 24);
        }
        for (int i = 0; i < this.game.highScores.length; i++) {
          g.drawString(String.valueOf(i + 1), 75, 140 + i * 17, 20);
        }
        TextRenderer.drawText(g, "TOP5", 75, 110, 20, 0, TextRenderer.selectedColor);
        TextRenderer.drawText(g, "Score", 180, 110, 20, 0, TextRenderer.selectedColor);
        return;
      // Global scorecard. Star hands the display to gameState2 and pound returns to the main menu.
      case 14:
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, this.game.screenWidth, this.game.screenHeight);
        g.drawImage(this.game.menuBackground, 0, 0, 20);

        drawPagedList(g, this.textLines, "Global Scorecard", 140, 9);

        TextRenderer.drawText(g, "Back(#)", this.game.screenWidth - 50, this.game.screenHeight - 40, 20);
        TextRenderer.drawText(g, "Continue(*)", 70, this.game.screenHeight - 40, 20);
        return;
      case 15:
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, this.game.screenWidth, this.game.screenHeight);
        g.drawImage(this.game.menuBackground, 0, 0, 20);
        drawPagedList(g, this.textLines, "About Kestrelsoft", 140, 9);
        return;
      // Story screen shown before play. A select key here calls resetGame and enters mode 2.
      case 20:
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, this.game.screenWidth, this.game.screenHeight);
        drawScrollingText(g, this.textLines, 140, 12);
        return;
      // Score submission prompt. Star records a positive result and shows resultScreen, and pound
      // records a negative one and returns to the menu.
      case 29:
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, this.game.screenWidth, this.game.screenHeight);
        drawPagedList(g, this.textLines, "", 140, 8);
        TextRenderer.drawText(g, "No(#)", this.game.screenWidth - 20, this.game.screenHeight - 20, 20);
        TextRenderer.drawText(g, "Yes(*)", 25, this.game.screenHeight - 20, 20);
        return;
      case 99:
        drawMenu(g, this.pauseMenuItems);
        break;
      default:
        break;
      }
      return;
    }
    if (this.game.mode == 2) {
      // Writes the player velocity to standard output on every play frame.
      System.out.println(new StringBuffer("player.spx=").append(this.game.player.dx).toString());
      System.out.println(new StringBuffer("player.spy=").append(this.game.player.dy).toString());

      // While paused by the pound key, only the pause banner is drawn and nothing moves. When
      // musicPaused is set, the music is stopped again on every such frame.
      if (this.game.pausedByKey) {
        if ((this.game.musicPaused) && 
          (this.game.sound == 1)) {
          try {
            this.game.music.stop();
          }
          catch (MediaException e) {
            e.printStackTrace();
          }
        }

        g.setColor(0, 0, 0);
        g.fillRect(5, this.game.screenHeight / 2 - 20, this.game.screenWidth - 10, 20);

        g.setColor(255, 255, 255);
        g.drawString("- PAUSE -", this.game.screenWidth / 2, this.game.screenHeight / 2 - 18, 17);

        return;
      }

      // frameTick drives the every-fifth-frame boss contact check and the alternating flash once
      // the boss is dead.
      this.game.frameTick += 1;

      g.setClip(0, 0, this.game.screenWidth, this.game.screenHeight);

      // After 2000 unpaused frames with no boss present, the boss sequence is started by setting
      // bossRequest and pausing.
      if (this.bossTicks > 2000) {
        this.bossTicks = 0;
        this.game.frameTick = 0;

        if (this.game.boss == null) {
          this.game.bossRequest = 1;
          CobraStrikeForce_N240_320.setPaused(this.game, true);
        }
      }
      // bossTicks advances only on frames where isPaused reports false.
      if (!CobraStrikeForce_N240_320.isPaused(this.game)) {
        this.bossTicks += 1;
      }

      // Drawing order sets the layering: sky and scenery first, then trees, obstacles, towers,
      // relics, enemies and drifters, then the boss, death flash, boss bar, player and the HUD on
      // top.
      drawBackground(g);
      this.game.drawTrees(g);
      this.game.drawObstacles(g);
      this.game.drawTowers(g);
      this.game.drawRelics(g);
      this.game.drawEnemies(g);
      this.game.drawDrifters(g);

      if (this.game.boss != null) {
        // A timer of -7 marks a finished boss. Once it is dropped, a later pass of bossTicks over
        // 2000 can request another.
        if (this.game.boss.timer == -7) {
          this.game.boss = null;
        } else {
          Turret boss = this.game.boss;

          // contact with the boss is checked every fifth frame
          if ((boss.game.frameTick % 5 == 0) && (boss.game.player.status > 0) && 
            (boss.hitTest(g, boss.game.player.x + 3, boss.game.player.y + 3))) {
            boss.timer = -1;
            if (!boss.game.player.invincible) {
              boss.game.player.health -= 20;
              boss.game.player.hurt = true;
            }
          }

          // For each kind, hitFlash skips one draw and is then cleared, so a hit shows as a
          // one-frame flicker. move and attack still run on that frame.
          if ((boss.hp > 0) && (boss.kind == 3)) {
            if (!boss.hitFlash) {
              g.drawImage(boss.game.shadowImage, boss.x - 10, boss.y + 20, 3);
              g.drawImage(boss.game.shadowImage, boss.x, boss.y + 20, 3);
              g.drawImage(boss.game.shadowImage, boss.x + 10, boss.y + 20, 3);
              g.drawImage(boss.game.boss3Image, boss.x, boss.y, 3);
            } else {
              boss.hitFlash = false;
            }
            boss.move();
            boss.attack();
          }

          if ((boss.hp > 0) && (boss.kind == 1)) {
            if (!boss.hitFlash) {
              g.drawImage(boss.game.shadowImage, boss.x, boss.y + 17, 3);
              g.drawImage(boss.game.boss1Image, boss.x, boss.y, 3);
            } else {
              boss.hitFlash = false;
            }
            boss.move();
            boss.attack();
          }

          if ((boss.hp > 0) && (boss.kind == 2)) {
            if (!boss.hitFlash) {
              // Kind 2 is drawn 215px to the right of its x and gets no shadow.
              g.drawImage(boss.game.boss2Image, boss.x + 215, boss.y, 3);
            } else {
              boss.hitFlash = false;
            }
            boss.move();
            boss.attack();
          }
        }
      }

      // After the boss dies, the screen alternates red and white each frame. The flash covers the
      // scenery and boss but lies under the boss bar, player and HUD.
      if (this.game.bossDead) {
        if (this.game.frameTick % 2 == 0) {
          g.setColor(255, 0, 0);
          g.fillRect(0, 0, this.game.screenWidth, this.game.screenHeight);
        }
        else {
          g.setColor(255, 255, 255);
          g.fillRect(0, 0, this.game.screenWidth, this.game.screenHeight);
        }
      }

      this.game.drawBossBar(g);

      // A positive status means alive. Negative values step through the explosion.
      GameState player = this.game.player;
      if (player.status > 0) {
        if (player.invincible) {
          // blink while invincible after a respawn
          player.status += 1;
          if (player.status >= 40) {
            player.invincible = false;
            player.status = 1;
          }
          // While invincible, frames where frame % 3 is 0 are skipped, which makes the player
          // blink. status counts up from 1 to 40, which takes 39 frames, and then invincibility
          // ends.
          if (player.frame % 3 != 0) {
            g.drawImage(player.game.sparkImage, player.x + 10, player.y + 4, 20);
            // Math.abs keeps the index at 0 or 1 even if frame goes negative.
            g.drawImage(player.game.playerFrames[Math.abs(player.frame % 2)], player.x, player.y, 3);
          }
        } else if (!player.hurt) {
          if ((player.running) && (player.frame % 2 == 0)) {
            g.drawImage(player.game.sparkImage, player.x + 10, player.y + 4, 20);
          }
          g.drawImage(player.game.playerFrames[Math.abs(player.frame % 2)], player.x, player.y, 3);
          // The ground shadow appears only when the player is low. With a 320px screen, that means
          // y above 256.
          if (player.y + 4 > player.game.screenHeight - 60) {
            g.drawImage(player.game.shadowImage, player.x, player.game.screenHeight - 20, 3);
          }
        } else {
          // A hurt frame draws nothing and clears the flag, giving one blank frame per hit.
          player.hurt = false;
        }

        // Running out of health switches status to -1. This starts the explosion frames on the next
        // paint.
        if (player.health <= 0) {
          player.status = -1;
        }
        player.frame += 1;

        // Movement is applied after drawing, so the next frame shows the new position. A step that
        // leaves the bounds is undone. For example, with a height of 320 and y at 272, a step of 5
        // gives 277, which is above 275, so y returns to 272.
        player.x += player.dx;
        player.y += player.dy;
        if ((player.x > player.game.screenWidth) || (player.x < 0)) {
          player.x -= player.dx;
        }
        if ((player.y > player.game.screenHeight - 45) || (player.y < 30)) {
          player.y -= player.dy;
        }
      } else {
        // negative status counts through the explosion frames
        g.drawImage(player.game.blastFrames[-player.status - 1], player.x, player.y - 15, 3);
        player.status -= 1;
        if (player.status == -7) {
          player.lives -= 1;
          // On respawn the player goes back to (40,120) with full health (500) and invincibility.
          // With no lives left, the game switches to mode 3.
          if (player.lives > 0) {
            player.x = 40;
            player.y = 120;
            player.health = 500;
            player.frame = 0;
            player.status = 1;
            player.invincible = true;
          } else {
            // Mode 3 makes the next paint draw the game over screen.
            player.game.mode = 3;
          }
        }
      }

      // Clears the 20px top strip that holds the score, health bar and ammo counts.
      g.fillRect(0, 0, this.game.screenWidth, 20);

      g.drawImage(this.game.scoreImage, 0, 0, 20);
      TextRenderer.drawText(g, "Score:", 32, 5, 20);
      TextRenderer.drawText(g, String.valueOf(this.game.score), 60, 5, 20);
      g.setColor(0, 0, 0);
      g.drawRect(12, 12, 51, 4);
      g.setColor(255, 0, 0);
      // The health bar is 500/10 = 50px at most, matching the 51px frame.
      g.fillRect(13, 13, this.game.player.health / 10, 3);

      // Ammo icons are centred at x 80, 110 and 140, with each count drawn below its icon at y 11.
      g.drawImage(this.game.bombImage, 80, 3, 17);
      TextRenderer.drawText(g, String.valueOf(this.game.player.bombs), 80, 11, 20);
      g.drawImage(this.game.missile1Image, 110, 3, 17);
      TextRenderer.drawText(g, String.valueOf(this.game.player.missiles), 110, 11, 20);
      g.drawImage(this.game.rocketImage, 140, 3, 17);
      TextRenderer.drawText(g, String.valueOf(this.game.player.rockets), 140, 11, 20);

      // While sound is on and the music is not paused, start is called on every play frame.
      if ((this.game.sound == 1) && (!this.game.musicPaused)) {
        try {
          this.game.music.start();
        }
        catch (MediaException e) {
          e.printStackTrace();
        }
      }
    }
    else if (this.game.mode == 3) {
      g.fillRect(0, 0, this.game.screenWidth, this.game.screenHeight);
      g.drawImage(this.game.gameOverImage, this.game.screenWidth / 2, this.game.screenHeight / 2 - 5, 3);
      resetGame();
    } else if (this.game.mode == 4) {
      drawScoreTable(g);
    }
  }

  /**
   * Each mode reads its own keys. Negative codes are grouped with the matching number keys, and
   * every change takes effect at the next paint.
   */
  public final void keyPressed(int keyCode)
  {
    if (this.game.mode == 1) {
      switch (keyCode) {
      case -7:
      // Back. Screens 11, 13, 14, 15 and 99 all return to the main menu here.
      case KEY_POUND:
        // Back is ignored when screen is -20. From screen 29 it also records the result and
        // clears the kill counts.
        if (this.game.screen != -20) {
          if (this.game.screen == 29) {
            this.game.screen = 0;
            this.game.showResult(false);
            this.game.resultScreen.reset();
          } else {
            this.game.screen = 0;
          }
        }
        break;
      case -6:
      case -5:
      case KEY_STAR:
      case KEY_NUM5:
        // A select always resets page to 1, so a newly opened paged screen starts on its first
        // page.
        this.game.page = 1;
        switch (this.game.screen) {
        case -1:
          this.game.screen = 0;
          break;
        case 0:
          // selectedItem follows the order of mainMenuItems.
          switch (this.game.selectedItem) {
          case 0:
            this.textLines = new String[] { "Fly your Cobra Helicopter,", 
              "attack all targets! Guide", 
              "your chopper through enemy", 
              "territory. Collect missiles,", 
              "weapons and powerups and", 
              "attack enemy tanks, trucks,", 
              "troops, fighter planes and", 
              "ground troops.", 
              "Leave no survivors!" };

            // Start Game clears the score and shows the story screen. Play begins when a select
            // key is pressed there.
            this.game.score = 0;
            this.game.screen = 20;
            break;
          case 1:
            this.textLines = new String[] { "The Cobra shoots on", 
              "auto-mode. Refill your", 
              "arsenal by collecting", 
              "missiles, weapons and", 
              "powerups.", 
              "User key LEFT/4 and", 
              "key RIGHT/6", "to navigate" };

            this.game.screen = 11;
            break;
          case 2:
            // Flips between 1 and 0 and relabels row 2 to match. Any other sound value is left
            // unchanged.
            if (this.game.sound == 1) {
              this.mainMenuItems[2] = "Sound Off";
              this.game.sound = 0;
            } else if (this.game.sound == 0) {
              this.mainMenuItems[2] = "Sound On";
              this.game.sound = 1;
            }
            break;
          case 3:
            this.game.screen = 13;
            break;
          case 4:
            this.textLines = new String[] { "", "Retrieval of Global ", 
              "Scorecard depends on", 
              "carrier network and", 
              "handset compatibility" };

            this.game.screen = 14;
            break;
          case 5:
            this.textLines = new String[] { "Did you know that Fugu", 
              "is a fatal delicacy?", 
              "Now experience the", 
              "same heart pounding but", 
              "yet deliciously prepared", 
              "menu of games @", "www.kestrelsoft.example.", 
              "What r u waiting for?", "Get Hooked!" };

            this.game.screen = 15;
            break;
          case 6:
            this.game.exitGame();
            break;
          }
          break;
        case 11:
        case 13:
        case 15:
          this.game.screen = 0;
          break;
        case 14:
          // The display moves to gameState2 while this canvas stays on screen 14.
          this.game.display.setCurrent(this.game.gameState2);
          this.game.gameState2.start();
          break;
        case 20:
          // resetGame runs first, so play starts from fresh state. The music is then started or
          // stopped to match the sound setting.
          resetGame();
          this.game.mode = 2;
          if (this.game.sound == 1)
            try {
              this.game.music.start();
            }
            catch (Exception e) {
              e.printStackTrace();
            }
          else
            try {
              this.game.music.stop();
            }
            catch (MediaException e) {
              e.printStackTrace();
            }
          break;
        case 29:
          this.game.showResult(true);
          this.game.display.setCurrent(this.game.resultScreen);
          break;
        case 99:
          switch (this.game.selectedItem) {
          case 0:
            // Continue returns to play. It reloads the play font, because opening the pause menu
            // switched to the white help font.
            this.game.mode = 2;
            if (this.game.sound == 1)
              try {
                this.game.music.start();
              } catch (Exception e) {
                e.printStackTrace();
              }
            TextRenderer.fontImage = ImageLoader.loadImage("/text/txt.png");
            break;
          case 1:
            // newGame makes the next resetGame, run from the story screen's select, clear the
            // score.
            this.game.newGame = true;
            this.game.screen = 20;
            break;
          case 2:
            this.game.selectedItem = 0;
            this.game.screen = 0;
            break;
          case 3:
            this.game.exitGame();
            break;
          }
          break;
        }
        break;
      case -2:
      case KEY_NUM8:
        // Down raises the page for paged screens and moves the menu highlight, wrapping from the
        // last row to 0. With seven main items, row 6 goes to 0.
        this.game.page += 1;
        switch (this.game.screen) {
        case 0:
          this.game.selectedItem = (this.game.selectedItem >= this.mainMenuItems.length - 1 ? 0 : this.game.selectedItem + 1);
          break;
        case 99:
          this.game.selectedItem = (this.game.selectedItem >= this.pauseMenuItems.length - 1 ? 0 : this.game.selectedItem + 1);
          break;
        }
        break;
      case -1:
      case 1:
      case KEY_NUM2:
        this.game.page -= 1;
        switch (this.game.screen) {
        case 0:
          // Up wraps from row 0 to the last row: 0 + (7 - 1) gives 6 for the main menu.
          this.game.selectedItem = (this.game.selectedItem <= 0 ? this.game.selectedItem + (this.mainMenuItems.length - 1) : this.game.selectedItem - 1);
          break;
        case 99:
          this.game.selectedItem = (this.game.selectedItem <= 0 ? this.game.selectedItem + (this.pauseMenuItems.length - 1) : this.game.selectedItem - 1);
          break;
        }
        break;
      }
    }
    else if (this.game.mode == 2) {
      switch (keyCode) {
      case -7:
      case KEY_POUND:
        // Pound toggles both flags together, so pausing also pauses the music and unpausing lets
        // paint restart it.
        this.game.pausedByKey = (!this.game.pausedByKey);
        this.game.musicPaused = (!this.game.musicPaused);
        break;
      case -6:
      case KEY_STAR:
        // Star opens the pause menu only when the game is not already paused by key. It stops the
        // music and switches to the white help font.
        if (!this.game.pausedByKey) {
          this.game.screen = 99;
          this.game.mode = 1;
          try {
            this.game.music.stop();
          } catch (Exception e) {
            e.printStackTrace();
          }
          try {
            TextRenderer.fontImage = Image.createImage("/text/whiteHelp.png");
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
        break;
      case -4:
      case KEY_NUM6:
        // Velocity is 5px per frame on each axis. paint adds it to the position, and keyReleased
        // zeroes it.
        this.game.player.dx = 5;
        break;
      case -3:
      case KEY_NUM4:
        this.game.player.dx = -5;
        break;
      case -2:
      case KEY_NUM8:
        this.game.player.dy = 5;
        break;
      case -1:
      case 1:
      case KEY_NUM2:
        this.game.player.dy = -5;
        break;
      }
    }
    else if (this.game.mode == 3)
    {
      switch (keyCode) {
      case -5:
      case KEY_NUM5:
        // From game over, select opens the score table with page 1.
        this.game.page = 1;
        this.game.mode = 4;
        break;
      }
    } else if (this.game.mode == 4)
      switch (keyCode) {
      case -5:
      case KEY_NUM5:
        // From the score table, select loads the submission text and opens screen 29 in menu mode
        // with the white help font.
        this.textLines = new String[] { "Submit your score to", 
          "compete with gamers all", 
          "around the globe. (This", 
          "feature will depend on", 
          "carrier networks and", 
          "handset compatibility)" };

        this.game.mode = 1;
        try {
          TextRenderer.fontImage = Image.createImage("/text/whiteHelp.png");
        } catch (IOException e) {
          e.printStackTrace();
        }
        this.game.screen = 29;
        break;
      case -2:
      case KEY_NUM8:
        this.game.page += 1;
        break;
      case -1:
      case 1:
      case KEY_NUM2:
        this.game.page -= 1;
        break;
      }
  }

  /**
   * Releasing a horizontal key zeroes dx and releasing a vertical key zeroes dy, so each axis
   * stops on its own.
   */
  public final void keyReleased(int keyCode)
  {
    if (this.game.mode == 2)
      switch (keyCode) {
      case -4:
      case -3:
      case KEY_NUM4:
      case KEY_NUM6:
        this.game.player.dx = 0;
        break;
      case -2:
      case -1:
      case 1:
      case KEY_NUM2:
      case KEY_NUM8:
        this.game.player.dy = 0;
        break;
      }
  }

  /**
   * Rows are 18px apart starting at screenHeight / 6 + 72. The selected row is drawn 2px higher in
   * the selected colour, with buttonOver near the right edge. With a height of 320, row 0 is at
   * 125, or 123 when selected.
   */
  private void drawMenu(Graphics g, String[] menuItems)
  {
    g.setColor(0, 0, 0);
    g.fillRect(0, 0, this.game.screenWidth, this.game.screenHeight);
    g.drawImage(this.game.menuBackground, 0, 0, 20);
    for (int i = 0; i < menuItems.length; i++) {
      if (i == this.game.selectedItem) {
        TextRenderer.drawText(g, menuItems[i], this.game.screenWidth / 2, this.game.screenHeight / 6 + 70 + i * 18, 20, 0, TextRenderer.selectedColor);

        g.drawImage(this.game.buttonOver, this.game.screenWidth - 26, this.game.screenHeight / 6 + 72 + i * 18, 3);
      }
      else {
        TextRenderer.drawText(g, menuItems[i], this.game.screenWidth / 2, this.game.screenHeight / 6 + 72 + i * 18, 20, 0, TextRenderer.normalColor);
      }
    }
  }

  /**
   * Between shifts, each row rises 1px per tick because y is 140 - menuTick % 12 + j * 12. At tick
   * 11, row 0 is at 129. At the next multiple of 12, the rows shift one slot and return to 140,
   * which gives a smooth scroll.
   */
  private void drawScrollingText(Graphics g, String[] text, int x, int y)
  {
    // every 12 ticks shift the visible lines up and feed in the next one
    if (this.game.menuTick % 12 == 0) {
      for (int i = 0; i < this.scrollBuffer.length - 1; i++) {
        this.scrollBuffer[i] = this.scrollBuffer[(i + 1)];
      }
      if (this.scrollIndex < text.length)
        this.scrollBuffer[(this.scrollBuffer.length - 1)] = text[this.scrollIndex];
      else {
        this.scrollBuffer[(this.scrollBuffer.length - 1)] = "";
      }
      this.scrollIndex += 1;

      if (this.scrollIndex == text.length + 3) {
        this.scrollIndex = 0;
      }
    }
    for (int j = 0; j < this.scrollBuffer.length; j++)
      TextRenderer.drawText(g, this.scrollBuffer[j], this.game.screenWidth / 2, 140 - this.game.menuTick % 12 + j * 12, 20);
  }

  private void drawBackground(Graphics g)
  {
    g.fillRect(0, 0, this.game.screenWidth, this.game.screenHeight);

    // The sky only darkens or brightens during the second half of each 1800-tick cycle, on even
    // ticks. skyShade bounces between 0 and 450, and skyStep (+1 or -1) is the direction.
    if ((this.game.menuTick % 2 == 0) && 
      (this.game.menuTick % 1800 > 900)) {
      this.game.skyShade += this.game.skyStep;

      if (this.game.skyShade >= 450) {
        this.game.skyStep = -1;
      } else if (this.game.skyShade <= 0) {
        this.game.skyStep = 1;
      }

    }

    // sky gradient, one line per row
    for (int i = 0; i < 300; i++) {
      // At a shade of 0, row 0 is (100, 170, 225). A row where any channel falls outside 1 to 254
      // keeps the previous colour. For example, at row 200 r would be 300, so the colour of the
      // last in-range row is reused.
      int r = i + 100 - this.game.skyShade / 6;
      int gr = 170 + i / 3 - this.game.skyShade / 3;
      int b = 225 + i / 5 - this.game.skyShade / 2;

      if ((r > 0) && (r < 255) && (gr > 0) && (gr < 255) && (b > 0) && (b < 255))
      {
        g.setColor(r, gr, b);
      }
      // Rows 0 to 299 are drawn whatever the screen height is.
      g.drawLine(0, i, this.game.screenWidth, i);
    }

    // The scenery is a 560px strip drawn at offset % 560, with a second copy 560px further right,
    // so it tiles as the offset goes negative. Java's % keeps the sign, so at an offset of -300
    // the copies start at -300 and 260, and the second one is drawn only if 260 is less than the
    // screen width.
    if (this.scrollOffset % 560 < this.game.screenWidth) {
      g.drawImage(this.game.foreground1, 79 + this.scrollOffset % 560, 220, 20);
      g.drawImage(this.game.foreground1a, this.scrollOffset % 560, 264, 20);
      g.drawImage(this.game.foreground1b, 282 + this.scrollOffset % 560, 264, 20);
      g.drawImage(this.game.foreground2, 361 + this.scrollOffset % 560, 264, 20);
    }

    if (560 + this.scrollOffset % 560 < this.game.screenWidth) {
      g.drawImage(this.game.foreground1, 639 + this.scrollOffset % 560, 220, 20);
      g.drawImage(this.game.foreground1a, 560 + this.scrollOffset % 560, 264, 20);
      g.drawImage(this.game.foreground1b, 842 + this.scrollOffset % 560, 264, 20);
      g.drawImage(this.game.foreground2, 921 + this.scrollOffset % 560, 264, 20);
    }

    // The ground moves at twice the scenery speed and tiles every 240px, anchored BOTTOM|LEFT just
    // above the bottom edge.
    if (2 * this.scrollOffset % 240 < this.game.screenWidth) {
      g.drawImage(this.game.groundImage, 2 * this.scrollOffset % 240, this.game.screenHeight - 4, 36);
    }

    if (240 + 2 * this.scrollOffset % 240 < this.game.screenWidth) {
      g.drawImage(this.game.groundImage, 240 + 2 * this.scrollOffset % 240, this.game.screenHeight - 4, 36);
    }

    if (this.scrolling) {
      this.scrollOffset -= 1;
    }

    if (this.scrollOffset == -216000) {
      this.scrollOffset = 0;
    }
  }

  private void drawPagedList(Graphics g, String[] text, String heading, int x, int numItemsPerPage)
  {
    // The heading is centred at y 120. Body lines follow 13px apart from y 140.
    TextRenderer.drawText(g, heading, this.game.screenWidth / 2, 120, 20, 0, TextRenderer.selectedColor);

    // Page count rounds up. For example, 9 lines at 8 per page gives 2 pages. An empty array gives
    // 0 pages, which then clamps page to 0.
    if (text.length % numItemsPerPage == 0)
      this.game.pageCount = (text.length / numItemsPerPage);
    else {
      this.game.pageCount = (text.length / numItemsPerPage + 1);
    }
    // page is clamped into 1..pageCount on every draw. The up and down key handlers can
    // therefore change it freely.
    if (this.game.page < 1) {
      this.game.page = 1;
    }
    if (this.game.page > this.game.pageCount) {
      this.game.page = this.game.pageCount;
    }
    // Draws the current page of the text. With 9 lines per page, page 2 covers indices 9 to 17.
    // Each line's row is its position within that page.
    for (int i = this.game.page * numItemsPerPage - numItemsPerPage; i < this.game.page * numItemsPerPage; i++) {
      // The row is i minus the page's first index. Page 2 at 9 lines per page draws index 9 at y
      // 140 and index 10 at y 153.
      TextRenderer.drawText(g, text[i], this.game.screenWidth / 2, 140 + (i - this.game.page * numItemsPerPage + numItemsPerPage) * 13, 20);

      // past the last line: push the index beyond the page to stop
      if (i == text.length - 1) {
        // Setting i past every page end stops the loop after the last line, so a short final page
        // never reads past the array. This only works while numItemsPerPage * page stays at
        // or below 100.
        i = 100;
      }
    }
  }

  private void drawScoreTable(Graphics g)
  {
    g.setColor(0, 0, 0);
    g.fillRect(0, 0, this.game.screenWidth, this.game.screenHeight);
    // One row per enemy image, 30px apart from y 60, with the kill count at x 170. Each count is
    // also written to standard output.
    for (int i = 0; i < this.game.enemyImages.length; i++) {
      g.drawImage(this.game.enemyImages[i], 80, 60 + i * 30, 3);
      TextRenderer.drawText(g, String.valueOf(this.game.killCounts[i]), 170, 60 + i * 30, 20);

      System.out.println(new StringBuffer("hitDetail=").append(this.game.killCounts[i]).toString());
    }
    // Point labels are fixed text at y 60, 90, 120, 150 and 180, lining up with the first five
    // icon rows.
    TextRenderer.drawText(g, "5  X", 140, 60, 20);
    TextRenderer.drawText(g, "4  X", 140, 90, 20);
    TextRenderer.drawText(g, "2  X", 140, 120, 20);
    TextRenderer.drawText(g, "3  X", 140, 150, 20);
    TextRenderer.drawText(g, "1  X", 140, 180, 20);
    TextRenderer.drawText(g, "points", 125, 50, 20);
    TextRenderer.drawText(g, "hits", 175, 50, 20);

    g.setColor(255, 0, 0);
    g.drawRect(40, 195, this.game.screenWidth - 20, 1);

    TextRenderer.drawText(g, "total", 80, 210, 20);
    // The total is game.score, which resetGame keeps unless newGame is set.
    TextRenderer.drawText(g, String.valueOf(this.game.score), 170, 210, 20);
  }

  private void resetGame()
  {
    // Loads the play font, since menu screens may have switched to the white help font.
    TextRenderer.fontImage = ImageLoader.loadImage("/text/txt.png");
    if (this.game.newGame) {
      this.game.newGame = false;
      this.game.score = 0;
    }

    // Clears the tick counters, stage, boss state, pause and death flash, and turns scrolling back
    // on, so a new run starts without a boss or flash.
    this.game.menuTick = 0;
    this.game.frameTick = 0;
    this.game.stage = 0;
    this.game.canvas.scrolling = true;

    this.game.player.running = true;
    this.game.boss = null;
    this.game.bossType = 0;
    CobraStrikeForce_N240_320.setPaused(this.game, false);
    this.game.bossDead = false;

    for (int i = 0; i < this.game.trees.length; i++)
      if (this.game.trees[i] != null) {
        this.game.trees[i].active = true;
      }

    for (int i = 0; i < this.game.towers.length; i++)
      if (this.game.towers[i] != null) {
        this.game.towers[i].active = true;
      }

    for (int i = 0; i < this.game.relics.length; i++)
      if (this.game.relics[i] != null) {
        this.game.relics[i].moving = true;
      }

    // Player, drifters, enemies, obstacles, towers and relics get fresh objects or arrays with
    // every slot null, sized 4, 30, 25, 3 and 3. Trees keep their existing objects.
    this.game.player = new GameState(this.game);
    this.game.drifters = new Drifter[4];
    this.game.enemies = new Enemy[30];
    this.game.obstacles = new Obstacle[25];
    this.game.towers = new Building[3];
    this.game.relics = new Projectile[3];
    try
    {
      // The music is stopped here. Play paths restart it afterwards, either when the story
      // screen's select starts play with sound on or on each play frame.
      this.game.music.stop();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
