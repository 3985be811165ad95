import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The game: the state that Boss reads and writes, and the loop that runs one boss fight a stage.
 * The camera stands still, so the player is drawn where it is stored.
 */
public final class Game extends Canvas implements Runnable {
    // Milliseconds a step: one update, then one paint.
    public static final int STEP = 50;
    // Each stage's boss, indexed by stage - 1: stored position and size. Only stage 4 keeps the
    // health given.
    private static final int[] BOSS_X = { 60, 110, 96, 120, 80 };
    private static final int[] BOSS_Y = { 40, 80, 120, 78, 20 };
    private static final int[] BOSS_WIDTH = { 90, 53, 74, 40, 78 };
    private static final int[] BOSS_HEIGHT = { 100, 40, 47, 40, 78 };
    private static final int BOSS_HEALTH = 20;
    
    public static int stage;
    public static Sprite player;
    public static boolean skipIntro;
    public static int score;
    public static boolean stageClear;
    public static boolean bossActive;
    public static boolean stageLocked;
    // Milliseconds left before the next stage starts, once the boss is gone.
    public static int nextStageDelay;
    public static Vector bullets;
    
    public Boss boss;
    public Vector explosions;
    public boolean gameOver;
    // One bit for each game action held down, and whether FIRE was pressed since the last update.
    private int keys;
    private boolean fire;
    private volatile Thread thread;
    
    public Game() throws IOException {
        Game.stage = 1;
        Game.score = 0;
        Game.bullets = new Vector();
        Game.player = new Sprite(0, 0, 0, 5, 20, 98, 0, 0, 0, 16, 10, 0, 0);
        this.movePlayer(0, 0);
        this.explosions = new Vector();
        Explosion.loadImage();
        this.startStage();
    }
    
    // Loads the stage's images and places its boss.
    void startStage() throws IOException {
        Game.stageClear = false;
        Game.bossActive = true;
        Boss.loadImages();
        this.boss = new Boss(BOSS_X[Game.stage - 1], BOSS_Y[Game.stage - 1], BOSS_WIDTH[Game.stage - 1], BOSS_HEIGHT[Game.stage - 1], 0, 0, BOSS_HEALTH);
    }
    
    public void start() {
        this.thread = new Thread(this);
        this.thread.start();
    }
    
    public void stop() {
        this.thread = null;
    }
    
    public void run() {
        while (this.thread == Thread.currentThread()) {
            try {
                this.update();
                this.repaint();
                this.serviceRepaints();
                Thread.sleep(STEP);
            }
            catch (final Exception e) {
                e.printStackTrace();
                this.thread = null;
            }
        }
    }
    
    protected void keyPressed(final int keyCode) {
        final int action = this.getGameAction(keyCode);
        this.keys |= 1 << action;
        if (action == Canvas.FIRE) {
            this.fire = true;
        }
    }
    
    protected void keyReleased(final int keyCode) {
        this.keys &= ~(1 << this.getGameAction(keyCode));
    }
    
    // Moves the player, keeping it on the screen.
    private void movePlayer(final int dx, final int dy) {
        Game.player.x = Math.max(0, Math.min(176 - Game.player.width, Game.player.x + dx));
        Game.player.y = Math.max(0, Math.min(208 - Game.player.height, Game.player.y + dy));
        Game.player.drawX = Game.player.x;
        Game.player.drawY = Game.player.y;
    }
    
