/*
 * Builds a start screen entirely in code. A title is spelled one letter per bubble, a row of
 * bubbles picks a word length from 6 to 10, a play button follows and, once a score has been
 * saved, the stored score and average are shown. Every bubble is a TextView stored by index in the
 * shared bulle array. The two helper methods append each bubble to whichever row the tr field
 * currently holds, so a row must be created before its bubbles are added. The touch listener
 * recolours the chosen length bubble and, when the play button is released, passes that length to
 * MainActivity and closes this screen.
 */
package fr.privodor.trouve_le_mot;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class First extends AppCompatActivity {

    /**
     * Currently selected letter count, from 6 to 10. It always equals the tag of the highlighted
     * length bubble, which sits at bulle[nombreLettres+9].
     */
    public int nombreLettres;
    public RelativeLayout rl;
    public TableLayout tl,tl2,tl3,tl4,tl5,tl6;
    public TableRow tr;
    public TableLayout.LayoutParams params;
    /**
     * Slots 0 to 10 hold the title letters, 14 the label, 15 to 19 the length choices, 20 the play
     * button and 21 to 22 the score lines. Slots 11 to 13 stay null.
     */
    public TextView [] bulle = new TextView[23];
    public int hauteurEcran, largeurEcran, tailleBulle, score;
    public SharedPreferences sp;
    public float moyenne;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        getSupportActionBar().hide();
        rl = findViewById(R.id.relativeFirst);
        tl = findViewById(R.id.tableFirst);
        tl2 = findViewById(R.id.table2First);
        tl3 = findViewById(R.id.table3First);
        tl4 = findViewById(R.id.table4First);
        tl5 = findViewById(R.id.table5First);
        tl6 = findViewById(R.id.table6First);

        //SharedPreference
        sp = getSharedPreferences("mypref", MODE_PRIVATE);
        score = sp.getInt("score", 0 );
        moyenne = sp.getFloat("moyenne", 0 );

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        hauteurEcran = size.y;
        largeurEcran = size.x;

        //Definition de la taille des bulles en fonction de la taille de l'ecran
        tailleBulle = (int) ((largeurEcran/6)*0.80);
        tr = new TableRow(this);
        // This single params object is shared by the three title rows, so each of them gets a
        // bottom margin of half a bubble.
        params = new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT,
                TableLayout.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = tailleBulle/2;
        tr.setLayoutParams(params);
        tr.setGravity(Gravity.CENTER);
        textviewInflater(0, 'T', R.drawable.ligne1);
        textviewInflater(1, 'R', R.drawable.ligne1);
        textviewInflater(2, 'O', R.drawable.ligne1);
        textviewInflater(3, 'U', R.drawable.ligne1);
        textviewInflater(4, 'V', R.drawable.ligne1);
        textviewInflater(5, 'E', R.drawable.ligne1);
        tl.addView(tr);
        tr = new TableRow(this);
        tr.setLayoutParams(params);
        tr.setGravity(Gravity.CENTER);
        textviewInflater(6, 'L', R.drawable.ligne2);
        textviewInflater(7, 'E', R.drawable.ligne2);
        tl.addView(tr);
        tr = new TableRow(this);
        tr.setLayoutParams(params);
        tr.setGravity(Gravity.CENTER);
        textviewInflater(8, 'M', R.drawable.ligne3);
        textviewInflater(9, 'O', R.drawable.ligne3);
        textviewInflater(10, 'T', R.drawable.ligne3);
        tl.addView(tr);


        tr = new TableRow(this);
        params = new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT,
                TableLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = tailleBulle/2;
        tr.setLayoutParams(params);
        tr.setGravity(Gravity.CENTER);
        textviewInflater2(14, " Nombre de lettres : ", R.drawable.bleu);
        tl4.addView(tr);
        tr = new TableRow(this);
        params = new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT,
                TableLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = tailleBulle/3;
        tr.setLayoutParams(params);
        tr.setGravity(Gravity.CENTER);

        textviewInflater2(15, "6", R.drawable.bleu);
        bulle[15].setOnTouchListener(touchListener);
        textviewInflater2(16, "7", R.drawable.turquoise);
        bulle[16].setOnTouchListener(touchListener);
        // Matches bubble 16 being drawn turquoise. The listener resets bulle[nombreLettres+9] to
        // blue, so this value and the highlighted bubble must agree.
        nombreLettres = 7;
        textviewInflater2(17, "8", R.drawable.bleu);
        bulle[17].setOnTouchListener(touchListener);
        textviewInflater2(18, "9", R.drawable.bleu);
        bulle[18].setOnTouchListener(touchListener);
        textviewInflater2(19, "10", R.drawable.bleu);
        bulle[19].setOnTouchListener(touchListener);
        tl5.addView(tr);


        tr = new TableRow(this);
        params = new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT,
                TableLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = tailleBulle / 2;
        tr.setLayoutParams(params);
        tr.setGravity(Gravity.CENTER);
        textviewInflater2(20, " JOUER ! ", R.drawable.ligne4);
        tl6.addView(tr);
        bulle[20].setOnTouchListener(touchListener);

        // A zero score is treated as no game played yet, so the score and average rows are skipped
        // entirely.
        if(score != 0){
            tr = new TableRow(this);
            params = new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT,
                    TableLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = tailleBulle/1;
            tr.setLayoutParams(params);
            tr.setGravity(Gravity.CENTER);
            textviewInflater2(21, " Score : "+String.valueOf(score)+" ", R.drawable.bleu);
            tl2.addView(tr);

            tr = new TableRow(this);
            params = new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT,
                    TableLayout.LayoutParams.WRAP_CONTENT);
            tr.setLayoutParams(params);
            tr.setGravity(Gravity.CENTER);
            textviewInflater2(22, " Moyenne : "+String.valueOf(moyenne)+" ", R.drawable.bleu);
            tl3.addView(tr);
        }


    }


    /**
     * Shared by the five length bubbles and the play button. Each length bubble's tag holds its
     * letter count, and the bubble's array index is that tag plus 9.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // The play button is checked first; any other view reaching this listener is one of
            // the length bubbles 15 to 19.
            if(view == bulle[20]){
                switch(motionEvent.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        bulle[20].setBackgroundResource(R.drawable.rouge);
                        break;
                    case MotionEvent.ACTION_UP:
                        bulle[20].setBackgroundResource(R.drawable.ligne4);
                        Intent i = new Intent(getApplicationContext(), MainActivity.class);
                        i.putExtra("nombreLettres",nombreLettres);
                        startActivity(i);
                        finish();
                        break;
                }

            }
            else{
                switch(motionEvent.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        // Pressing shows red feedback. For example, the bubble tagged 8 maps to
                        // bulle[17].
                        bulle[((int)view.getTag())+9].setBackgroundResource(R.drawable.rouge);

                        break;
                    case MotionEvent.ACTION_UP:
                        // The old selection is reset before nombreLettres is overwritten.
                        // Reversing these steps would lose track of which bubble to clear. Tapping
                        // the already selected bubble resets it to blue and then turns it
                        // turquoise again.
                        bulle[nombreLettres+9].setBackgroundResource(R.drawable.bleu);
                        bulle[((int)view.getTag())+9].setBackgroundResource(R.drawable.turquoise);
                        nombreLettres = (int) (view.getTag());
                        break;
                }
            }
            // Consuming ACTION_DOWN is what lets the later ACTION_UP of the same gesture reach
            // this listener.
            return true;
        }
    };


    private void textviewInflater(int index, char lettre, int fond){
        bulle[index] = new TextView(this);
        bulle[index].setText(String.valueOf(lettre));
        bulle[index].setBackgroundResource(fond);
        // The row assigns layout params when the view is added, so the width and height can only
        // be set after this call.
        tr.addView(bulle[index]);
        bulle[index].getLayoutParams().width = tailleBulle;
        bulle[index].getLayoutParams().height = tailleBulle;
        bulle[index].setGravity(Gravity.CENTER);
        bulle[index].setTypeface(null, Typeface.BOLD);
        bulle[index].setTextColor(Color.BLACK);
        bulle[index].setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
    }
    private void textviewInflater2(int index, String texte, int fond){
        bulle[index] = new TextView(this);
        bulle[index].setText(texte);
        bulle[index].setBackgroundResource(fond);
        tr.addView(bulle[index]);
        bulle[index].getLayoutParams().width = TableLayout.LayoutParams.WRAP_CONTENT;
        // Only the length choices "6" to "10" have one or two characters; they get a fixed width,
        // for example 144 × 1.3 = 187 pixels. Longer labels keep wrap-content width.
        if(texte.length()==1 || texte.length()==2) bulle[index].getLayoutParams().width = (int) (tailleBulle*1.3);

        // Height is 80% of a bubble, for example 115 pixels when tailleBulle is 144.
        bulle[index].getLayoutParams().height = (int) (tailleBulle*0.8);
        bulle[index].setGravity(Gravity.CENTER);
        bulle[index].setTypeface(null, Typeface.BOLD);
        bulle[index].setTextColor(Color.BLACK);
        bulle[index].setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        // Tag is index minus 9, so bubbles 15 to 19 carry 6 to 10, the letter counts they display.
        // The listener reads these tags back to pick an array slot and the new nombreLettres.
        bulle[index].setTag(index-9);
    }
}
