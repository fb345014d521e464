import java.io.IOException;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The end of a game: the score goes among the five high scores and the game's record is saved.
 * Shown, it asks for the player's name, then the country (CountryPickerCanvas), and submits the
 * score to the global scorecard at the JAD's Scorecard-URL.
 */
final class ResultScreen extends Form implements CommandListener, Runnable {
    // The record layout: name@score/name*score~name^score(name)score!name#score%text&text$text+
    private static final String RECORD_STORE = "CobraStrikeForce";
    /**
     * Marks come in pairs. Row i uses charAt(2i) between name and score and charAt(2i+1) after it,
     * so row 0 is name@score/ and row 4 is name#score%.
     */
    private static final String MARKS = "@/*~^()!#%";
    static String recordData;
    private final CobraStrikeForce_N240_320 game;
    private final int score;
    final TextField nameField;
    // The high-score row that this game's score took, or -1.
    private int rank;

    ResultScreen(boolean won, int score, CobraStrikeForce_N240_320 game) {
        super("Submit your score");
        this.game = game;
        this.score = score;
        rank = -1;
        // Finds the first row the score strictly beats, so a tie ranks below the stored score.
        // Example: 345 against 500, 400, 300, 200, 100 gives rank 2.
        for(int i = 0; i < 5 && rank < 0; ++i) {
            if(score > game.highScores[i]) {
                rank = i;
            }
        }
        if(rank >= 0) {
            // Copies from the bottom up so each row is moved before it is overwritten; the old row
            // 4 falls off.
            for(int i = 4; i > rank; --i) {
                game.highScores[i] = game.highScores[i - 1];
                game.highScoreNames[i] = game.highScoreNames[i - 1];
            }
            game.highScores[rank] = score;
            // Holds the last stored name until commandAction puts in the one typed.
            game.highScoreNames[rank] = text(game.storedName);
        }
        // Saved at once, so the high score is kept even if the player never submits.
        save();
        append("Score: " + score);
        nameField = new TextField("Your name", game.storedName, 16, TextField.ANY);
        append(nameField);
        addCommand(new Command("OK", Command.OK, 1));
        setCommandListener(this);
    }

    // Reads the game's record into recordData, empty when there is none.
    static void loadRecords() {
        recordData = "";
        try {
            RecordStore store = RecordStore.openRecordStore(RECORD_STORE, true);
            if(store.getNumRecords() > 0) {
                // Only record 1 is used; it holds the whole layout above.
                recordData = new String(store.getRecord(1));
            }
            store.closeRecordStore();
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns null into "", so the record never contains the text "null".
     */
    private static String text(String value) {
        return value == null ? "" : value;
    }

    private void save() {
        StringBuffer record = new StringBuffer();
        for(int i = 0; i < 5; ++i) {
            record.append(text(game.highScoreNames[i])).append(MARKS.charAt(2 * i)).append(game.highScores[i]).append(MARKS.charAt(2 * i + 1));
        }
        record.append(text(game.storedName)).append('&').append(text(game.storedLevel)).append('$').append(text(game.storedCountry)).append('+');
        recordData = record.toString();
        try {
            RecordStore store = RecordStore.openRecordStore(RECORD_STORE, true);
            byte[] bytes = recordData.getBytes();
            // The first save adds record 1; later saves overwrite it.
            if(store.getNumRecords() == 0) {
                store.addRecord(bytes, 0, bytes.length);
            } else {
                store.setRecord(1, bytes, 0, bytes.length);
            }
            store.closeRecordStore();
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }
    }

    // OK: an empty name is refused; otherwise it is kept and the country is asked next.
    public void commandAction(Command command, Displayable displayable) {
        // trim makes a name of only spaces count as empty.
        String name = nameField.getString().trim();
        if(name.length() == 0) {
            game.display.setCurrent(new Alert("Name", "Please enter your name", null, AlertType.ERROR), this);
            return;
        }
        game.storedName = name;
        if(rank >= 0) {
            // Replaces the name the constructor put in the row.
            game.highScoreNames[rank] = name;
        }
        new CountryPickerCanvas(game);
    }

    final void onCountryChosen() {
        // Saves again so the record holds the typed name and the chosen country.
        save();
        // The POST runs on its own thread so the network wait does not block the UI.
        new Thread(this).start();
        reset();
    }

    // Clears the finished game's kill counts, so the next score table starts from zero.
    final void reset() {
        game.killCounts = new int[5];
    }

    // Sends name, country and score, one a line, to the scorecard.
    public void run() {
        try {
            HttpConnection connection = (HttpConnection) Connector.open(game.getAppProperty("Scorecard-URL"));
            connection.setRequestMethod(HttpConnection.POST);
            OutputStream out = connection.openOutputStream();
            // Example body: "Ann\nBahrain\n120\n".
            out.write((game.storedName + "\n" + text(game.storedCountry) + "\n" + score + "\n").getBytes());
            out.close();
            // Reading the response code waits for the server's answer, and the code is only
            // printed.
            System.out.println("scorecard answered " + connection.getResponseCode());
            connection.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
