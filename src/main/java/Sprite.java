import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The base of everything drawn on the screen. x and y are the stored position; drawX and drawY
 * the drawing position, which each subclass derives relative to Game.player.
 */
public class Sprite {
    public Image image;
    public Image[] images;
    public int x;
    public int y;
    public int drawX;
    public int drawY;
    public int dx;
    public int dy;
    public int offsetX;
    public int offsetY;
    public int width;
    public int height;
    public int health;
    public int flashOn;
    public int tick;
    public boolean dead;
    // The screen's right and bottom edges.
    public int clipRight = 176;
    public int clipBottom = 208;
    public int frame;
    public int frameDelay;
    public int frameCounter;
    
    // The parts that shots can hit, relative to the drawing position.
    public int[] partOffsetX;
    public int[] partOffsetY;
    public int[] partWidth;
    public int[] partHeight;
    
    public Sprite() {
    }
    
    /**
     * The first, second, ninth, twelfth and thirteenth values have no role here.
     */
    public Sprite(final int unused1, final int unused2, final int frameDelay, final int health, final int x, final int y, final int offsetX, final int offsetY, final int unused9, final int width, final int height, final int unused12, final int unused13) {
        this.frameDelay = frameDelay;
        this.frameCounter = frameDelay;
        this.health = health;
        this.x = x;
        this.y = y;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.width = width;
        this.height = height;
    }
    
    public void setImage(final Image image) {
        this.image = image;
    }
    
    public void setImages(final Image[] images) {
        this.images = images;
    }
    
    // Draws frame number frame of the image strip, width by height, at the drawing position.
    public void paint(final Graphics graphics) {
        graphics.setClip(this.drawX, this.drawY, this.width, this.height);
        graphics.drawImage(this.image, this.drawX - this.frame * this.width, this.drawY, Graphics.TOP | Graphics.LEFT);
    }
}
