/*
 * Runs a side-scrolling shooter as a MIDlet. VSERV_BCI_orgApp_Start_000 sets defaults, loads the
 * images and a looping MIDI player, and fills the tree and tower pools. VSERV_BCI_orgApp_Start_001
 * parses saved scores, shows GameCanvas and starts a 40 ms timer that drives GameLoopTask. Each
 * draw method renders one pool and also moves its entities, tests collisions, applies damage,
 * awards score and frees slots, so calling one twice in a frame advances that pool twice. Shots in
 * the enemies pool damage obstacles, towers, the boss and the player, and a destroyed tower leaves
 * a relic in the matching slot. frameTick, paused, boss and bossDead are shared flags and clocks
 * that several methods read.
 */
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

/**
 * MIDlet that owns all game state, the loaded images and the fixed-size entity pools. In every
 * pool a null slot is free. A negative kind counts through explosion frames, and -7 marks the
 * slot to be cleared on the next draw pass.
 */
public class CobraStrikeForce_N240_320 extends MIDlet {
    boolean newGame;
    /**
     * Read by drawObstacles, which freezes obstacles while it is set, and by drawRelics, which
     * stops relic motion while it is set. Code outside this class reaches it through isPaused and
     * setPaused.
     */
    private boolean paused;
    /**
     * Non-null only during a boss fight. spawnBoss creates it and drawEnemies drops it when its hp
     * reaches zero, so every use first checks for null.
     */
    Turret boss;
    /**
     * Raised by one before each boss is built, so the first Turret receives 1 and the second 2.
     */
    int bossType;
    /**
     * spawnBoss acts only when this equals 1 and sets it back to 0, so one request yields at most
     * one boss.
     */
    int bossRequest;
    /**
     * Runs the 40 ms loop task and, from drawEnemies, a one-shot BossResetTask. java.util.Timer
     * runs both on its own background thread, not the UI thread.
     */
    private Timer timer;
    private GameLoopTask loopTask;
    Display display;
    GameCanvas canvas;
    GameState2 gameState2;
    ResultScreen resultScreen;
    /**
     * Three slots that line up with towers: a tower destroyed in slot j leaves its relic in
     * relics[j].
     */
    Projectile[] relics;
    int score;
    /**
     * One counter per obstacle kind, indexed by kind - 1. drawObstacles raises it when an obstacle
     * of kind 1 to 5 runs out of hp.
     */
    int[] killCounts;
    boolean musicPaused;
    boolean pausedByKey;
    boolean bossDead;
    /**
     * Five names that default to single letters. They are paired by index with highScores and
     * overwritten from the saved record at startup.
     */
    String[] highScoreNames;
    int[] highScores;
    String storedName;
    String storedLevel;
    String storedCountry;
    int selectedItem;
    int pageCount;
    public int mode;
    public int screen;
    public int menuTick;
    /**
     * Set to 240 by 320 in VSERV_BCI_orgApp_Start_000. The draw methods also use the literal 240
     * next to this field, for example in tree positions.
     */
    int screenWidth;
    int screenHeight;
    int skyStep;
    int skyShade;
    int page;
    int loadingTicks;
    /**
     * Used here as a frame clock for firing, animation and smoke timing through modulo tests. No
     * method in this class advances it.
     */
    int frameTick;
    int stage;
    GameState player;
    Drifter[] drifters;
    /**
     * Holds the player's weapons (kinds 1 to 4) and the shots fired at the player (kinds 5 to 9);
     * drawEnemies tells the two groups apart by kind.
     */
    Enemy[] enemies;
    Obstacle[] obstacles;
    Wheel[] trees;
    Random random;
    /**
     * Looping MIDI player prepared at startup. No method here starts it.
     */
    Player music;
    byte sound;
    byte firstLoad;
    Image loadingImage;
    Image introImage;
    Image menuBackground;
    Image buttonOver;
    Image[] playerFrames;
    Image foreground1;
    Image groundImage;
    /**
     * Eight explosion frames, indexed by -kind - 1 from a negative kind.
     */
    Image[] blastFrames;
    Image foreground1a;
    Image foreground1b;
    Image foreground2;
    Image[] enemyImages;
    Image bombsPickup;
    Image missilesPickup;
    Image rocketsPickup;
    Image ammoImage;
    Image bombImage;
    Image missile1Image;
    Image rocketImage;
    Image sparkImage;
    Image bulletImage;
    Image missile2Image;
    Image missile45Image;
    Image[] topImages;
    Image scoreImage;
    Image treeImage;
    Image gameOverImage;
    Image boss1Image;
    Image boss2Image;
    Image boss3Image;
    Image tower1Image;
    Image tower2Image;
    Image tower3Image;
    Image tower4Image;
    /**
     * Three tower slots. drawEnemies nulls a slot when its tower falls, and refillTowers rebuilds
     * the empty slots.
     */
    Building[] towers;
    Image towerMan1Image;
    Image towerMan2Image;
    Image towerMan4Image;
    /**
     * Five cannon frames. Kind 2 obstacles show each one for 20 passes.
     */
    Image[] cannonFrames;
    Image relicImage;
    Image[] smokeFrames;
    Image shadowImage;
    Image bullet1Image;
    Image missileR45Image;

