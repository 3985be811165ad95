/*
 * Plays a short explosion at a world position. The constructor anchors it and converts the anchor
 * to screen space relative to the player. Each update advances the frame timer, lets the anchor
 * drift by dx and dy, and recomputes the drawing position. loadImage must run before construction,
 * and update returns 1 when the frame index reaches 3.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class Explosion extends Sprite {
	public static Image explosionImage;
    public int anchorX;
    public int anchorY;
    public int ticks;
    
    public Explosion() {
    }
    
    public Explosion(final int x, final int y, final int width, final int height, final int health) {
        super(0, 1, 5, health, x, y, 0, 0, 2, width, height, 0, 2);
        this.setImage(explosionImage);
        this.anchorX = x;
        this.anchorY = y;
        this.moveTo(this.anchorX, this.anchorY);
    }
    
    public static void loadImage() throws IOException {
        if (Explosion.explosionImage == null) {
            Explosion.explosionImage = Image.createImage("/Explode1.png");
        }
    }
    
    // Stores the anchor and derives the drawing position relative to the player's.
    private void moveTo(final int anchorX, final int anchorY) {
        // Every branch below reassigns drawY to player.drawY + (anchorY - player.y). For example,
        // an anchor at 300 with the player at y 320 drawn at 98 gives 78.
        int drawY = super.drawY;
        if (Game.player.drawY == 98) {
            if (anchorY >= Game.player.y) {
                drawY = Game.player.drawY + (anchorY - Game.player.y);
            }
            else if (Game.player.y > anchorY) {
                drawY = Game.player.drawY - (Game.player.y - anchorY);
            }
        }
        else if (anchorY >= Game.player.y) {
            drawY = Game.player.drawY + (anchorY - Game.player.y);
        }
        else {
            drawY = Game.player.drawY - (Game.player.y - anchorY);
        }
        int drawX;
        if (anchorX >= Game.player.x) {
            drawX = Game.player.drawX + (anchorX - Game.player.x);
        }
        else {
            drawX = Game.player.drawX - (Game.player.x - anchorX);
        }
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        super.drawX = drawX;
        super.drawY = drawY;
    }
    
    // Returns 1 once the last animation frame has been reached.
    public final int update() {
        int n = 0;
        if (++this.ticks > 5000) {
            this.ticks = 0;
        }
        // A frameDelay of 0 freezes the animation; otherwise the frame steps once every frameDelay
        // updates.
        if (super.frameDelay > 0 && --super.frameCounter <= 0) {
            super.frameCounter = super.frameDelay;
            // Returns 1 only on the update where the frame becomes 3.
            if (++super.frame == 3) {
                n = 1;
            }
        }
        // Drift is applied to the anchor and the screen position is then re-derived, so the
        // explosion stays fixed in the world as the player moves.
        this.moveTo(this.anchorX + super.dx, this.anchorY + super.dy);
        return n;
    }
}
