/*
 * Runs the game through Game.update, or through the MIDlet on its own thread. The tests check
 * shots hitting the boss and the player, the blink that shields the player, the game's end, the
 * delay between stages, explosion frames, and how shots move and leave the screen.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public class GameTest {
    private Game game;
    
    @BeforeClass
    public static void startEmulator() {
        Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system" });
    }
    
    @Before
    public void setUp() throws Exception {
        this.game = new Game();
    }
    
    private void update(final int times) throws Exception {
        for (int i = 0; i < times; ++i) {
            this.game.update();
        }
    }
    
    @Test
    public void theMIDletStartsStageOneAndItsBossFires() throws Exception {
        // Adding the MIDlet class name makes the emulator start it, so the game loop runs on its
        // own thread.
        Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "GameMIDlet" });
        final GameMIDlet midlet = (GameMIDlet) MIDletBridge.getCurrentMIDlet();
        boolean fired = false;
        for (int i = 0; i < 500 && !fired; ++i) {
            Thread.sleep(10);
            // Vector.toArray copies under the list's lock, so the scan does not race the game
            // thread.
            final Object[] bullets = Game.bullets.toArray();
            for (int j = 0; j < bullets.length; ++j) {
                fired |= !((Bullet) bullets[j]).fromPlayer;
            }
        }
        midlet.destroyApp(true);
        // Four steps let the loop finish its current step and see that its thread was cleared.
        Thread.sleep(4 * Game.STEP);
        assertTrue(fired);
        assertEquals(1, Game.stage);
    }
    
    @Test
    public void aPlayerShotThatMeetsTheBossTakesOneHealthAndExplodes() throws Exception {
        // FIRE sets a one-off flag, so a single shot leaves from 36, 102, moving 8 a step.
        this.game.keyPressed(this.game.getKeyCode(Canvas.FIRE));
        // Stage 1's boss has 25 health here, and the loop stops once it loses one.
        for (int i = 0; i < 10 && this.game.boss.health == 25; ++i) {
            this.game.update();
        }
        assertEquals(24, this.game.boss.health);
        assertEquals(1, this.game.boss.flashOn);
        assertEquals(1, this.game.explosions.size());
        assertTrue(Game.bullets.isEmpty());
    }
    
    @Test
    public void aBossShotOrHitBoxHurtsThePlayerOnceWhileItBlinks() throws Exception {
        final Sprite player = Game.player;
        // Pattern 1 adds nothing, so both shots sit still on the player, each dealing 2.
        Game.bullets.addElement(new Bullet(player.x, player.y, 176, 208, 0, 0, 3, false, 1, 2));
        Game.bullets.addElement(new Bullet(player.x, player.y, 176, 208, 0, 0, 3, false, 1, 2));
        this.update(1);
        // The first shot met takes health from 5 to 3 and starts the blink. The second meets a
        // blinking player and does nothing, yet both are removed.
        assertEquals(3, player.health);
        assertTrue(Game.bullets.isEmpty());
        // Twenty updates carry flashOn from 1 past 20 and back to 0.
        this.update(20);
        this.game.boss.hitBox = new int[] { player.drawX + 4, player.drawY + 4, 100, 8 };
        this.update(1);
        assertEquals(2, player.health);
        this.game.boss.hitBox = new int[] { player.drawX + 4, player.drawY + 4, 0, 8 };
        // 21 updates outlast the new blink, so a zero-width hit box is skipped even when the
        // player can be hurt.
        this.update(21);
        assertEquals(2, player.health);
    }
    
    @Test
    public void thePlayerWithNoHealthLeftEndsTheGame() throws Exception {
        Game.player.health = 1;
        Game.bullets.addElement(new Bullet(Game.player.x, Game.player.y, 176, 208, 0, 0, 3, false, 1, 1));
        this.update(1);
        assertTrue(this.game.gameOver);
        // With gameOver set, update returns at once and the boss tick stays put.
        final int tick = this.game.boss.tick;
        this.update(1);
        assertEquals(tick, this.game.boss.tick);
    }
    
    @Test
    public void theNextStageStartsAfterTheDelayAndTheGameEndsAfterStageFive() throws Exception {
        Game.player.health = 100;
        for (int stage = 1; stage <= 5; ++stage) {
            assertEquals(stage, Game.stage);
            // Stage 4's plain boss keeps the health that the game gives it.
            if (stage == 4) {
                assertEquals(20, this.game.boss.health);
            }
            this.game.boss.health = 0;
            // The boss is cleared on the 42nd update. 159 more updates bring its 8000 delay to 50,
            // and one more reaches 0, which starts the next stage or, after stage 5, ends the
            // game.
            this.update(42);
            assertNull(this.game.boss);
            this.update(159);
            assertNull(this.game.boss);
            assertFalse(this.game.gameOver);
            this.update(1);
        }
        assertTrue(this.game.gameOver);
    }
    
    @Test
    public void anExplosionShowsThreeFramesAndEndsWhenTheFrameReachesThree() {
        final Explosion explosion = new Explosion(50, 60, 16, 16, 0);
        for (int i = 1; i < 15; ++i) {
            assertEquals(0, explosion.update());
            // The frame is i / 5: 0 for updates 1 to 4, 1 for 5 to 9 and 2 for 10 to 14.
            assertEquals(i / 5, explosion.frame);
        }
        assertEquals(1, explosion.update());
        assertEquals(50 - Game.player.x + Game.player.drawX, explosion.drawX);
    }
    
    @Test
    public void stillFiredShotsFlyApartAndAreDoneOffTheScreen() {
        final Bullet left = new Bullet(100, 50, 176, 208, 0, 0, 3, false, 8, 2);
        final Bullet down = new Bullet(100, 50, 176, 208, 0, 0, 3, false, 9, 2);
        final Bullet right = new Bullet(100, 50, 176, 208, 0, 0, 3, false, 10, 2);
        // Each update, patterns 8, 9 and 10 add -1, 0 and 1 to dx and 1 to dy. After five updates
        // x is 85, 100 and 115, and y is 65 for all three.
        for (int i = 0; i < 5; ++i) {
            left.update();
            down.update();
            right.update();
        }
        assertTrue(down.y > 50);
        assertTrue(left.x < down.x && down.x < right.x);
        final Bullet shot = new Bullet(166, 50, 176, 208, 6, 0, 2, true, 1, 1);
        // Moving 6, the shot reaches x 172, still left of 176, and then 178, past it.
        assertEquals(0, shot.update());
        assertEquals(1, shot.update());
    }
}
