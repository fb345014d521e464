import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Bitmap-font text. fontImage is a strip of the printable ASCII glyphs, space (32) to '~' (126),
 * each GLYPH_WIDTH by GLYPH_HEIGHT, in one row per colour: row normalColor, then row
 * selectedColor. Text is centred on x with its top at y.
 */
final class TextRenderer {
    static final int GLYPH_WIDTH = 7;
    static final int GLYPH_HEIGHT = 9;
    static final int normalColor = 0;
    static final int selectedColor = 1;
    static Image fontImage;

    // Starts with the menu font; GameCanvas swaps in /text/txt.png for play.
    static void init() {
        fontImage = ImageLoader.loadImage("/text/whiteHelp.png");
    }

    static void drawText(Graphics g, String text, int x, int y, int anchor) {
        drawText(g, text, x, y, anchor, 0, normalColor);
    }

    // spacing is extra room between glyphs; spaces and characters outside the strip leave a gap.
    static void drawText(Graphics g, String text, int x, int y, int anchor, int spacing, int colour) {
        int advance = GLYPH_WIDTH + spacing;
        // Centres the line. Example: 5 chars with advance 7 start 5 * 7 / 2 = 17 px left of x.
        int left = x - text.length() * advance / 2;
        for (int i = 0; i < text.length(); i++) {
            // Glyph 0 is space, drawn as a gap. Control chars go below 0 and chars past '~' reach
            // 95 or more; both are skipped.
            int glyph = text.charAt(i) - 32;
            if (glyph > 0 && glyph < 95) {
                // colour picks the strip's row, so normalColor draws from row 0 and selectedColor
                // from row 1.
                g.drawRegion(fontImage, glyph * GLYPH_WIDTH, colour * GLYPH_HEIGHT, GLYPH_WIDTH, GLYPH_HEIGHT,
                        Sprite.TRANS_NONE, left + i * advance, y, Graphics.TOP | Graphics.LEFT);
            }
        }
    }
}
