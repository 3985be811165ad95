/*
 * Drives one boss at a time under a headless emulator, updating and painting it directly without
 * Game.update. The tests check the ticks it fires on, when its hit box and bar appear, and when
 * its cycle returns to tick zero. A defeated boss is checked for when it leaves, its bonus and the
 * delay it sets.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.Headless;

public class BossTest {
    private Game game;
    private Image screen;
    
    @BeforeClass
    public static void startEmulator() {
        // Starts the emulator with no window and with record stores in memory, so Image and
        // Graphics work inside JUnit.
        Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system" });
    }
    
    @Before
    public void setUp() throws Exception {
        // A new Game resets the stage, the score and the shared bullet list.
        this.game = new Game();
        this.screen = Image.createImage(176, 208);
    }
    
    private Boss fight(final int stage) throws Exception {
        Game.stage = stage;
        // startStage reads the boss tables at stage - 1, so stage must be 1 to 5.
        this.game.startStage();
        return this.game.boss;
    }
    
    // Runs the boss for the given updates, one paint after each, and returns the ticks it fired on.
    private List<Integer> run(final Boss boss, final int updates) {
        final List<Integer> shots = new ArrayList<Integer>();
        for (int i = 0; i < updates; ++i) {
            // Game.update never runs here, so shots are neither moved nor removed. Every element
            // past before is new, and two shots in one update record the same tick twice.
            final int before = Game.bullets.size();
            boss.update();
            boss.paint(this.screen.getGraphics());
            for (int j = before; j < Game.bullets.size(); ++j) {
                shots.add(boss.tick);
            }
        }
        return shots;
    }
    
    private int pixel(final int x, final int y) {
        final int[] rgb = new int[1];
        this.screen.getRGB(rgb, 0, 1, x, y, 1, 1);
        // getRGB gives ARGB, so the alpha is masked off before comparing.
        return rgb[0] & 0xFFFFFF;
    }
    
    @Test
    public void stageOneLobsThreeShotsThenSweepsItsBeam() throws Exception {
        final Boss boss = this.fight(1);
        boss.paint(this.screen.getGraphics());
        // The upper claw, cut from Boss1b, shows only while clipRight and clipBottom hold the
        // screen's edges.
        assertEquals(0xC8783C, this.pixel(155, 138));
        assertEquals(Arrays.asList(30, 34, 38), this.run(boss, 129));
        // The hit box has width through tick 160 and none at tick 161. Then 19 more updates make
        // 180 and bring the tick back to zero.
        for (int tick = 130; tick <= 161; ++tick) {
            this.run(boss, 1);
            assertEquals("tick " + tick, tick <= 160, boss.hitBox[2] > 0);
        }
        assertEquals(100, boss.barWidth);
        this.run(boss, 19);
        assertEquals(0, boss.tick);
    }
    
    @Test
    public void stageTwoFiresFromBothHeadsThenChargesAndReturns() throws Exception {
        final Boss boss = this.fight(2);
        assertEquals(Arrays.asList(40, 60, 80, 100, 120, 140), this.run(boss, 228));
        // After 228 updates the boss is 108 pixels left of its stored start of 110, and 41 more
        // return it there at tick zero.
        assertEquals(110 - 108, boss.x);
        this.run(boss, 41);
        assertEquals(0, boss.tick);
        assertEquals(110, boss.x);
    }
    
    @Test
    public void stageThreeTurnsToItsBeamAtHealthEighteen() throws Exception {
        final Boss boss = this.fight(3);
        assertEquals(Arrays.asList(15, 30, 45, 60, 75, 110, 120, 130), this.run(boss, 165));
        assertEquals(-3, boss.offsetX);
        assertEquals(-12, boss.offsetY);
        // Lowering health to 18 is enough for the next update to switch phase.
        boss.health = 18;
        this.run(boss, 1);
        assertTrue(boss.secondPhase);
        this.run(boss, 82);
        assertEquals(195, boss.barWidth);
        assertEquals(195, boss.hitBox[2]);
        assertEquals(Arrays.asList(90, 94, 98), this.run(boss, 17));
    }
    
    @Test
    public void stageFiveFiresThenDropsItsClawsOnThePlayerThenSpreadsThreeShots() throws Exception {
        final Boss boss = this.fight(5);
        // Two shots in each of the updates at ticks 30 and 32.
        assertEquals(Arrays.asList(30, 30, 32, 32), this.run(boss, 60));
        assertTrue(boss.retreating);
        // At tick 40 of the retreat the claws come down through the player.
        this.run(boss, 20);
        final Sprite player = Game.player;
        // This is the overlap test Game uses to hurt the player, applied on each axis.
        assertTrue(boss.hitBox[0] < player.drawX + player.width && player.drawX < boss.hitBox[0] + boss.hitBox[2]);
        assertTrue(boss.hitBox[1] < player.drawY + player.height && player.drawY < boss.hitBox[1] + boss.hitBox[3]);
        this.run(boss, 16);
        assertEquals(0, boss.hitBox[2]);
        // Three shots from a single update.
        assertEquals(Arrays.asList(30, 30, 30), this.run(boss, 14));
        assertTrue(boss.showing);
    }
    
    @Test
    public void aDefeatedBossLeavesOnItsFortySecondUpdateWithItsBonus() throws Exception {
        for (int stage = 1; stage <= 3; stage += 2) {
            final Boss boss = this.fight(stage);
            final int score = Game.score;
            boss.health = 0;
            for (int i = 0; i < 41; ++i) {
                assertEquals(0, boss.update());
            }
            assertEquals(1, boss.update());
            // The bonus is 1000 + 400 * stage: 1400 for stage 1 and 2200 for stage 3. Only stage 1
            // leaves stageClear false.
            assertEquals(score + 1000 + 400 * stage, Game.score);
            assertEquals(stage != 1, Game.stageClear);
            assertFalse(Game.bossActive);
            // At 50 milliseconds a step, 8000 is 160 Game updates.
            assertEquals(8000, Game.nextStageDelay);
        }
    }
}
