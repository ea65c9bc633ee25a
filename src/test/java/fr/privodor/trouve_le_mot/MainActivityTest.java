/*
 * Robolectric tests for the game activity. Each test starts it with a "nombreLettres" extra and
 * types guesses through its touche keys. They check the colours of the letters in the rows of tl2,
 * the remaining-tries text, the confirm and end dialogs, and the "score" and "moyenne" values kept
 * in the "mypref" preferences. Dialog helpers read the latest dialog, so each must run right after
 * the tap that opens it.
 */
package fr.privodor.trouve_le_mot;

import static fr.privodor.trouve_le_mot.FirstTest.background;
import static fr.privodor.trouve_le_mot.FirstTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The game, its dialogs and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Returns the controller rather than the activity, so a test can later drive pause, stop and
     * destroy.
     */
    private static ActivityController<MainActivity> controller(int nombreLettres) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("nombreLettres", nombreLettres);
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    private static MainActivity start(int nombreLettres) {
        return controller(nombreLettres).get();
    }

    private static SharedPreferences prefs() {
        // Reads the same file name and mode that the tests seed, so values written here are seen
        // by the activity.
        return RuntimeEnvironment.getApplication().getSharedPreferences("mypref", Context.MODE_PRIVATE);
    }

    private static void type(MainActivity game, String letters) {
        // A key's index is the letter's position in game.alphabet. A character that is not in it
        // gives index -1, and the array access throws.
        for (char c : letters.toCharArray()) tap(game.touche[game.alphabet.indexOf(c)]);
    }

    /** A row of a letter that the word lacks: a miss. */
    private static String miss(MainActivity game) {
        // Scans up from 'A' to the first letter not in mot. For "ABRICOTS" that is 'D', giving
        // "DDDDDDDD". Words of at most ten letters hold at most ten distinct letters, so the scan
        // stops by 'K'.
        char absent = 'A';
        while (game.mot.indexOf(absent) >= 0) absent++;
        return String.valueOf(absent).repeat(game.nombreLettres);
    }

    private static TextView cell(MainActivity game, int row, int column) {
        // tl2 holds one TableRow per guess, and the column is the letter's position.
        return (TextView) ((TableRow) game.tl2.getChildAt(row)).getChildAt(column);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static void click(int buttonId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Clicks a button of the latest dialog, then checks that the click dismissed it.
        dialog.findViewById(buttonId).performClick();
        assertFalse(dialog.isShowing());
    }

    private static void back(Dialog dialog) {
        // A back key on the dialog must cancel it, like the Non button.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
    }

    /** The shown dialog gives the word with its definition and the score, and replays. */
    private static void assertEndDialog(MainActivity game, String score) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The definition view shows the word immediately followed by its definition.
        assertEquals(game.mot + game.definitionMot, text(dialog.findViewById(R.id.txtDiaDef)));
        // The trailing space keeps a score of "3" from matching "30".
        assertTrue(text(dialog.findViewById(R.id.txtDiaScore)).startsWith(" Score : " + score + " "));
        click(R.id.bouton);
        // Replay restarts MainActivity with the same length and finishes the current game.
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(game.nombreLettres, next.getIntExtra("nombreLettres", 0));
        assertTrue(game.isFinishing());
    }

    @Test
    public void newGameShowsAWordOfTheChosenLength() {
        for (int n = 6; n <= 10; n++) {
            MainActivity game = start(n);
            // The word is the failure message, so a bad word is shown.
            assertTrue(game.mot, game.mot.matches("[A-Z]{" + n + "}"));
            assertTrue(game.definitionMot.length() > 2);
            // The first letter is given in red and the other cells show dots.
            assertEquals(String.valueOf(game.mot.charAt(0)), text(cell(game, 0, 0)));
            assertEquals(Color.RED, cell(game, 0, 0).getCurrentTextColor());
            assertEquals(".", text(cell(game, 0, n - 1)));
        }
        MainActivity game = start(6);
        for (int i = 0; i < 26; i++) assertEquals(String.valueOf((char) ('A' + i)), text(game.touche[i]));
        // touche[26] is a blank, fully transparent key. touche[27] erases.
        assertEquals(0f, game.touche[26].getAlpha(), 0f);
        assertEquals("<", text(game.touche[27]));
        assertEquals(" Il reste 6 essais ", text(game.commentaires));
        assertEquals(" Solution ", text(game.tvSolution));
        assertEquals(" Quitter ", text(game.tvQuitter));
        assertEquals(R.drawable.bleu, background(cell(game, 0, 0)));
        // One second on the main looper turns the current cell from bleu to turquoise, a blinking
        // mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(R.drawable.turquoise, background(cell(game, 0, 0)));
        // The AdView banner is added as the last child of rl.
        assertTrue(game.rl.getChildAt(game.rl.getChildCount() - 1) instanceof AdView);
    }

    @Test
    public void keysTypeAndEraseInTheRow() {
        MainActivity game = start(7);
        // Erasing before any typing moves the counter to -1 but keeps the given first letter.
        tap(game.touche[27]);
        assertEquals(-1, game.compteurLettre);
        assertEquals(String.valueOf(game.mot.charAt(0)), text(cell(game, 0, 0)));

        // Typing starts over the given letter, so cell 0 becomes X.
        type(game, "XY");
        assertEquals("X", text(cell(game, 0, 0)));
        assertEquals("Y", text(cell(game, 0, 1)));
        // Erasing steps back to cell 1, so the counter goes from 1 to 0 and the next letter, Z,
        // lands in cell 1 again.
        tap(game.touche[27]);
        assertEquals(R.drawable.bleu, background(cell(game, 0, 1)));
        assertEquals(R.drawable.turquoise, background(cell(game, 0, 2)));
        type(game, "Z");
        assertEquals("Z", text(cell(game, 0, 1)));
        assertEquals(1, game.compteurLettre);
    }

    @Test
    public void aFullRowIsScoredAndANewRowStarts() {
        MainActivity game = start(8);
        String word = game.mot;
        // Builds an 8-letter guess: the right first letter, six absent letters, then the word's
        // second letter in last place. For "ABRICOTS" this gives "ADDDDDDB".
        String guess = word.charAt(0) + miss(game).substring(0, 6) + word.charAt(1);
        type(game, guess);

        assertEquals(Color.RED, cell(game, 0, 0).getCurrentTextColor());
        assertEquals(Color.BLACK, cell(game, 0, 1).getCurrentTextColor());
        // The last cell is red only if the word's last letter equals its second letter. Otherwise
        // it is yellow, meaning misplaced.
        boolean lastInPlace = word.charAt(7) == word.charAt(1);
        assertEquals(lastInPlace ? Color.RED : Color.YELLOW, cell(game, 0, 7).getCurrentTextColor());
        // A new row carries the first letter, and any letter found in place, down from the row
        // above. Every other cell shows a dot.
        assertEquals(2, game.tl2.getChildCount());
        assertEquals(String.valueOf(word.charAt(0)), text(cell(game, 1, 0)));
        assertEquals(".", text(cell(game, 1, 1)));
        assertEquals(lastInPlace ? String.valueOf(word.charAt(7)) : ".", text(cell(game, 1, 7)));
        assertEquals(" Il reste 5 essais ", text(game.commentaires));
    }

    @Test
    public void aRepeatedLetterIsCountedOnce() {
        MainActivity game = start(6);
        // Overwrites the solution array that scoring reads, so the colours are known. mot itself
        // is left as it was.
        for (int i = 0; i < 6; i++) game.solution[i] = "ARBRES".charAt(i);

        // Letters in place are taken first; the other R find no R left.
        type(game, "RRRRRR");
        // The two R in place, at indices 1 and 3, use up both R of ARBRES, so the other four R
        // stay black.
        int[] colours = {Color.BLACK, Color.RED, Color.BLACK, Color.RED, Color.BLACK, Color.BLACK};
        for (int i = 0; i < 6; i++) assertEquals(colours[i], cell(game, 0, i).getCurrentTextColor());

        // One S in the word: the first S is yellow, the second black.
        type(game, "SSXXXX");
        assertEquals(Color.YELLOW, cell(game, 1, 0).getCurrentTextColor());
        assertEquals(Color.BLACK, cell(game, 1, 1).getCurrentTextColor());
    }

    @Test
    public void winSavesScoreAndAverage() {
        // commit() writes synchronously, so the activity reads a score of 2 and an average of 3.0.
        prefs().edit().putInt("score", 2).putFloat("moyenne", 3.0f).commit();
        MainActivity game = start(6);
        // Three misses and then the word: a win on the fourth try.
        for (int row = 0; row < 3; row++) type(game, miss(game));
        type(game, game.mot);

        // The score goes from 2 to 3. The average becomes (2 × 3.0 + 4) / 3 = 3.333…, which is
        // stored as exactly 3.33.
        assertEquals(3, prefs().getInt("score", 0));
        assertEquals(3.33f, prefs().getFloat("moyenne", 0), 0f);
        assertTrue(text(ShadowDialog.getLatestDialog().findViewById(R.id.txtDiaScore)).contains("Moyenne : 3.33"));
        assertEndDialog(game, "3");
    }

    @Test
    public void sixMissedRowsLose() {
        MainActivity game = start(9);
        for (int row = 1; row <= 5; row++) {
            type(game, miss(game));
            // After five misses the text changes to the last-try message.
            assertEquals(row == 5 ? " Dernier essai ! " : " Il reste " + (6 - row) + " essais ", text(game.commentaires));
        }
        type(game, miss(game));

        // The sixth miss ends the game with six rows and leaves the score at 0.
        assertEquals(6, game.tl2.getChildCount());
        assertEquals(0, prefs().getInt("score", 0));
        assertEndDialog(game, "0");
    }

    @Test
    public void solutionAsksThenShowsTheAnswer() {
        MainActivity game = start(6);
        // Solution asks for confirmation first. Non and back both dismiss it without ending the
        // game, and only Oui shows the end dialog with a score of 0.
        tap(game.tvSolution);
        click(R.id.boutonNon);
        tap(game.tvSolution);
        back(ShadowDialog.getLatestDialog());
        tap(game.tvSolution);
        click(R.id.boutonOui);

        assertEquals(0, prefs().getInt("score", 0));
        assertEndDialog(game, "0");
    }

    @Test
    public void quitterAsksThenGoesBackToTheMenu() {
        // Seeded values let the menu opened after quitting show them.
        prefs().edit().putInt("score", 1).putFloat("moyenne", 2.0f).commit();
        ActivityController<MainActivity> screen = controller(6);
        MainActivity game = screen.get();
        tap(game.tvQuitter);
        click(R.id.boutonNon);
        tap(game.tvQuitter);
        back(ShadowDialog.getLatestDialog());
        assertFalse(game.isFinishing());
        tap(game.tvQuitter);
        click(R.id.boutonOui);

        Intent menu = shadowOf(game).getNextStartedActivity();
        assertEquals(First.class.getName(), menu.getComponent().getClassName());
        assertTrue(game.isFinishing());
        // Once the game is gone, its blinking cell no longer reposts itself.
        screen.pause().stop().destroy();
        // Runs every pending main-looper task, so any callback still queued after destroy would
        // run here.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
        // Building the menu from the intent that Quitter fired shows the saved score and average
        // in bulle[21] and bulle[22].
        First first = Robolectric.buildActivity(First.class, menu).setup().get();
        assertEquals(" Score : 1 ", text(first.bulle[21]));
        assertEquals(" Moyenne : 2.0 ", text(first.bulle[22]));
    }
}
