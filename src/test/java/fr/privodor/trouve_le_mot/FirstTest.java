/*
 * Robolectric tests for the menu activity. They open it through the package's launcher intent and
 * drive its bulle views with synthetic touch events. They check each bubble's text and background
 * drawable, and the intent that JOUER fires. The touch, tap and background helpers are also
 * imported statically by MainActivityTest.
 */
package fr.privodor.trouve_le_mot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The menu: choosing the word length and starting a game. */
@RunWith(RobolectricTestRunner.class)
public class FirstTest {

    static void touch(View view, int action) {
        // Both times are zero and the event sits at (0, 0). dispatchTouchEvent hands it to the
        // view's own touch handling, so no layout or hit-testing is involved.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    static void tap(View view) {
        // DOWN alone only shows the pressed colour (rouge). The choice is acted on at UP, so a
        // full tap needs both events in this order.
        touch(view, MotionEvent.ACTION_DOWN);
        touch(view, MotionEvent.ACTION_UP);
    }

    static int background(View view) {
        // Gives the resource id the background was inflated from, so tests can compare it with
        // R.drawable constants.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    static First startFromLauncher() {
        Application context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails early if the manifest's launcher entry does not resolve to First.
        assertEquals(First.class.getName(), launch.getComponent().getClassName());
        // setup() runs the activity through create, start and resume, so its views are built
        // before any assertion.
        return Robolectric.buildActivity(First.class, launch).setup().get();
    }

    /** The README's start command runs this test. */
    @Test
    public void launcherOpensTheMenu() {
        First first = startFromLauncher();

        assertFalse(first.getSupportActionBar().isShowing());
        StringBuilder title = new StringBuilder();
        // bulle[0] to bulle[10] each hold one letter of the title.
        for (int i = 0; i <= 10; i++) title.append(first.bulle[i].getText());
        assertEquals("TROUVELEMOT", title.toString());
        assertEquals(3, first.tl.getChildCount());
        assertEquals(" Nombre de lettres : ", first.bulle[14].getText().toString());
        for (int n = 6; n <= 10; n++) {
            // Each digit n sits at bulle[n + 9], so 6 to 10 map to bulle[15] to bulle[19]. Only 7,
            // at bulle[16], starts marked turquoise.
            assertEquals(String.valueOf(n), first.bulle[n + 9].getText().toString());
            assertEquals(n == 7 ? R.drawable.turquoise : R.drawable.bleu, background(first.bulle[n + 9]));
        }
        assertEquals(" JOUER ! ", first.bulle[20].getText().toString());
        assertEquals(0, first.tl2.getChildCount());
        // A fresh launch with no score has no bulle[21].
        assertNull(first.bulle[21]);
    }

    @Test
    public void touchingANumberMovesTheMark() {
        First first = startFromLauncher();

        // bulle[18] is the digit 9. Its UP makes it turquoise, returns the old mark bulle[16] to
        // bleu and stores 9.
        touch(first.bulle[18], MotionEvent.ACTION_DOWN);
        assertEquals(R.drawable.rouge, background(first.bulle[18]));
        touch(first.bulle[18], MotionEvent.ACTION_UP);
        assertEquals(R.drawable.turquoise, background(first.bulle[18]));
        assertEquals(R.drawable.bleu, background(first.bulle[16]));
        assertEquals(9, first.nombreLettres);
    }

    @Test
    public void jouerStartsTheGameWithTheChosenLength() {
        First first = startFromLauncher();
        // Picks 10 (bulle[19]) before pressing JOUER at bulle[20].
        tap(first.bulle[19]);

        touch(first.bulle[20], MotionEvent.ACTION_DOWN);
        assertEquals(R.drawable.rouge, background(first.bulle[20]));
        touch(first.bulle[20], MotionEvent.ACTION_UP);
        Intent started = shadowOf(first).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(10, started.getIntExtra("nombreLettres", 0));
        assertTrue(first.isFinishing());
    }
}
