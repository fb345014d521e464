/*
 * A full-screen country chooser: a background thread repaints it every 60 ms while keyPressed
 * moves a letter index and a country index over a table of names grouped by first letter. Left and
 * right step the letter with wraparound and reset the country to the first entry; up and down step
 * through that letter's list with wraparound. paint draws a scrolling bar of 15 letters and the
 * chosen letter's list, highlighting both selections. Confirming writes the choice into the game
 * object, notifies its result screen, ends the repaint loop and hands the display back to the game
 * canvas.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

public final class CountryPickerCanvas extends Canvas
        implements Runnable {

    private CobraStrikeForce_N240_320 game;
    /**
     * Holds 26 entries whose positions match the rows of countries, so one letterIndex indexes
     * both arrays.
     */
    private String letters[] = {
        "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k",
        "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v",
        "w", "x", "y", "z"};
    /**
     * Holds one row per letter. Every row ends with "other", so no row is empty and index 0 is
     * valid after any letter change. The rows for w and x hold only "other".
     */
    private String countries[][];
    /**
     * Stays in 0 to 25, kept there by the wraparound in keyPressed.
     */
    private int letterIndex;
    /**
     * Always indexes the row of the current letter; keyPressed resets it on every letter change
     * because rows differ in length.
     */
    private int countryIndex;
    /**
     * Read by the repaint thread in run and cleared by the confirm key, which ends that thread's
     * loop.
     */
    private boolean running;

    /**
     * The country table is assigned before the repaint thread starts, so no paint meets a null
     * table.
     */
    public CountryPickerCanvas(CobraStrikeForce_N240_320 midlet) {
        running = true;
        game = midlet;
        countries = (new String[][]{
                    {"Algeria", "Argentina", "Armenia", "Australia", "Austria", "Azerbaijan", "other"},
                    {"Bahrain", "Bangladesh", "Belgium", "Bolivia", "Bosnia", "Botswana", "Brazil", "Brunei", "Bulgaria", "other"},
                    {"Cambodia", "Canada", "Chile", "China", "Colombia", "Croatia", "Cuba", "Cyprus", "Czech Republic", "other"},
                    {"Denmark", "other"},
                    {"Ecuador", "Egypt", "Estonia", "Ethiopia", "other"},
                    {"Finland", "France", "other"},
                    {"Germany", "Ghana", "Greece", "other"},
                    {"Hong Kong", "Hungary", "other"},
                    {"India", "Indonesia", "Iran", "Ireland", "Israel", "Italy", "other"},
                    {"Jamaica", "Japan", "Jordan", "other"},
                    {"Kazakhstan", "Kenya", "Kuwait", "other"},
                    {"Latvia", "Lebanon", "Libya", "Lithuania", "other"},
                    {"Macao", "Macedonia", "Malaysia", "Mauritius", "Mexico", "Morocco", "other"},
                    {"Namibia", "Nepal", "Netherlands", "New Zealand", "Nigeria", "Norway", "other"},
                    {"Oman", "other"},
                    {"Pakistan", "Paraguay", "Peru", "Philippines", "Poland", "Portugal", "other"},
                    {"Qatar", "other"},
                    {"Romania", "Russia", "other"},
                    {"Saudi Arabia", "Serbia", "Singapore", "Slovakia", "Slovenia", "South Africa", "Spain", "Sri Lanka", "Sweden", "Switzerland", "Syria", "other"},
                    {"Taiwan", "Tanzania", "Thailand", "Turkey", "other"},
                    {"Uganda", "Ukraine", "United Arab Emirates", "United Kingdom", "United States", "Uruguay", "other"},
                    {"Venezuela", "Vietnam", "other"},
                    {"other"},
                    {"other"},
                    {"Yemen", "other"},
                    {"Zambia", "Zimbabwe", "other"}
                });
        // The repaint loop starts here and runs until running is cleared.
        Thread thread = new Thread(this);
        thread.start();
        setFullScreenMode(true);
        // The canvas makes itself current, so building it is enough to show the chooser.
        Display.getDisplay(midlet).setCurrent(this);
    }

    protected final void paint(Graphics g) {
        // Clips to the game's screen size, so drawing goes by the game's dimensions rather than
        // the canvas's own size.
        g.setClip(0, 0, game.screenWidth, game.screenHeight);
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, game.screenWidth, game.screenHeight);
        // The title is centred on half the screen width; braces mark the ends of the letter bar.
        TextRenderer.drawText(g, "select your country", game.screenWidth / 2, 10, 20, 0, TextRenderer.selectedColor);
        TextRenderer.drawText(g, "{", 10, 30, 20, 0, TextRenderer.selectedColor);
        TextRenderer.drawText(g, "}", game.screenWidth - 9, 30, 20, 0, TextRenderer.selectedColor);
        // The letter bar shows 15 letters and scrolls once the selection passes the 15th.
        for (int i = 0; i < 15; i++) {
            // While the selection is within the first 15 letters the bar stays fixed on letters 0
            // to 14 and only the highlight moves.
            if (letterIndex < 15) {
                if (i == letterIndex) {
                    TextRenderer.drawText(g, letters[i], 18 + i * 10, 30, 20, 0, TextRenderer.selectedColor);
                    continue;
                }
                TextRenderer.drawText(g, letters[i], 18 + i * 10, 30, 20, 0, TextRenderer.normalColor);
                continue;
            }
            // Past the 15th letter the bar shifts left by letterIndex minus 14, so the chosen
            // letter sits in the last slot. For example, index 20 shows letters 6 to 20.
            if (i == 14) {
                TextRenderer.drawText(g, letters[i + (letterIndex - 14)], 18 + i * 10, 30, 20, 0, TextRenderer.selectedColor);
                continue;
            }
            TextRenderer.drawText(g, letters[i + (letterIndex - 14)], 18 + i * 10, 30, 20, 0, TextRenderer.normalColor);
        }

        // Entries start at y 50 and go 10 pixels lower each; the longest row, for s, has 12
        // entries, so its last one sits at y 160.
        for (int j = 0; j < countries[letterIndex].length; j++) {
            if (j == countryIndex) {
                TextRenderer.drawText(g, countries[letterIndex][j], game.screenWidth / 2, 50 + j * 10, 20, 0, TextRenderer.selectedColor);
            } else {
                TextRenderer.drawText(g, countries[letterIndex][j], game.screenWidth / 2, 50 + j * 10, 20, 0, TextRenderer.normalColor);
            }
        }

    }

    protected final void keyPressed(int keyCode) {
        switch (keyCode) {
            // Raw key code -1 shares this branch with the number key 2, as do -2 with 8, -3 with
            // 4, -4 with 6 and -5 with 5 below.
            case -1:
            case KEY_NUM2:
                if (countryIndex <= 0) {
                    // At index 0 this adds length minus 1 and lands on the last entry; for the
                    // 12-entry row of s it gives 11.
                    countryIndex += countries[letterIndex].length - 1;
                } else {
                    countryIndex--;
                }
                System.out.println("UP PRESED...");
                return;

            case -2:
            case KEY_NUM8:
                // Past the last entry the index wraps back to the first.
                if (countryIndex >= countries[letterIndex].length - 1) {
                    countryIndex = 0;
                } else {
                    countryIndex++;
                }
                System.out.println("DOWN PRESSED...");
                return;

            case -3:
            case KEY_NUM4:
                if (letterIndex <= 0) {
                    // From the first letter the selection jumps to the last (index 25); the branch
                    // for the other direction wraps 25 back to 0.
                    letterIndex += 25;
                } else {
                    letterIndex--;
                }
                countryIndex = 0;
                System.out.println("LEFT PRESSED...");
                return;

            case -4:
            case KEY_NUM6:
                if (letterIndex >= 25) {
                    letterIndex = 0;
                } else {
                    letterIndex++;
                }
                countryIndex = 0;
                System.out.println("RIGHT PRESSED");
                return;

            // Confirming stores the chosen country, notifies the result screen and stops the
            // repaint loop. It then resets mode and screen and returns to the menu.
            case -5:
            case KEY_NUM5:
                System.out.println((new StringBuffer()).append("country=").append(countries[letterIndex][countryIndex]).toString());
                game.storedCountry = countries[letterIndex][countryIndex];
                game.resultScreen.onCountryChosen();
                running = false;
                game.mode = 1;
                game.screen = 0;
                game.display.setCurrent(game.canvas);
                return;

            default:
                break;
        }
    }

    /**
     * Repaints every 60 ms until running turns false; an interrupt prints the stack trace and ends
     * the loop at once.
     */
    public final void run() {
        while (running) {
            repaint();
            try {
                Thread.sleep(60L);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }
        }
    }
}