    /**
     * Second stage of startup. It reads the saved high scores, name and country, shows the canvas,
     * then starts the game loop.
     */
    public void VSERV_BCI_orgApp_Start_001() {
        // Fills ResultScreen.recordData, which the parse below reads. With null or empty data the
        // names stay the default letters and the scores stay zero.
        ResultScreen.loadRecords();

        // Stored record layout: name@score/name*score~name^score(name)score!name#score%text&text$text+
        if(ResultScreen.recordData != null && !ResultScreen.recordData.equals("")) {
            // Each indexOf finds the first occurrence of its separator, so a stored name that
            // contains a separator character shifts every later field. Example: data starting
            // "AAA@120/BBB*90~" gives highScoreNames[0] "AAA", highScores[0] 120, then "BBB" and
            // 90.
            try {
                this.highScoreNames[0] = ResultScreen.recordData.substring(0, ResultScreen.recordData.indexOf('@'));
                this.highScores[0] = Integer.parseInt(ResultScreen.recordData.substring(ResultScreen.recordData.indexOf('@') + 1, ResultScreen.recordData.indexOf('/')));
                this.highScoreNames[1] = ResultScreen.recordData.substring(ResultScreen.recordData.indexOf('/') + 1, ResultScreen.recordData.indexOf('*'));
                this.highScores[1] = Integer.parseInt(ResultScreen.recordData.substring(ResultScreen.recordData.indexOf('*') + 1, ResultScreen.recordData.indexOf('~')));
                this.highScoreNames[2] = ResultScreen.recordData.substring(ResultScreen.recordData.indexOf('~') + 1, ResultScreen.recordData.indexOf('^'));
                this.highScores[2] = Integer.parseInt(ResultScreen.recordData.substring(ResultScreen.recordData.indexOf('^') + 1, ResultScreen.recordData.indexOf('(')));
                this.highScoreNames[3] = ResultScreen.recordData.substring(ResultScreen.recordData.indexOf('(') + 1, ResultScreen.recordData.indexOf(')'));
                this.highScores[3] = Integer.parseInt(ResultScreen.recordData.substring(ResultScreen.recordData.indexOf(')') + 1, ResultScreen.recordData.indexOf('!')));
                this.highScoreNames[4] = ResultScreen.recordData.substring(ResultScreen.recordData.indexOf('!') + 1, ResultScreen.recordData.indexOf('#'));
                this.highScores[4] = Integer.parseInt(ResultScreen.recordData.substring(ResultScreen.recordData.indexOf('#') + 1, ResultScreen.recordData.indexOf('%')));
                this.storedName = ResultScreen.recordData.substring(ResultScreen.recordData.indexOf('%') + 1, ResultScreen.recordData.indexOf('&'));
                this.storedLevel = ResultScreen.recordData.substring(ResultScreen.recordData.indexOf('&') + 1, ResultScreen.recordData.indexOf('$'));
                this.storedCountry = ResultScreen.recordData.substring(ResultScreen.recordData.indexOf('$') + 1, ResultScreen.recordData.indexOf('+'));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The task is created here but scheduled only at the end, after the display and canvas are
        // set up.
        this.loopTask = new GameLoopTask(this);

        try {
            // If getting the display or building the canvas throws, the catch prints the error and
            // the timer below is still started.
            this.display = Display.getDisplay(this);
            this.canvas = new GameCanvas(this);
            this.display.setCurrent(this.canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.timer = new Timer();
        // Starts with no delay and repeats every 40 ms, about 25 ticks a second. Timer.schedule
        // uses fixed delay, so a slow tick pushes the later ticks back.
        this.timer.schedule(this.loopTask, 0L, 40L);
    }

    public void pauseApp() {
    }

    /**
     * Empty, so the call from exitGame does no cleanup of its own.
     */
    public void destroyApp(boolean unconditional) {
    }

    /**
     * Replaces any earlier ResultScreen with one built from the win flag and the current score.
     * The score is also printed to standard output.
     */
    public final void showResult(boolean won) {
        this.resultScreen = new ResultScreen(won, this.score, this);
        System.out.println(new StringBuffer().append("score=").append(this.score).toString());
    }

    /**
     * Runs destroyApp first, then creates a new VSERV_BCI_CLASS_000 for this MIDlet and calls its
     * showAtEnd.
     */
    public final void exitGame() {
        this.destroyApp(true);
        (new VSERV_BCI_CLASS_000(this)).showAtEnd();
    }

    /**
     * Each box is given by its centre and its half-size on each axis, and touching edges count as
     * overlap. Example: centres 10 and 28 with half-widths 9 and 9 give |10 - 28| = 18 <= 18, so
     * the x test passes.
     */
    public static boolean rectsIntersect(int x1, int y1, int halfWidth1, int halfHeight1, int x2, int y2, int halfWidth2, int halfHeight2) {
        return Math.abs(x1 - x2) <= halfWidth1 + halfWidth2 && Math.abs(y1 - y2) <= halfHeight1 + halfHeight2;
    }

    /**
     * Takes the first free slot, and setting i to 900 ends the loop after one spawn. When all four
     * slots are taken, nothing is created.
     */
    public final void spawnDrifter() {
        for(int i = 0; i < this.drifters.length; ++i) {
            if(this.drifters[i] == null) {
                this.drifters[i] = new Drifter(this);
                i = 900;
            }
        }

    }

    /**
     * Drifter.kind doubles as state. Values 2 to 4 select the pickup. -1 to -6 are explosion
     * frames. -7 removes the drifter on the next pass.
     */
    public final void drawDrifters(Graphics g) {
        for(int i = 0; i < this.drifters.length; ++i) {
            if(this.drifters[i] != null) {
                if(this.drifters[i].kind == -7) {
                    this.drifters[i] = null;
                } else {
                    Drifter drifter = this.drifters[i];
                    if(drifter.kind < 0) {
                        // The blast is placed 20 px below the pickup, and drawBlast lifts it by
                        // 15, so its centre lands 5 px below the pickup's centre. Kinds -1 to -6
                        // show frames 0 to 5, and at -7 the slot is cleared on the next pass.
                        drifter.game.drawBlast(g, drifter.x, drifter.y + 20, drifter.kind);
                        --drifter.kind;
                    } else {
                        switch (drifter.kind) {
                            case 2:
                                // Anchor 3 is HCENTER | VCENTER, so x and y are the image centre.
                                // Any other positive kind draws nothing, but it still moves and
                                // can still be collected.
                                g.drawImage(drifter.game.bombsPickup, drifter.x, drifter.y, 3);
                                break;
                            case 3:
                                g.drawImage(drifter.game.missilesPickup, drifter.x, drifter.y, 3);
                                break;
                            case 4:
                                g.drawImage(drifter.game.rocketsPickup, drifter.x, drifter.y, 3);
                        }
                        // Pickups can only be collected while player.status is above zero.
                        if(drifter.game.player.status > 0) {
                            // Both boxes have half-size 9. The pickup's box sits 15 px below its
                            // centre, and the player's box 3 px right and down from player.x and
                            // player.y.
                            if(drifter.kind > 0 && rectsIntersect(drifter.x, drifter.y + 15, 9, 9, drifter.game.player.x + 3, drifter.game.player.y + 3, 9, 9)) {
                                switch (drifter.kind) {
                                    case 2:
                                        drifter.game.player.bombs += 50;
                                        break;
                                    case 3:
                                        drifter.game.player.missiles += 50;
                                        break;
                                    case 4:
                                        drifter.game.player.rockets += 200;
                                }
                                // -7 rather than -1, so a collected pickup disappears without a
                                // blast.
                                drifter.kind = -7;
                            }
                        }

                        // Moves one pixel left and two down each pass. Below screenHeight - 40
                        // (280 on the 320 px screen) it starts exploding at kind -1.
                        --drifter.x;
                        drifter.y += 2;
                        if(drifter.y > drifter.game.screenHeight - 40) {
                            drifter.kind = -1;
                        }
                    }
                }
            }
        }

    }

    public final void spawnEnemy(int x, int y, int type) {
        // Uses the same first-free-slot search as spawnDrifter. When all 100 slots are full, the
        // shot is dropped.
        for(int i = 0; i < this.enemies.length; ++i) {
            if(this.enemies[i] == null) {
                this.enemies[i] = new Enemy(this, x, y, type);
                i = 900;
            }
        }

    }

    public final void drawEnemies(Graphics g) {
        for(int i = 0; i < this.enemies.length; ++i) {
            if(this.enemies[i] != null) {
                if(this.enemies[i].kind == -7) {
                    this.enemies[i] = null;
                } else {
                    Enemy enemy = this.enemies[i];
                    if(enemy.kind < 0) {
                        // kind is stepped down before drawing, so a shot set to -1 first shows
                        // blast frame index 1. Once it reaches -7 the slot is cleared on the next
                        // pass, unless one of the resets below sends it back to -1.
                        --enemy.kind;
                        int blastX;
                        int blastY;
                        // While bossDead is set, every exploding shot draws six blasts around a
                        // random point. nextInt() can be negative, so blastX ranges from -149 to
                        // 149 and blastY from -179 to 179, and points past the left or top edge
                        // show only partly or not at all.
                        if(enemy.game.bossDead) {
                            blastX = enemy.game.random.nextInt() % 150;
                            blastY = enemy.game.random.nextInt() % 180;
                            enemy.game.drawBlast(g, blastX, blastY, enemy.kind);
                            enemy.game.drawBlast(g, blastX + 20, blastY, enemy.kind);
                            enemy.game.drawBlast(g, blastX + 20, blastY + 50, enemy.kind);
                            enemy.game.drawBlast(g, blastX - 20, blastY, enemy.kind);
                            enemy.game.drawBlast(g, blastX - 20, blastY - 20, enemy.kind);
                            enemy.game.drawBlast(g, blastX + 70, blastY, enemy.kind);
                            // Kinds below -2 go back to -1, so these blasts cycle through frame
                            // indexes 1 and 2 for as long as bossDead stays set. This method never
                            // clears bossDead.
                            if(enemy.kind < -2) {
                                enemy.kind = -1;
                            }
                        } else {
                            enemy.game.drawBlast(g, enemy.x - 10, enemy.y, enemy.kind);
                        }

                        // hit is set when this shot destroyed a tower. For 20 passes it adds four
                        // more blasts around the shot, then frame and hit reset.
                        if(enemy.hit) {
                            ++enemy.frame;
                            if(enemy.frame < 20) {
                                enemy.game.drawBlast(g, enemy.x - 20, enemy.y + 10, enemy.kind);
                                enemy.game.drawBlast(g, enemy.x + 10, enemy.y + 20, enemy.kind);
                                enemy.game.drawBlast(g, enemy.x - 10, enemy.y, enemy.kind);
                                enemy.game.drawBlast(g, enemy.x - 15, enemy.y + 30, enemy.kind);
                            } else {
                                enemy.frame = 0;
                                enemy.hit = false;
                            }

                            // Resetting to -1 before kind can reach -7 keeps the shot exploding
                            // while hit is set. The check also runs on the pass that clears hit,
                            // so one more cycle may follow.
                            if(enemy.kind < -6) {
                                enemy.kind = -1;
                            }
                        }
                    } else {
                        // Anchor 3 centres each sprite. Kinds 1 to 4 use the bomb, ammo, missile
                        // and rocket images, and kinds 5 to 9 use the hostile bullet and missile
                        // images.
                        switch (enemy.kind) {
                            case 1:
                                g.drawImage(enemy.game.bombImage, enemy.x, enemy.y, 3);
                                break;
                            case 2:
                                g.drawImage(enemy.game.ammoImage, enemy.x, enemy.y, 3);
                                break;
                            case 3:
                                g.drawImage(enemy.game.missile1Image, enemy.x, enemy.y, 3);
                                break;
                            case 4:
                                g.drawImage(enemy.game.rocketImage, enemy.x, enemy.y, 3);
                                break;
                            case 5:
                                g.drawImage(enemy.game.bulletImage, enemy.x, enemy.y, 3);
                                break;
                            case 6:
                                g.drawImage(enemy.game.missile2Image, enemy.x, enemy.y, 3);
                                break;
                            case 7:
                                g.drawImage(enemy.game.missile45Image, enemy.x, enemy.y, 3);
                                break;
                            case 8:
                                g.drawImage(enemy.game.bullet1Image, enemy.x, enemy.y, 3);
                                break;
                            case 9:
                                g.drawImage(enemy.game.missileR45Image, enemy.x, enemy.y, 3);
                        }

                        // hit carries over through the obstacle loop, but it stays false until a
                        // hit because the loop breaks on the first true.
                        boolean hit = false;
                        boolean bossHit = false;
                        // Kinds 5 to 9 are shots fired at the player; the others are the player's own weapons
                        if(enemy.kind != 5 && enemy.kind != 6 && enemy.kind != 7 && enemy.kind != 8 && enemy.kind != 9) {
                            if(enemy.game.boss != null && enemy.kind > 0) {
                                bossHit = enemy.game.boss.hitTest(g, enemy.x, enemy.y);
                            }

                            if(bossHit) {
                                enemy.game.boss.hitFlash = true;
                                // On impact, kinds 1 and 3 turn into a blast (-1) and kinds 2 and
                                // 4 vanish (-7). The obstacle and tower checks below use the same
                                // rule.
                                if(enemy.kind != 1 && enemy.kind != 3) {
                                    enemy.kind = -7;
                                } else {
                                    enemy.kind = -1;
                                }

                                // The boss's hp is reduced by the shot's damage.
                                enemy.game.boss.hp -= enemy.damage;
                                // When the boss dies: score +20, the player's running flag is
                                // cleared, and the boss reference is dropped. The game's own timer
                                // runs BossResetTask once, 4 seconds later.
                                if(enemy.game.boss.hp <= 0) {
                                    enemy.kind = -1;
                                    enemy.game.score += 20;
                                    enemy.game.player.running = false;
                                    enemy.game.bossDead = true;
                                    enemy.game.boss = null;
                                    enemy.game.canvas.bossTicks = 0;
                                    enemy.game.timer.schedule(new BossResetTask(enemy), 4000L);
                                }
                            }

                            // After a boss hit, kind is already negative, so no case below matches
                            // and the same shot cannot also damage an obstacle or a tower.
                            int j;
                            for(j = 0; j < enemy.game.obstacles.length; ++j) {
                                if(enemy.game.obstacles[j] != null) {
                                    // The fourth hitTest argument is always 2. The third depends
                                    // on the weapon: 4 for kind 2, 6 for kind 1 and 10 for kinds 3
                                    // and 4.
                                    switch (enemy.kind) {
                                        case 1:
                                            hit = enemy.game.obstacles[j].hitTest(g, enemy.x, enemy.y, 6, 2);
                                            break;
                                        case 2:
                                            hit = enemy.game.obstacles[j].hitTest(g, enemy.x, enemy.y, 4, 2);
                                            break;
                                        case 3:
                                            hit = enemy.game.obstacles[j].hitTest(g, enemy.x, enemy.y, 10, 2);
                                            break;
                                        case 4:
                                            hit = enemy.game.obstacles[j].hitTest(g, enemy.x, enemy.y, 10, 2);
                                    }
                                }

                                if(hit) {
                                    if(enemy.kind != 1 && enemy.kind != 3) {
                                        enemy.kind = -7;
                                    } else {
                                        enemy.kind = -1;
                                    }

                                    enemy.game.obstacles[j].hp -= enemy.damage;
                                    // Only the first obstacle struck takes damage. The score for
                                    // its death is added in drawObstacles, when it finds hp at or
                                    // below zero.
                                    break;
                                }
                            }

                            // Towers are tested only when no obstacle was hit, so one shot never
                            // damages both.
                            if(!hit) {
                                for(j = 0; j < enemy.game.towers.length; ++j) {
                                    if(enemy.game.towers[j] != null) {
                                        switch (enemy.kind) {
                                            case 1:
                                                hit = enemy.game.towers[j].hitTest(g, enemy.x, enemy.y, 6, 2, j);
                                                break;
                                            case 2:
                                                hit = enemy.game.towers[j].hitTest(g, enemy.x, enemy.y, 4, 2, j);
                                                break;
                                            case 3:
                                                hit = enemy.game.towers[j].hitTest(g, enemy.x, enemy.y, 10, 2, j);
                                                break;
                                            case 4:
                                                hit = enemy.game.towers[j].hitTest(g, enemy.x, enemy.y, 10, 2, j);
                                        }
                                    }

                                    if(hit) {
                                        // Damage is applied here before kind changes, the reverse
                                        // of the obstacle case, and the result is the same.
                                        enemy.game.towers[j].hp -= enemy.damage;
                                        if(enemy.kind != 1 && enemy.kind != 3) {
                                            enemy.kind = -7;
                                        } else {
                                            enemy.kind = -1;
                                        }

                                        // A fallen tower becomes a relic in the matching slot,
                                        // built from the tower's position and baseY, and its slot
                                        // is freed for refillTowers. Setting kind to -1 and hit to
                                        // true gives the longer multi-blast, even for kinds 2 and
                                        // 4.
                                        if(enemy.game.towers[j].hp <= 0) {
                                            enemy.kind = -1;
                                            enemy.hit = true;
                                            enemy.game.relics[j] = new Projectile(enemy.game, enemy.game.towers[j].position, enemy.game.towers[j].baseY, j);
                                            enemy.game.towers[j] = null;
                                        }
                                        break;
                                    }
                                }
                            }
                        } else if(CobraStrikeForce_N240_320.rectsIntersect(enemy.x, enemy.y, 4, 4, enemy.game.player.x + 10, enemy.game.player.y, 9, 9)) {
                            // Reached only for kinds 5 to 9, when their 4 px half-box meets the
                            // player's 9 px half-box centred 10 px right of player.x. Kinds 6, 7
                            // and 9 explode on impact, while 5 and 8 vanish.
                            enemy.game.player.hurt = true;
                            if(enemy.kind != 6 && enemy.kind != 7 && enemy.kind != 9) {
                                enemy.kind = -7;
                            } else {
                                enemy.kind = -1;
                            }

                            // Health is only reduced while player.invincible is false. The
                            // hurt flag is set either way.
                            if(!enemy.game.player.invincible) {
                                enemy.game.player.health -= enemy.damage;
                            }
                        }

                        // The motion field selects the movement pattern. Modes 2 and 4 add 1 to dy
                        // each tick, so the shot curves downward. Mode 3 curves upward. Modes 5
                        // and 7 speed up horizontally and sink 1 px per tick. Modes 8 and 9 move
                        // against the stored signs.
                        switch (enemy.motion) {
                            case 1:
                                enemy.x += enemy.dx;
                                break;
                            case 2:
                                // Modes 2 and 4 run the same steps. Example for mode 2 starting at
                                // dy = -3: y changes by -3, -2, -1, 0 and then 1, so the shot
                                // rises, stops and falls.
                                enemy.x += enemy.dx;
                                enemy.y += enemy.dy;
                                ++enemy.dy;
                                break;
                            case 3:
                                enemy.x += enemy.dx;
                                enemy.y += enemy.dy;
                                --enemy.dy;
                                break;
                            case 4:
                                enemy.x += enemy.dx;
                                enemy.y += enemy.dy;
                                ++enemy.dy;
                                break;
                            case 5:
                                // Example for mode 5 with dx 2: x changes by 2, 3, 4 and so on,
                                // while y gains 1 each pass.
                                enemy.x += enemy.dx;
                                ++enemy.y;
                                ++enemy.dx;
                                break;
                            case 6:
                                enemy.x += enemy.dx;
                                enemy.y += enemy.dy;
                                break;
                            case 7:
                                // Mode 7 mirrors mode 5, subtracting a growing dx so the shot
                                // speeds up to the left.
                                enemy.x -= enemy.dx;
                                ++enemy.y;
                                ++enemy.dx;
                                break;
                            case 8:
                                enemy.x -= enemy.dx;
                                enemy.y -= enemy.dy;
                                break;
                            case 9:
                                enemy.x += enemy.dx;
                                enemy.y -= enemy.dy;
                        }

                        // Movement runs even when this pass has just marked the shot, so the edge
                        // tests see its new position. Leaving the range 0 to screenWidth removes
                        // the shot without a blast.
                        if(enemy.x < 0 || enemy.x > enemy.game.screenWidth) {
                            enemy.kind = -7;
                        }

                        // Below screenHeight - 20 a shot explodes, except kind 5, which vanishes.
                        // This overrides any kind set earlier in the pass, so a low shot already
                        // marked -7 becomes -1.
                        if(enemy.y > enemy.game.screenHeight - 20) {
                            if(enemy.kind != 5) {
                                enemy.kind = -1;
                            } else {
                                enemy.kind = -7;
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * synchronized on the MIDlet, so two calls cannot both find boss null and bossRequest 1 and
     * build two bosses.
     */
    public final synchronized void spawnBoss() {
        // The boss is placed at x 0, 40 px above the bottom edge (280 on the 320 px screen).
        int bossY = this.screenHeight - 40;
        if(this.boss == null && this.bossRequest == 1) {
            this.bossRequest = 0;
            System.out.println("New BOSS");
            // Freezes the scenery for the fight: canvas scrolling stops, relics stop moving, and
            // drawTrees and drawTowers stop advancing trees and towers. This method never turns
            // them back on.
            this.canvas.scrolling = false;

            int i;
            for(i = 0; i < this.relics.length; ++i) {
                if(this.relics[i] != null) {
                    this.relics[i].moving = false;
                }

                System.out.println(new StringBuffer().append("relics").append(i + 1).append("/").append(this.relics.length).append("stop move...").toString());
            }

            for(i = 0; i < this.trees.length; ++i) {
                if(this.trees[i] != null) {
                    this.trees[i].active = false;
                    System.out.println(new StringBuffer().append("tree").append(i + 1).append("/").append(this.trees.length).append(" stop move...").toString());
                }
            }

            for(i = 0; i < this.towers.length; ++i) {
                if(this.towers[i] != null) {
                    this.towers[i].active = false;
                    System.out.println(new StringBuffer().append("tower").append(i + 1).append("/").append(this.towers.length).append(" stop move...").toString());
                }
            }

            ++this.bossType;
            this.boss = new Turret(this, 0, bossY, this.bossType);
            System.out.println(new StringBuffer().append("bossType=").append(this.bossType).toString());
        }

    }

    /**
     * While a boss is in play, its remaining health (hp) is a bar under the HUD strip, one
     * pixel a point; with no boss nothing is drawn.
     */
    public final void drawBossBar(Graphics g) {
        if(this.boss != null) {
            g.setColor(255, 0, 0);
            // fillRect draws nothing for a zero or negative width. An hp above 180 runs past the
            // frame drawn next, which spans x 29 to 210 and sits one pixel outside the fill.
            g.fillRect(30, 24, this.boss.hp, 4);
            g.setColor(0, 0, 0);
            g.drawRect(29, 23, 181, 5);
        }
    }

    public final void refillTowers() {
        // Only empty slots are rebuilt.
        for(int i = 0; i < this.towers.length; ++i) {
            if(this.towers[i] == null) {
                // Each rebuilt tower gets its slot index, as at startup. A relic still in
                // relics[i] is left alone.
                this.towers[i] = new Building(this, i);
            }
        }

    }

    public final void drawObstacles(Graphics g) {
        for(int i = 0; i < this.obstacles.length; ++i) {
            if(this.obstacles[i] != null) {
                if(this.obstacles[i].kind == -7) {
                    this.obstacles[i] = null;
                } else {
                    // Once set, frozen stays set because nothing here clears it. In this method it
                    // only stops a variant 1, kind 5 obstacle from walking back while inactive.
                    if(this.paused) {
                        this.obstacles[i].frozen = true;
                    }

                    Obstacle obstacle = this.obstacles[i];
                    if(obstacle.kind < 0) {
                        // Follows the same frame rule as drawBlast: kinds -1 to -6 show frames 0
                        // to 5, and at -7 the slot is cleared on the next pass.
                        g.drawImage(obstacle.game.blastFrames[-obstacle.kind - 1], obstacle.x, obstacle.y - 15, 3);
                        --obstacle.kind;
                    } else {
                        switch (obstacle.kind) {
                            case 1:
                                g.drawImage(obstacle.game.enemyImages[obstacle.kind - 1], obstacle.x, obstacle.y, 3);
                                // Touching the player destroys the obstacle. The 20-point loss and
                                // hurt flag apply only while player.invincible is false.
                                if(obstacle.game.player.status > 0 && obstacle.hitTest(g, obstacle.game.player.x + 3, obstacle.game.player.y + 3, 9, 9)) {
                                    obstacle.kind = -1;
                                    if(!obstacle.game.player.invincible) {
                                        obstacle.game.player.health -= 20;
                                        obstacle.game.player.hurt = true;
                                    }
                                }
                                break;
                            case 2:
                                // timer counts passes, and each cannon frame holds for 20 of them.
                                // At 100 it resets and no cannon is drawn that pass. Anchor 6 is
                                // LEFT | VCENTER, so the offsets place each frame's left edge.
                                ++obstacle.timer;
                                g.drawImage(obstacle.game.shadowImage, obstacle.x, obstacle.y + 15, 3);
                                g.drawImage(obstacle.game.enemyImages[obstacle.kind - 1], obstacle.x, obstacle.y, 3);
                                if(obstacle.timer < 20) {
                                    g.drawImage(obstacle.game.cannonFrames[0], obstacle.x + 6, obstacle.y - 6, 6);
                                } else if(obstacle.timer >= 20 && obstacle.timer < 40) {
                                    g.drawImage(obstacle.game.cannonFrames[1], obstacle.x + 3, obstacle.y - 9, 6);
                                } else if(obstacle.timer >= 40 && obstacle.timer < 60) {
                                    g.drawImage(obstacle.game.cannonFrames[2], obstacle.x - 3, obstacle.y - 15, 6);
                                } else if(obstacle.timer >= 60 && obstacle.timer < 80) {
                                    g.drawImage(obstacle.game.cannonFrames[3], obstacle.x - 18, obstacle.y - 9, 6);
                                } else if(obstacle.timer >= 80 && obstacle.timer < 100) {
                                    g.drawImage(obstacle.game.cannonFrames[4], obstacle.x - 21, obstacle.y - 6, 6);
                                } else {
                                    obstacle.timer = 0;
                                }

                                System.out.println("cannon drawed...");
                                if(obstacle.game.player.status > 0 && obstacle.hitTest(g, obstacle.game.player.x + 3, obstacle.game.player.y + 3, 9, 9)) {
                                    obstacle.kind = -1;
                                    if(!obstacle.game.player.invincible) {
                                        obstacle.game.player.health -= 20;
                                        obstacle.game.player.hurt = true;
                                    }
                                }
                                break;
                            case 3:
                                // No break: kind 3 draws its shadow and then falls into kind 4's
                                // sprite and collision code.
                                g.drawImage(obstacle.game.shadowImage, obstacle.x, obstacle.y + 12, 3);
                            case 4:
                                g.drawImage(obstacle.game.enemyImages[obstacle.kind - 1], obstacle.x, obstacle.y, 3);
                                if(obstacle.game.player.status > 0 && obstacle.hitTest(g, obstacle.game.player.x + 3, obstacle.game.player.y + 3, 9, 9)) {
                                    obstacle.kind = -1;
                                    if(!obstacle.game.player.invincible) {
                                        obstacle.game.player.health -= 20;
                                        obstacle.game.player.hurt = true;
                                    }
                                }
                                break;
                            case 5:
                                if(obstacle.active) {
                                    // The image is a strip of 20 px frames. The clip shows one
                                    // 20x20 cell, chosen by frameTick / 2 % 3. Example:
                                    // frameTick 4 gives 2, so the strip is drawn at x + 20 - 40 =
                                    // x - 20.
                                    g.setClip(obstacle.x - 10, obstacle.y - 10, 20, 20);
                                    g.drawImage(obstacle.game.enemyImages[obstacle.kind - 1], obstacle.x + 20 - obstacle.game.frameTick / 2 % 3 * 20, obstacle.y, 3);
                                    // Restores the full-screen clip, so later drawing is not
                                    // limited to the 20x20 cell.
                                    g.setClip(0, 0, obstacle.game.screenWidth, obstacle.game.screenHeight);
                                } else {
                                    // An inactive kind 5 obstacle shows a single still image in
                                    // place of the animated strip.
                                    g.drawImage(obstacle.game.towerMan4Image, obstacle.x, obstacle.y, 3);
                                }
                        }

                        // Only kinds 1 to 4 fire aimed shots, on every 60th frameTick. nextInt() %
                        // 2 gives -1, 0 or 1, so the test passes about half the time.
                        if(obstacle.kind >= 1 && obstacle.kind < 5 && obstacle.game.frameTick % 60 == 0) {
                            if(obstacle.game.random.nextInt() % 2 == 0) {
                                int dx = obstacle.game.player.x - obstacle.x;
                                int dy = obstacle.game.player.y - obstacle.y;
                                // Velocity is aimed at the player and scaled by Manhattan distance
                                // to about 5. Example: dx 30, dy 40 gives 150 / 70 = 2 and 200 /
                                // 70 = 2 after integer division. From the player's own point the
                                // distance is 0 and counts as 1, so the shot stays there.
                                int distance = Math.max(1, Math.abs(dx) + Math.abs(dy));
                                for(int j = 0; j < obstacle.game.enemies.length; ++j) {
                                    if(obstacle.game.enemies[j] == null) {
                                        // The shot is built with the five-argument Enemy
                                        // constructor, which carries the scaled velocity. A full
                                        // pool drops it, and j = 900 stops the search after one
                                        // shot.
                                        obstacle.game.enemies[j] = new Enemy(obstacle.game, obstacle.x, obstacle.y, dx * 5 / distance, dy * 5 / distance);
                                        j = 900;
                                    }
                                }
                            }
                        } else if(obstacle.kind == 5 && !obstacle.active && obstacle.game.frameTick % 10 == 0) {
                            // An inactive kind 5 obstacle fires one fixed 5, 5 shot on the next
                            // pass where frameTick is a multiple of 10, then becomes active again.
                            for(int j = 0; j < obstacle.game.enemies.length; ++j) {
                                if(obstacle.game.enemies[j] == null) {
                                    obstacle.game.enemies[j] = new Enemy(obstacle.game, obstacle.x, obstacle.y - 15, 5, 5, "solider");
                                    j = 900;
                                }
                            }

                            obstacle.active = true;
                        }

                        switch (obstacle.variant) {
                            case 1:
                                // A variant 1, kind 5 obstacle walks forward while active. On
                                // every 60th frameTick, at most twice (while counter is under 2),
                                // it turns inactive to fire. The firing check ran earlier in this
                                // pass, so the shot comes on a later pass, and meanwhile the
                                // obstacle steps back by speedX unless frozen.
                                if(obstacle.kind == 5) {
                                    if(obstacle.game.frameTick % 60 == 0 && obstacle.counter < 2) {
                                        obstacle.active = false;
                                        ++obstacle.counter;
                                    }

                                    if(obstacle.active) {
                                        obstacle.x += obstacle.speedX;
                                    } else if(!obstacle.frozen) {
                                        obstacle.x -= obstacle.speedX;
                                    }
                                } else {
                                    obstacle.x += obstacle.speedX;
                                }
                                break;
                            case 2:
                            case 3:
                            case 4:
                                obstacle.x += obstacle.speedX;
                                // Variants 2 to 4 step x and take y from pathPosition, and
                                // variants 5 to 7 step y and take x from it. Any other variant
                                // does not move.
                                obstacle.y = obstacle.pathPosition(obstacle.x, obstacle.variant);
                                break;
                            case 5:
                            case 6:
                            case 7:
                                obstacle.y += obstacle.speedY;
                                obstacle.x = obstacle.pathPosition(obstacle.y, obstacle.variant);
                        }

                        // More than 80 px outside any edge, the obstacle is removed without a
                        // blast or score.
                        if(obstacle.x > obstacle.game.screenWidth + 80 || obstacle.x < -80 || obstacle.y < -80 || obstacle.y > obstacle.game.screenHeight + 80) {
                            obstacle.kind = -7;
                        }
                    }

                    // Runs after movement, so damage dealt by drawEnemies is scored here. An
                    // obstacle that rammed the player already has kind -1, so it earns no score
                    // and no kill count.
                    if(obstacle.kind > 0 && obstacle.hp <= 0) {
                        ++obstacle.game.killCounts[obstacle.kind - 1];
                        // Points by kind: kind 1 gives 5, kind 2 gives 4, kind 3 gives 2, kind 4
                        // gives 3 and kind 5 gives 1. Kind 5 vanishes without a blast, and the
                        // others explode.
                        switch (obstacle.kind) {
                            case 1:
                                obstacle.kind = -1;
                                obstacle.game.score += 5;
                                break;
                            case 2:
                                obstacle.kind = -1;
                                obstacle.game.score += 4;
                                break;
                            case 3:
                                obstacle.kind = -1;
                                obstacle.game.score += 2;
                                break;
                            case 4:
                                obstacle.kind = -1;
                                obstacle.game.score += 3;
                                break;
                            case 5:
                                obstacle.kind = -7;
                                ++obstacle.game.score;
                        }
                    }
                }
            }
        }

    }

    public final void drawTrees(Graphics g) {
        for(int i = 0; i < this.trees.length; ++i) {
            if(this.trees[i] != null) {
                Wheel tree = this.trees[i];
                // Anchor 36 is LEFT | BOTTOM. The top image moves 2 px per step of position and
                // the ground tiles move 4 px per step of groundPosition, so the ground scrolls
                // twice as fast.
                g.drawImage(tree.game.topImages[tree.frame], 240 + 2 * tree.position + tree.offset, tree.game.screenHeight - 33, 36);
                // groundPosition is zero or negative, so 4 * groundPosition % 240 lies in -236..0.
                // Example: groundPosition -10 puts the tiles at -40 and 200, covering the full
                // 240 px width.
                if(4 * tree.groundPosition % 240 < tree.game.screenWidth) {
                    g.drawImage(tree.game.treeImage, 4 * tree.groundPosition % 240, tree.game.screenHeight, 36);
                }

                if(240 + 4 * tree.groundPosition % 240 < tree.game.screenWidth) {
                    g.drawImage(tree.game.treeImage, 240 + 4 * tree.groundPosition % 240, tree.game.screenHeight, 36);
                }

                // Inactive trees, stopped by spawnBoss, keep being drawn in place.
                if(tree.active) {
                    --tree.position;
                    --tree.groundPosition;
                    // The tile counter wraps once groundPosition drops below -120. The top image
                    // wraps once it is fully past the left edge.
                    if(240 + 4 * tree.groundPosition < -240) {
                        tree.groundPosition = 0;
                    }

                    // Example with offset 0: the test passes once 240 + 2 * position < -240, which
                    // first happens at position -241, and position resets to 0.
                    if(240 + 2 * tree.position + tree.offset < -(tree.offset + 240)) {
                        tree.position = 0;
                    }
                }
            }
        }

    }

    public final void drawBlast(Graphics g, int x, int y, int frame) {
        // frame must be -1 to -8, which maps to blastFrames indexes 0 to 7. The image is centred
        // 15 px above y.
        g.drawImage(this.blastFrames[-frame - 1], x, y - 15, 3);
    }

    public final void drawTowers(Graphics g) {
        for(int i = 0; i < this.towers.length; ++i) {
            if(this.towers[i] != null) {
                Building tower = this.towers[i];
                // timer drives the figure on top: one image for passes 0 to 19 and the other for
                // 20 to 39. At 40 it resets and no figure is drawn that pass.
                ++tower.timer;
                switch (tower.type) {
                    case 0:
                        // Anchor 33 is HCENTER | BOTTOM at screen x 176 + 2 * position + offset.
                        // Type 0 stacks four segments 28, 28 and 25 px apart, so its top is at
                        // baseY - 81. Type 1 stacks three, with its top at baseY - 53, and type 2
                        // stacks two, with its top at baseY - 25.
                        g.drawImage(tower.game.tower4Image, 176 + 2 * tower.position + tower.offset, tower.baseY, 33);
                        g.drawImage(tower.game.tower3Image, 176 + 2 * tower.position + tower.offset, tower.baseY - 28, 33);
                        g.drawImage(tower.game.tower2Image, 176 + 2 * tower.position + tower.offset, tower.baseY - 28 - 28, 33);
                        g.drawImage(tower.game.tower1Image, 176 + 2 * tower.position + tower.offset, tower.baseY - 28 - 28 - 25, 33);
                        if(tower.timer < 20) {
                            g.drawImage(tower.game.towerMan2Image, 176 + 2 * tower.position + tower.offset, tower.baseY - 28 - 28 - 25, 33);
                        } else if(tower.timer >= 20 && tower.timer < 40) {
                            g.drawImage(tower.game.towerMan1Image, 176 + 2 * tower.position + tower.offset, tower.baseY - 28 - 28 - 25, 33);
                        } else {
                            tower.timer = 0;
                        }
                        break;
                    case 1:
                        g.drawImage(tower.game.tower4Image, 176 + 2 * tower.position + tower.offset, tower.baseY, 33);
                        g.drawImage(tower.game.tower2Image, 176 + 2 * tower.position + tower.offset, tower.baseY - 28, 33);
                        g.drawImage(tower.game.tower1Image, 176 + 2 * tower.position + tower.offset, tower.baseY - 28 - 25, 33);
                        if(tower.timer < 20) {
                            g.drawImage(tower.game.towerMan2Image, 176 + 2 * tower.position + tower.offset, tower.baseY - 28 - 25, 33);
                        } else if(tower.timer >= 20 && tower.timer < 40) {
                            g.drawImage(tower.game.towerMan1Image, 176 + 2 * tower.position + tower.offset, tower.baseY - 28 - 25, 33);
                        } else {
                            tower.timer = 0;
                        }
                        break;
                    case 2:
                        // Type 2 shows the two figure images in the reverse order of types 0 and
                        // 1.
                        g.drawImage(tower.game.tower2Image, 176 + 2 * tower.position + tower.offset, tower.baseY, 33);
                        g.drawImage(tower.game.tower1Image, 176 + 2 * tower.position + tower.offset, tower.baseY - 25, 33);
                        if(tower.timer < 20) {
                            g.drawImage(tower.game.towerMan1Image, 176 + 2 * tower.position + tower.offset, tower.baseY - 25, 33);
                        } else if(tower.timer >= 20 && tower.timer < 40) {
                            g.drawImage(tower.game.towerMan2Image, 176 + 2 * tower.position + tower.offset, tower.baseY - 25, 33);
                        } else {
                            tower.timer = 0;
                        }
                }

                // An active tower moves 2 px left each pass. Once its x drops below -(176 +
                // offset), it returns to position 0 and takes a new type from the random stream.
                if(tower.active) {
                    --tower.position;
                    if(176 + 2 * tower.position + tower.offset < -(176 + tower.offset)) {
                        tower.position = 0;
                        tower.type = Math.abs(tower.game.random.nextInt()) % 3;
                    }
                }

                // A spawn needs a free enemy slot, an on-screen x left of 176 and a spawnCount
                // under 3. The loop does not stop after a spawn, so the first pass that qualifies
                // fills up to three free slots at once. spawnCount is not reset here when the
                // tower wraps.
                for(int j = 0; j < tower.game.enemies.length; ++j) {
                    if(tower.game.enemies[j] == null && 176 + 2 * tower.position + tower.offset < 176 && tower.spawnCount < 3) {
                        switch (tower.type) {
                            case 0:
                                // Each shot starts 5 px left of the tower centre and 7 px above
                                // its top: at baseY - 88 for type 0, baseY - 60 for type 1 and
                                // baseY - 32 for type 2.
                                tower.game.enemies[j] = new Enemy(tower.game, 176 + 2 * tower.position + tower.offset - 5, tower.baseY - 28 - 28 - 32, 1, 0, "towerMan1");
                                break;
                            case 1:
                                tower.game.enemies[j] = new Enemy(tower.game, 176 + 2 * tower.position + tower.offset - 5, tower.baseY - 28 - 32, 1, 0, "towerMan1");
                                break;
                            case 2:
                                tower.game.enemies[j] = new Enemy(tower.game, 176 + 2 * tower.position + tower.offset - 5, tower.baseY - 32, 5, 5, "towerMan2");
                        }

                        ++tower.spawnCount;
                    }
                }
            }
        }

    }

    /**
     * screenX is 176 + 2 * x + 176 + 190 * towerIndex, where the relic's tower stood. The relic is
     * dropped once that goes negative.
     */
    public final void drawRelics(Graphics g) {
        for(int i = 0; i < this.relics.length; ++i) {
            if(this.relics[i] != null) {
                Projectile relic = this.relics[i];
                // Example: towerIndex 0 and x -100 give 176 - 200 + 176 = 152.
                relic.screenX = 176 + 2 * relic.x + 176 + 190 * relic.towerIndex;
                g.drawImage(relic.game.relicImage, relic.screenX, relic.y - 10, 3);
                // On every 5th frameTick the smoke rises 10 px and moves to the next frame without
                // being drawn. On other passes three puffs are drawn while smokeFrame is under 5,
                // and reaching 5 resets both the frame and the height.
                if(relic.game.frameTick % 5 == 0) {
                    relic.smokeY -= 10;
                    ++relic.smokeFrame;
                } else if(relic.smokeFrame < 5) {
                    g.drawImage(relic.game.smokeFrames[relic.smokeFrame], relic.screenX - 10, relic.y - 10 + relic.smokeY, 3);
                    g.drawImage(relic.game.smokeFrames[relic.smokeFrame], relic.screenX, relic.y - 20 + relic.smokeY, 3);
                    g.drawImage(relic.game.smokeFrames[relic.smokeFrame], relic.screenX + 20, relic.y - 30 + relic.smokeY, 3);
                } else {
                    relic.smokeFrame = 0;
                    relic.smokeY = 0;
                }

                // A relic stops once spawnBoss clears moving, or while the game is paused. Each
                // step of x moves it 2 px on screen.
                if(relic.moving && !relic.game.paused) {
                    --relic.x;
                }

                // The test uses the screenX drawn in this pass, so a relic is drawn once at a
                // negative centre before its slot is freed.
                if(this.relics[i].screenX < 0) {
                    this.relics[i] = null;
                }
            }
        }

    }

    static boolean isPaused(CobraStrikeForce_N240_320 game) {
        // Static accessors for the private paused flag; the game to act on is passed in as a
        // parameter.
        return game.paused;
    }

    static void setPaused(CobraStrikeForce_N240_320 game, boolean paused) {
        game.paused = paused;
    }

    public void VSERV_BCI_orgApp_Start_000() {
        // Sets every default before any resource is loaded, so a failed load below still leaves
        // the counters, arrays and screen size in place.
        this.newGame = false;
        this.paused = false;
        this.bossType = 0;
        this.bossRequest = 0;
        this.killCounts = new int[5];
        this.musicPaused = false;
        this.pausedByKey = false;
        this.bossDead = false;
        this.highScoreNames = new String[]{"A", "B", "C", "D", "E"};
        this.highScores = new int[5];
        this.mode = 1;
        // mode 1, screen -2 and menuTick 0 are starting values read by code outside this class.
        this.screen = -2;
        this.menuTick = 0;
        this.screenWidth = 240;
        this.screenHeight = 320;
        this.skyStep = 0;
        this.skyShade = 0;
        this.page = 0;
        this.frameTick = 0;
        this.stage = 1;
        this.random = new Random();
        this.sound = 1;
        this.firstLoad = 1;
        // cannonFrames and smokeFrames are created before the try, so the arrays exist even if
        // loading stops early; their slots then stay null.
        this.cannonFrames = new Image[5];
        this.smokeFrames = new Image[5];
        this.score = 0;
        this.gameState2 = new GameState2(this);

        try {
            // The whole block ends at the first caught exception. A failure opening or preparing
            // the MIDI player skips every load after it and leaves those image fields null.
            InputStream midiStream = this.getClass().getResourceAsStream("/Cobra.mid");
            this.bullet1Image = ImageLoader.load("/bullet1.png");
            this.music = Manager.createPlayer(midiStream, "audio/midi");
            // prefetch then realize prepares the player, and a loop count of -1 repeats it without
            // end. The player is not started here.
            this.music.prefetch();
            this.music.realize();
            this.music.setLoopCount(-1);
            this.boss1Image = ImageLoader.load("/New/ARMY/boss1.png");
            this.boss2Image = ImageLoader.load("/New/ARMY/boss2.png");
            this.boss3Image = ImageLoader.load("/New/ARMY/boss3.png");
            this.introImage = ImageLoader.load("/Menu/intro.png");
            this.loadingImage = ImageLoader.load("/loading.png");
            this.menuBackground = ImageLoader.load("/Menu/menubg.png");
            this.buttonOver = ImageLoader.load("/Menu/btn_over.png");
            this.playerFrames = new Image[2];
            this.playerFrames[0] = ImageLoader.load("/player0.png");
            this.playerFrames[1] = ImageLoader.load("/player1.png");
            this.foreground1 = ImageLoader.load("/New/fg1_better.png");
            this.groundImage = ImageLoader.load("/New/ground.png");
            this.foreground1a = ImageLoader.load("/New/fg1_1_better.png");
            this.foreground1b = ImageLoader.load("/New/fg1_2_better.png");
            this.foreground2 = ImageLoader.load("/New/fg2_better.png");
            this.scoreImage = ImageLoader.load("/score.png");
            this.topImages = new Image[5];

            int i;
            for(i = 0; i < this.topImages.length; ++i) {
                // Builds /top01.png to /top05.png from the 1-based index. The enemy, blast, cannon
                // and smoke loops below follow the same pattern.
                this.topImages[i] = ImageLoader.load(new StringBuffer().append("/top0").append(i + 1).append(".png").toString());
            }

            this.enemyImages = new Image[5];

            for(i = 0; i < this.enemyImages.length; ++i) {
                this.enemyImages[i] = ImageLoader.load(new StringBuffer().append("/enemy0").append(i + 1).append(".png").toString());
            }

            this.treeImage = ImageLoader.load("/New/fgtree.png");
            ImageLoader.load("/ammo_p.png");
            this.bombsPickup = ImageLoader.load("/bombs_p.png");
            this.missilesPickup = ImageLoader.load("/missiles_p.png");
            this.missileR45Image = ImageLoader.load("/missiler45.png");
            this.rocketsPickup = ImageLoader.load("/rockets_p.png");
            this.bulletImage = ImageLoader.load("/bullet.png");
            this.ammoImage = ImageLoader.load("/ammo.png");
            this.bombImage = ImageLoader.load("/bombs.png");
            this.missile1Image = ImageLoader.load("/missile1.png");
            this.missile2Image = ImageLoader.load("/missile2.png");
            this.missile45Image = ImageLoader.load("/missile45.png");
            this.rocketImage = ImageLoader.load("/rockets.png");
            this.sparkImage = ImageLoader.load("/spark.png");
            this.tower1Image = ImageLoader.load("/New/Tower1.png");
            this.tower2Image = ImageLoader.load("/New/Tower2.png");
            this.tower3Image = ImageLoader.load("/New/Tower3.png");
            this.tower4Image = ImageLoader.load("/New/Tower4.png");
            this.towerMan1Image = ImageLoader.load("/New/TowerMan1.png");
            this.towerMan2Image = ImageLoader.load("/New/TowerMan2.png");
            ImageLoader.load("/New/TowerMan3.png");
            this.towerMan4Image = ImageLoader.load("/New/TowerMan4.png");
            this.relicImage = ImageLoader.load("/NEW_3_14/relic.png");
            this.shadowImage = ImageLoader.load("/NEW_3_14/shadow.png");
            this.blastFrames = new Image[8];

            for(i = 0; i < this.blastFrames.length; ++i) {
                // Eight blast frames, /blast1.png to /blast8.png, which match drawBlast's range of
                // -1 to -8.
                this.blastFrames[i] = ImageLoader.load(new StringBuffer().append("/blast").append(i + 1).append(".png").toString());
            }

            for(i = 0; i < this.cannonFrames.length; ++i) {
                this.cannonFrames[i] = ImageLoader.load(new StringBuffer().append("/New/ARMY/cannon").append(i + 1).append(".png").toString());
            }

            for(i = 0; i < this.smokeFrames.length; ++i) {
                this.smokeFrames[i] = ImageLoader.load(new StringBuffer().append("/NEW_3_14/smoke").append(i + 1).append(".png").toString());
            }

            this.gameOverImage = ImageLoader.load("/gameover.png");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (MediaException e) {
            e.printStackTrace();
        }

        // Outside the try, so it runs whether or not the loads succeeded.
        TextRenderer.init();
        this.player = new GameState(this);
        // Pool sizes are fixed here: 4 drifters, 100 shots, 25 obstacles and 20 trees, then 3
        // towers and 3 relics below. When a pool is full, new spawns are dropped.
        this.drifters = new Drifter[4];
        this.enemies = new Enemy[100];
        this.obstacles = new Obstacle[25];
        this.trees = new Wheel[20];

        int i;
        // Trees and towers are filled at once. Drifters, shots, obstacles and relics start empty
        // and are filled by the spawn methods and by tower kills.
        for(i = 0; i < this.trees.length; ++i) {
            this.trees[i] = new Wheel(this, i);
        }

        this.towers = new Building[3];

        for(i = 0; i < this.towers.length; ++i) {
            this.towers[i] = new Building(this, i);
        }

        // All three relic slots start empty; drawEnemies fills slot j when tower j falls.
        this.relics = new Projectile[3];
    }

    protected void startApp() {
        (new VSERV_BCI_CLASS_000(this)).showAtStart();
    }
}
