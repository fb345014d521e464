import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Loads the game's images from the MIDlet's resources.
 */
final class ImageLoader {

    // The image at that resource path; a missing or unreadable one throws.
    static Image load(String path) throws IOException {
        // Paths start at the jar root, e.g. /text/whiteHelp.png.
        return Image.createImage(path);
    }

    // The same load for callers outside a try block: a failure is printed and gives null.
    static Image loadImage(String path) {
        try {
            return load(path);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