    public void update() throws IOException {
        if (this.gameOver) {
            return;
        }
        this.movePlayer(3 * ((this.keys >> Canvas.RIGHT & 1) - (this.keys >> Canvas.LEFT & 1)), 3 * ((this.keys >> Canvas.DOWN & 1) - (this.keys >> Canvas.UP & 1)));
        if (this.fire) {
            this.fire = false;
            Game.bullets.addElement(new Bullet(Game.player.x + Game.player.width, Game.player.y + Game.player.height / 2 - 1, 176, 208, 8, 0, 2, true, 1, 1));
        }
        // Once hurt, the player blinks and can't be hurt again for 20 updates.
        if (Game.player.flashOn > 0 && ++Game.player.flashOn > 20) {
            Game.player.flashOn = 0;
        }
        if (this.boss != null && this.boss.update() == 1) {
            this.boss = null;
        }
        else if (this.boss == null && (Game.nextStageDelay -= STEP) <= 0) {
            if (Game.stage == 5) {
                this.gameOver = true;
                return;
            }
            ++Game.stage;
            this.startStage();
        }
        for (int i = Game.bullets.size() - 1; i >= 0; --i) {
            final Bullet bullet = (Bullet) Game.bullets.elementAt(i);
            if (bullet.update() == 1 || (bullet.fromPlayer ? this.hitBoss(bullet) : this.hurtPlayer(bullet.drawX, bullet.drawY, bullet.width, bullet.height, bullet.health))) {
                Game.bullets.removeElementAt(i);
            }
        }
        // hitBox is in drawing coordinates, and a zero width means the boss has none.
        if (this.boss != null && this.boss.hitBox[2] > 0) {
            this.hurtPlayer(this.boss.hitBox[0], this.boss.hitBox[1], this.boss.hitBox[2], this.boss.hitBox[3], 1);
        }
        for (int i = this.explosions.size() - 1; i >= 0; --i) {
            if (((Explosion) this.explosions.elementAt(i)).update() == 1) {
                this.explosions.removeElementAt(i);
            }
        }
    }
    
    private static boolean overlaps(final int x1, final int y1, final int width1, final int height1, final int x2, final int y2, final int width2, final int height2) {
        return x1 < x2 + width2 && x2 < x1 + width1 && y1 < y2 + height2 && y2 < y1 + height1;
    }
    
    // A player shot that meets a part of the boss while it has health takes 1 and leaves an
    // explosion. Returns whether it hit.
    private boolean hitBoss(final Bullet bullet) {
        for (int i = 0; this.boss != null && this.boss.health > 0 && i < this.boss.partCount; ++i) {
            if (overlaps(bullet.drawX, bullet.drawY, bullet.width, bullet.height, this.boss.drawX + this.boss.partOffsetX[i], this.boss.drawY + this.boss.partOffsetY[i], this.boss.partWidth[i], this.boss.partHeight[i])) {
                --this.boss.health;
                this.boss.flashOn = 1;
                this.explosions.addElement(new Explosion(bullet.x - 8, bullet.y - 8, 16, 16, 0));
                return true;
            }
        }
        return false;
    }
    
    // Whatever meets the player takes damage from its health, unless it is still blinking from
    // the last hurt; with none left the game is over. Returns whether they met.
    private boolean hurtPlayer(final int x, final int y, final int width, final int height, final int damage) {
        if (!overlaps(x, y, width, height, Game.player.drawX, Game.player.drawY, Game.player.width, Game.player.height)) {
            return false;
        }
        if (Game.player.flashOn == 0) {
            Game.player.health -= damage;
            Game.player.flashOn = 1;
            this.gameOver = Game.player.health <= 0;
        }
        return true;
    }
    
    protected void paint(final Graphics graphics) {
        graphics.setClip(0, 0, this.getWidth(), this.getHeight());
        graphics.setColor(0);
        graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
        if (this.boss != null) {
            this.boss.paint(graphics);
        }
        for (int i = 0; i < this.explosions.size(); ++i) {
            ((Explosion) this.explosions.elementAt(i)).paint(graphics);
        }
        for (int i = 0; i < Game.bullets.size(); ++i) {
            ((Bullet) Game.bullets.elementAt(i)).paint(graphics);
        }
        graphics.setClip(0, 0, 176, 208);
        graphics.setColor(0xFFFFFF);
        if (Game.player.flashOn % 2 == 0) {
            graphics.fillRect(Game.player.drawX, Game.player.drawY, Game.player.width, Game.player.height);
        }
        graphics.drawString("SCORE " + Game.score + "  LIFE " + Math.max(0, Game.player.health), 2, 2, Graphics.TOP | Graphics.LEFT);
        if (this.gameOver) {
            graphics.drawString("GAME OVER", 88, 104, Graphics.BASELINE | Graphics.HCENTER);
        }
        else if (Game.stageClear) {
            graphics.drawString("STAGE CLEAR", 88, 104, Graphics.BASELINE | Graphics.HCENTER);
        }
    }
}
