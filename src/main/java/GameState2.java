/*
 * Fetches the best scores over HTTP and paints them as a numbered list under a title. start() puts
 * up a "Connecting..." line and runs run() on a new thread. run() swaps lines for the fetched
 * rows, "No scores yet" or an error message, then asks for a repaint. paint() draws whatever lines
 * holds at that moment. Back hands the display to the game canvas.
 */
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The Global Scorecard: the best scores that players have submitted, fetched from the JAD's
 * Scorecard-URL, one "score name country" line each, best first.
 */
final class GameState2 extends Canvas implements Runnable {
    private final CobraStrikeForce_N240_320 game;
    String[] lines;

    GameState2(CobraStrikeForce_N240_320 game) {
        this.game = game;
        lines = new String[0];
        setFullScreenMode(true);
    }

    // Shows "connecting" and fetches the list off the UI thread.
    final void start() {
        lines = new String[]{"Connecting..."};
        repaint();
        new Thread(this).start();
    }

    public void run() {
        try {
            // The address is the Scorecard-URL application property, and the connection is a plain
            // GET read to the end of the stream.
            HttpConnection connection = (HttpConnection) Connector.open(game.getAppProperty("Scorecard-URL"));
            InputStream in = connection.openInputStream();
            Vector rows = new Vector();
            StringBuffer row = new StringBuffer();
            // Each byte becomes one char and each '\n' closes a row, numbered from 1 by its place,
            // so a first row "300 Bob Bahrain" is stored as "1. 300 Bob Bahrain"; bytes after the
            // last '\n' are not added.
            for(int c = in.read(); c != -1; c = in.read()) {
                if(c == '\n') {
                    rows.addElement((rows.size() + 1) + ". " + row);
                    row.setLength(0);
                } else {
                    row.append((char) c);
                }
            }
            in.close();
            connection.close();
            String[] list = new String[rows.size()];
            rows.copyInto(list);
            lines = list.length > 0 ? list : new String[]{"No scores yet"};
        } catch (IOException e) {
            e.printStackTrace();
            // Any IOException, such as no server listening, leaves this two-line message, which
            // ScorecardTest expects before its server starts.
            lines = new String[]{"The scorecard could", "not be reached"};
        }
        repaint();
    }

    protected void paint(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, game.screenWidth, game.screenHeight);
        TextRenderer.drawText(g, "Global Scorecard", game.screenWidth / 2, 20, 20, 0, TextRenderer.selectedColor);
        for(int i = 0; i < lines.length; ++i) {
            // Rows are centred and 13 px apart, starting at y 50.
            TextRenderer.drawText(g, lines[i], game.screenWidth / 2, 50 + i * 13, 20);
        }
        TextRenderer.drawText(g, "Back(#)", game.screenWidth - 30, game.screenHeight - 20, 20);
    }

    // Back returns to the main menu.
    protected void keyPressed(int keyCode) {
        if(keyCode == -7 || keyCode == KEY_POUND) {
            game.mode = 1;
            game.screen = 0;
            game.display.setCurrent(game.canvas);
        }
    }
}
