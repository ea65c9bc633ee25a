/*
 * Runs one round of a word-guessing game: a random word with the chosen letter count is read from
 * an asset CSV, and the player has six tries to place its letters. onCreate loads the word, builds
 * a 28-key on-screen keyboard and the first row of letter cells, and starts a one-second blink on
 * the cell about to be typed. A single touch listener handles typing, deletion, the Solution and
 * Quit buttons, and scoring of each completed guess. Every guess is scored into red (right place),
 * yellow (present elsewhere) or black letters, and a new row is added after each failed try. The
 * round ends in a win or loss dialog, which restarts the activity with the same letter count; a
 * win first updates the stored score and average.
 */
package fr.privodor.trouve_le_mot;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Random;

public class MainActivity extends AppCompatActivity {

    private AdView adView;
    public TextView tvTest;
    public RelativeLayout rl;
    public String alphabet;
    /**
     * compteurLettre is the index of the last typed cell in the current row (-1 when none), and
     * nombreLignes counts rows added after the first one.
     */
    public int nombreLettres, tailleTouche, tailleLettre, largeurEcran, hauteurEcran, compteurLettre, nombreMots, nombreLignes;
    /**
     * Average number of tries per won round, rounded to two decimals and kept in preferences.
     */
    public float moyenne;
    /**
     * Number of won rounds; it is also the weight of the old average when a new win is averaged
     * in.
     */
    public int score;
    BufferedReader br;
    Handler handler;
    public TextView[] touche = new TextView[28];
    /**
     * Text shown in each cell of the current row: typed letters, or hints (a confirmed letter or
     * '.') when a row is built. Capacity 10 caps the word length.
     */
    public Character[] lettre = new Character[10];
    /**
     * Letters of the hidden word, filled once in onCreate.
     */
    public Character[] solution = new Character[10];
    /**
     * Scratch copy of solution for one scoring pass; matched positions are overwritten with '*' or
     * '/' so each letter of the word is counted once.
     */
    public Character[] solutionCache = new Character[10];
    /**
     * Typed letters of the current guess; scoring overwrites them with '+' (well placed) or '-'
     * (misplaced), so lettre keeps the letters for display.
     */
    public Character[] proposition = new Character[10];
    /**
     * Per position, true when the latest scored guess had the right letter there. It drives both
     * the win test and the red hints in the next row.
     */
    public Boolean[] progression = new Boolean[10];
    /**
     * Cells of the newest row only; each new row replaces these references while older rows stay
     * on screen.
     */
    public TextView[] textViewEcran = new TextView[10];
    public TableLayout tl, tl2;
    public TableRow tr;
    public TextView commentaires, tvSolution, tvQuitter;
    public String mot, definitionMot;
    public boolean motAutorise;
    public SharedPreferences sp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();

        // ///// TEST
        tvTest = findViewById(R.id.textView);
        // ///// TEST
        sp = this.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // Both values persist across rounds and are only written by showDialogGagne.
        score = sp.getInt("score", 0);
        moyenne = sp.getFloat("moyenne", 0f);



        // Récupérer le nombre de lettres du mot choisi
        nombreLettres = getIntent().getExtras().getInt("nombreLettres");

        // lire le fichier assets correspondant au nombre de lettres choisi par le joueur, l'ouvrir et le lire
        nombreMots = 0;
        String ligne = null;
        try {
            // First pass only counts lines; the asset is opened again below because a
            // BufferedReader cannot be rewound.
            br = new BufferedReader(new InputStreamReader(getApplicationContext().getAssets().open(nombreLettres + ".csv")));
            while ((ligne = br.readLine()) != null) {
                nombreMots++;
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // choisir une ligne au hasard et sauvegarder ce mot et sa définition
        int nombreHasard = new Random().nextInt(nombreMots) + 1;

        // nombreHasard lies in 1..nombreMots, so reading that many lines leaves ligne holding the
        // chosen line. Random.nextInt rejects a bound of 0, so an empty asset makes the call above
        // throw.
        try {
            br = new BufferedReader(new InputStreamReader(getApplicationContext().getAssets().open(nombreLettres + ".csv")));
            for (int i = 0; i < nombreHasard; i++) {
                ligne = br.readLine();
            }
            br.close();
            // Each line starts with the word itself, so the first nombreLettres characters are the
            // word and the rest is its definition: with 5 letters, "CHIEN animal" gives "CHIEN"
            // and " animal".
            mot = ligne.substring(0, nombreLettres);
            definitionMot = ligne.substring(nombreLettres);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // ///// TEST
        tvTest.setText("");
        // ///// TEST

        // caractères autorisés...
        alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ <";
        // récupérer le layout
        rl = findViewById(R.id.relativeL);

        commentaires = findViewById(R.id.commentaires);
        tvSolution = findViewById(R.id.solution);
        tvQuitter = findViewById(R.id.quitter);

        // Dimensions écran
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Screen size in pixels drives every key and cell size below.
        hauteurEcran = size.y;
        largeurEcran = size.x;

        // Affectation dimensions touches et lettres
        tailleTouche = hauteurEcran / 15;
        // Cells share the width, but are capped at 80% of a sixth of it. On a 1080 px screen, 7
        // letters give min(154, 144) = 144 and 8 letters give min(135, 144) = 135.
        tailleLettre = Math.min(largeurEcran / nombreLettres, (int) (largeurEcran / 6 * 0.8));

        // Construction clavier
        tl = findViewById(R.id.clavier);
        // Four full rows of six keys hold A to X; each key is appended to the row held in the tr
        // field.
        for (int i = 0; i <4 ; i++) {
            tr = new TableRow(this);
            TableLayout.LayoutParams trparams = new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT);
            tr.setLayoutParams(trparams);
            for (int j = 0; j < 6; j++) {
                // Key position i*6+j is also its index in alphabet, its id, and its row for the
                // background colour.
                textviewInflater(i * 6 + j);
            }
            tl.addView(tr);
        }
        tr = new TableRow(this);
        TableLayout.LayoutParams trparams = new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT);
        tr.setLayoutParams(trparams);
        // The short last row is aligned to the right.
        tr.setGravity(Gravity.RIGHT);
        // Positions 24 to 27 are Y, Z, the space and the erase key "<".
        textviewInflater(24);
        textviewInflater(25);
        textviewInflater(26);
        // The space cell is kept invisible and receives no listener, so it only pushes "<" to the
        // far right.
        touche[26].setAlpha(0);
        textviewInflater(27);
        tl.addView(tr);

        // construction ligne d'affichage
        tl2 = findViewById(R.id.ecran);
        tr = new TableRow(this);
        TableLayout.LayoutParams trparams2 = new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT);
        tr.setLayoutParams(trparams2);
        // Only the first letter is revealed; the ten dots cover the longest word the arrays can
        // hold.
        String solutionString = mot.charAt(0) + "..........";
        // lettre[i] must be set before textviewEcranInflater, which reads it for the cell text.
        for (int i=0; i<nombreLettres; i++) {
            lettre[i] = solutionString.charAt(i);
            solution[i] = mot.charAt(i);
            textviewEcranInflater(i);
            progression[i] = false;
        }
        // The revealed first letter counts as known, so it is drawn red and highlighted.
        progression[0] = true;
        textViewEcran[0].setTextColor(Color.RED);
        textViewEcran[0].setBackgroundResource(R.drawable.bleu);
        tl2.addView(tr);

        // Renseigner le compteur de lettre à -1
        compteurLettre = -1;
        // Zero added rows means the player is on the first of six tries.
        nombreLignes = 0;

        // implémenter les commentaires et les options solution et quitter
        textviewCommentairesInflater(commentaires);
        textviewCommentairesInflater(tvSolution);
        textviewCommentairesInflater(tvQuitter);
        tvSolution.setText(" Solution ");
        // Solution and Quit share the keyboard listener, which tells them apart by identity.
        tvSolution.setOnTouchListener(touchListener);
        commentaires.setText(" Il reste 6 essais ");
        tvQuitter.setText(" Quitter ");
        tvQuitter.setOnTouchListener(touchListener);

        // faire clignoter la case courante
        handler = new Handler();
        final int[] imageArray = { R.drawable.bleu, R.drawable.turquoise };

        // Starts at once and reposts itself every 1000 ms until onDestroy removes it.
        handler.postDelayed(new Runnable() {
            int imageIndex = 0;
            public void run() {
                // compteurLettre is read on each tick, so the blink follows typing and deletion to
                // the next empty cell of the newest row.
                textViewEcran[compteurLettre+1].setBackgroundResource(imageArray[imageIndex]);
                imageIndex = 1 - imageIndex;
                handler.postDelayed(this, 1000);
            }
        }, 0);

        // ///// PUBLICITE

        // Create an ad.
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adView.setAdSize(AdSize.BANNER);

        // Full-width layout params
        RelativeLayout.LayoutParams adParams =
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, // Width = Match Parent
                        RelativeLayout.LayoutParams.WRAP_CONTENT // Height = Wrap Content
                );

        // Align Layout to the bottom of the screen
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);

        // Make Left, Top, Right, and Bottom (no) margins
        adParams.setMargins(0, 0, 0, 0);

        // Add the AdView to the view hierarchy.
        rl.addView(adView, adParams);

        // Start loading the ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // ///// PUBLICITE


    } // Fin ONCREATE

    // arrêter le clignotement quand l'activité disparaît
    @Override
    protected void onDestroy() {
        // Without this the blink runnable would keep reposting itself after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // trouver l'id du TextView
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        // Shared by all keys: texte holds the message being shown, id the key last touched.
        String texte;
        int id;

        // Returns true so the view keeps receiving the stream, which lets each key act on both
        // ACTION_DOWN and ACTION_UP.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Interception des touches Solution et Quitter
            if (v == tvSolution) {
                // The button turns red while pressed and opens its dialog only on release.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        tvSolution.setBackgroundResource(R.drawable.rouge);
                        break;
                    case MotionEvent.ACTION_UP:
                        tvSolution.setBackgroundResource(R.drawable.bleu);
                        showDialogSolution();
                        break;
                }
            } else if (v == tvQuitter) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        tvQuitter.setBackgroundResource(R.drawable.rouge);
                        break;
                    case MotionEvent.ACTION_UP:
                        tvQuitter.setBackgroundResource(R.drawable.bleu);
                        showDialogQuitter();
                        break;
                }
            } else {
                // Keyboard ids 0 to 27 were set in textviewInflater and index both alphabet and
                // touche.
                id = v.getId();

                // Interception de la touche d'effacement "<"
                if (id == 27) {
                    // Erasing is ignored when no letter is typed, so compteurLettre never drops
                    // below -1.
                    if (compteurLettre >=0) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            // Changer la couleur des cases
                            textViewEcran[compteurLettre+1].setBackgroundResource(R.drawable.turquoise);
                            textViewEcran[compteurLettre].setBackgroundResource(R.drawable.bleu);

                            // revenir à la lettre précédente
                            compteurLettre = compteurLettre - 1;

                            }
                    }
                } else {
                // Colorier les touches saisies
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Each press of a letter key advances the cursor by one.
                            touche[id].setBackgroundResource(R.drawable.rouge);
                            // passer à la prochaine lettre
                            compteurLettre = compteurLettre + 1;
                            // Ignorer la saisie au-delà du nombre de lettres
                            if (compteurLettre < nombreLettres) {
                                // Sauvegarder la lettre en position compteur_lettre
                                proposition[compteurLettre] = alphabet.charAt(id);
                                // The letter goes into both arrays because scoring will overwrite
                                // proposition with markers.
                                lettre[compteurLettre] = alphabet.charAt(id);
                                // Changer la couleur des cases
                                textViewEcran[compteurLettre].setText(String.valueOf(proposition[compteurLettre]));
                                textViewEcran[compteurLettre].setBackgroundResource(R.drawable.turquoise);
                                textViewEcran[compteurLettre].setTextColor(Color.BLACK);
                                // On the last cell there is no next cell to highlight.
                                if (compteurLettre < nombreLettres-1) {
                                    textViewEcran[compteurLettre+1].setBackgroundResource(R.drawable.bleu);
                                }
                            } // Fin test si le compteur < nombre de lettres
                            // Typing the last letter triggers scoring at once; there is no
                            // separate confirm key.
                            if (compteurLettre == nombreLettres -1) {
                                // ///////////// V A L I D A T I O N   D U   M O T   E S S A I
                                // tout mot proposé est considéré comme autorisé
                                motAutorise = true;
                                        if (!motAutorise) {
                                            // Le mot n'est pas autorisé
                                            for (int i =0; i<nombreLettres; i++) {
                                                if (progression[i]) {
                                                    lettre[i] = solution[i];
                                                    textViewEcran[i].setTextColor(Color.RED);
                                                }
                                                else {
                                                    lettre[i] = '.';
                                                    textViewEcran[i].setTextColor(Color.BLACK);
                                                }
                                                textViewEcran[i].setText(String.valueOf(lettre[i]));
                                            }
                                            textViewEcran[0].setBackgroundResource(R.drawable.bleu);
                                            texte = " Ce mot n'est pas autorisé ! ";
                                            commentaires.setText(texte);
                                            // Renseigner le compteur de lettre à -1
                                            compteurLettre = -1;
                                } else {
                                            // Le mot est autorisé
                                            // Construction d'un solution_cache identique à solution
                                            for (int i = 0; i < nombreLettres; i++) {
                                                // Fresh copy per guess, since the marks from an
                                                // earlier guess must not carry over.
                                                solutionCache[i] = solution[i];
                                            }
                                            // Comparaison terme à terme pour savoir si la lettre est bien placée
                                            for (int i = 0; i < nombreLettres; i++) {
                                                // Pass one: exact matches. These are autoboxed
                                                // Characters, so == compares references; boxing of
                                                // values up to 127 returns shared cached instances,
                                                // which is why equal ASCII letters compare equal.
                                                if (proposition[i] == solutionCache[i]) {
                                                    // la lettre est bien placée, elle sera rouge
                                                    progression[i] = true;
                                                    // Marquage de la solution
                                                    solutionCache[i] = '*';
                                                    // Marquage de la proposition
                                                    proposition[i] = '+';
                                                } else {progression[i] = false;}
                                            }
                                            // Comparaison sur l'ensemble en cas de doublons
                                            for (int i = 0; i < nombreLettres; i++) {
                                                // Pass two: for each unused word letter, any unused
                                                // guessed letter equal to it is marked misplaced.
                                                // With word MAMAN and guess MAMMA, pass one leaves
                                                // solutionCache "***AN" and proposition "+++MA".
                                                // Here the A at position 4 becomes '-', while the M
                                                // at position 3 finds no free M and stays black.
                                                for (int j = 0; j < nombreLettres; j++) {
                                                    // Once solutionCache[i] is '/', no later j can match
                                                    // it, and matched proposition entries become '-', so
                                                    // each letter of the word pairs with at most one
                                                    // guessed letter.
                                                    if (proposition[j] == solutionCache[i]) {
                                                        // La lettre est mal placée, elle sera jaune
                                                        // Marquage de la solution
                                                        solutionCache[i] = '/';
                                                        // Marquage de la proposition
                                                        proposition[j] = '-';
                                                    }
                                                }
                                            }
                                            // Mise à jour de l'affichage
                                            for (int i=0; i<nombreLettres; i++) {
                                                // Colours come from the markers, while the letters
                                                // come from solution or lettre because proposition
                                                // no longer holds them.
                                                if (proposition[i] == '+') {
                                                    textViewEcran[i].setText(String.valueOf(solution[i]));
                                                    textViewEcran[i].setTextColor(Color.RED);
                                                }
                                                else if (proposition[i] == '-') {
                                                    textViewEcran[i].setText(String.valueOf(lettre[i]));
                                                    textViewEcran[i].setTextColor(Color.YELLOW);
                                                }
                                                else {
                                                    textViewEcran[i].setText(String.valueOf(lettre[i]));
                                                    textViewEcran[i].setTextColor(Color.BLACK);
                                                }
                                            }
                                            // C'est gagné ??

                                            boolean gagne = true;
                                            // gagne stays true only if every position is marked
                                            // correct.
                                            for (int i=0; i<nombreLettres; i++) {
                                                if ((gagne) && (progression[i])) {
                                                    gagne = true;
                                                } else {gagne=false;}
                                            }

                                            // nombreLignes == 5 means six rows have been scored,
                                            // which ends the round as a loss.
                                            if (!gagne) {
                                                // Ce n'est pas gagné, passer à la ligne suivante
                                                if (nombreLignes == 5 ) {
                                                ////////////////// PLUS D'ESSAIS
                                                    showDialogPerdu();
                                                }
                                                else {


                                                    // With nombreLignes 0 after the first guess, the
                                                    // text is " Il reste 5 essais "; at 4 only one row
                                                    // remains.
                                                    if (nombreLignes == 4) {texte = " Dernier essai ! ";}
                                                    else {
                                                        String essaisRestant = Integer.toString(5-nombreLignes);
                                                        texte = " Il reste " + essaisRestant + " essais ";
                                                    }
                                                    commentaires.setText(texte);

                                                    // C R E E R   U N E   N O U V E L L E   L I G N E   D '   E C R A N

                                                    tr = new TableRow(v.getContext());
                                                    // Replaces the tr field, so textviewEcranInflater
                                                    // appends to this new row and overwrites the
                                                    // textViewEcran references.
                                                    TableLayout.LayoutParams trparams3 = new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT);
                                                    tr.setLayoutParams(trparams3);
                                                    for (int i=0; i<nombreLettres; i++) {
                                                        // The new row starts with the letters found in this
                                                        // guess shown red and dots elsewhere; the player
                                                        // types the full word again from position 0.
                                                        if (progression[i]) {
                                                            lettre[i] = solution[i];
                                                            textviewEcranInflater(i);
                                                            textViewEcran[i].setTextColor(Color.RED);
                                                        } else {
                                                            lettre[i] = '.';
                                                            textviewEcranInflater(i);
                                                            textViewEcran[i].setTextColor(Color.BLACK);
                                                        }
                                                    }
                                                    textViewEcran[0].setBackgroundResource(R.drawable.bleu);
                                                    tl2.addView(tr);

                                                    // Renseigner le compteur de lettre à -1
                                                    compteurLettre = -1;
                                                    // Incremented only after the new row exists, so it
                                                    // equals the number of rows added.
                                                    nombreLignes++;
                                                }
                                            } else {
                                                // C'est gagné
                                                showDialogGagne();
                                            }
                                        } // le mot est autorisé.
                            } // si le compteur est = nombre de lettres
                            break;

                        case MotionEvent.ACTION_UP:
                            // Restores the key's row colour; id/6 gives the row, and Y and Z (ids
                            // 24, 25) fall in row 4. The erase key never reaches this switch.
                            switch (id/6) { // (6 touches par ligne)
                                case 0 :
                                    touche[id].setBackgroundResource(R.drawable.ligne1);
                                    break;
                                case 1 :
                                    touche[id].setBackgroundResource(R.drawable.ligne2);
                                    break;
                                case 2 :
                                    touche[id].setBackgroundResource(R.drawable.ligne3);
                                    break;
                                case 3 :
                                    touche[id].setBackgroundResource(R.drawable.ligne4);
                                    break;
                                case 4 :
                                    touche[id].setBackgroundResource(R.drawable.ligne5);
                                    break;
                            }

                            break;
                    }
                }
            }
            // Events are consumed even for presses that were ignored.
            return true;
        }
    };

    // Création du clavier
    private void textviewInflater(int position) {
        // Creates one keyboard key and appends it to the row currently held in tr, which the
        // caller must set first.
        touche[position] = new TextView(this);
        switch (position/6) {
            case 4:
                touche[position].setBackgroundResource(R.drawable.ligne5);
                break;
            case 3:
                touche[position].setBackgroundResource(R.drawable.ligne4);
                break;
            case 2:
                touche[position].setBackgroundResource(R.drawable.ligne3);
                break;
            case 1:
                touche[position].setBackgroundResource(R.drawable.ligne2);
                break;
            case 0:
                touche[position].setBackgroundResource(R.drawable.ligne1);
                break;
        }
        touche[position].setText(String.valueOf(alphabet.charAt(position)));
        tr.addView(touche[position]);
        // Layout params are read after addView because the row supplies default params when a view
        // without any is added.
        touche[position].getLayoutParams().width = tailleTouche;
        touche[position].getLayoutParams().height = tailleTouche;
        touche[position].setGravity(Gravity.CENTER);
        touche[position].setTypeface(null, Typeface.BOLD);
        touche[position].setTextColor(Color.BLACK);
        touche[position].setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        // The id doubles as the alphabet index read by the touch listener.
        touche[position].setId(position);
        // Application du touchListener si la touche n'est pas l'espace invisible
        if (position != 26) { touche[position].setOnTouchListener(touchListener); }
    }

    // Création de l'affichage
    private void textviewEcranInflater(int position) {
        // Same build as a key, but the text is read from lettre, and cells get no listener.
        textViewEcran[position] = new TextView(this);
        textViewEcran[position].setBackgroundResource(R.drawable.turquoise);
        textViewEcran[position].setText(String.valueOf(lettre[position]));
        tr.addView(textViewEcran[position]);
        // Square cells sized from tailleLettre, so the row fits the screen width.
        textViewEcran[position].getLayoutParams().width = tailleLettre;
        textViewEcran[position].getLayoutParams().height = tailleLettre;
        textViewEcran[position].setGravity(Gravity.CENTER);
        textViewEcran[position].setTypeface(null, Typeface.BOLD);
        textViewEcran[position].setTextColor(Color.BLACK);
        textViewEcran[position].setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
    }

    // Création des messages
    private void textviewCommentairesInflater(TextView tv) {
            // Styles the message and the two buttons alike; their height is 70% of a key.
            tv.setBackgroundResource(R.drawable.bleu);
            tv.getLayoutParams().width = TableRow.LayoutParams.WRAP_CONTENT;
            tv.getLayoutParams().height = (int) (tailleTouche * 0.7);
            tv.setGravity(Gravity.CENTER);
            tv.setTypeface(null, Typeface.BOLD);
            tv.setTextColor(Color.WHITE);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
    }

    // ///// D I A L O G   S O L U T I O N
    private void showDialogSolution() {
        // Asks for confirmation before revealing the word.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogbox_solution);
        // Not cancelable, so outside taps do nothing; the key listener below re-enables closing
        // with Back.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Boutons
        final Button boutonOui = dialog.findViewById(R.id.boutonOui);
        final Button boutonNon = dialog.findViewById(R.id.boutonNon);
        boutonNon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        boutonOui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // Giving up reuses the loss dialog, so the word is shown without any score change.
                showDialogPerdu();
            }
        });
        dialog.show();
        // Interception du bouton RETOUR pour fermer le dialog
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                // Back closes the dialog and is consumed; other keys are left to the default
                // handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.cancel();
                    return true;
                }
                return false;
            }
        });
    }
    // ///// D I A L O G   Q U I T T E R
    private void showDialogQuitter() {
        // Confirmation before leaving the round.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogbox_quitter);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Boutons
        final Button boutonOui = dialog.findViewById(R.id.boutonOui);
        final Button boutonNon = dialog.findViewById(R.id.boutonNon);
        boutonNon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        boutonOui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // Returns to the First activity and finishes this one, so the round is not kept on
                // the back stack.
                Intent intent = new Intent(getApplicationContext(),  First.class);
                startActivity(intent);
                finish();
            }
        });
        dialog.show();
        // Interception du bouton RETOUR pour fermer le dialog
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.cancel();
                    return true;
                }
                return false;
            }
        });
    }

    // ///// D I A L O G   G A G N E
    private void showDialogGagne() {
        // Mise à jour du score et de la moyenne
        if (compteurLettre > 0) {compteurLettre = compteurLettre - 1;}
        // compteurLettre was lowered just above so the blink index compteurLettre+1 stays inside
        // the row when the last cell is filled.
        SharedPreferences.Editor editor = sp.edit();
        // Adds this win's tries (nombreLignes + 1) to the weighted average, then rounds to two
        // decimals. Average 2.0 over 2 wins plus a win in 3 tries gives 7 * 100 / 3 = 233.33,
        // rounded to 233, so 2.33.
        moyenne = Math.round((moyenne * score + nombreLignes + 1.0F) * 100.0 / (score + 1)) / 100.0F;
        editor.putFloat("moyenne", moyenne);
        // score is raised only after the average, because the formula weights the old average by
        // the old win count.
        score++;
        editor.putInt("score", score);
        // apply() writes the preferences in the background, while the fields already hold the new
        // values for the dialog.
        editor.apply();
        
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogbox_gagne);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Bouton
        final Button bouton = dialog.findViewById(R.id.bouton);
        // Texte
        final TextView txtDefinition = dialog.findViewById(R.id.txtDiaDef);
        txtDefinition.setTextColor(Color.BLACK);
        final TextView txtScore = dialog.findViewById(R.id.txtDiaScore);
        txtScore.setTextColor(Color.BLACK);
        // The definition is the rest of the CSV line, so it follows the word directly.
        txtDefinition.setText(mot + definitionMot);
        txtScore.setText(" Score : " + String.valueOf(score) + "    Moyenne : " + String.valueOf(moyenne) + " ");
        bouton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // relancer l'activité avec le même nombre de lettres
                Intent intent = new Intent(getApplicationContext(),  MainActivity.class);
                // Starting a fresh activity with the same extra draws a new word of the same
                // length.
                intent.putExtra("nombreLettres", nombreLettres);
                startActivity(intent);
                finish();
            }
        });
        dialog.show();
        // Interception du bouton RETOUR pour fermer le dialog
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.cancel();
                    return true;
                }
                return false;
            }
        });
    }
    // ///// D I A L O G   P E R D U
    private void showDialogPerdu() {
        // Same lowering as in showDialogGagne, keeping the blinking cell index inside the row
        // while the dialog is shown.
        if (compteurLettre > 0) {compteurLettre = compteurLettre - 1;}
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogbox_perdu);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Bouton
        final Button bouton = dialog.findViewById(R.id.bouton);
        // Texte
        final TextView txtDefinition = dialog.findViewById(R.id.txtDiaDef);
        txtDefinition.setTextColor(Color.BLACK);
        final TextView txtScore = dialog.findViewById(R.id.txtDiaScore);
        txtScore.setTextColor(Color.BLACK);
        // A loss shows the word and definition with the unchanged score and average.
        txtDefinition.setText(mot + definitionMot);
        txtScore.setText(" Score : " + String.valueOf(score) + "    Moyenne : " + String.valueOf(moyenne) + " ");
        bouton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // relancer l'activité avec le même nombre de lettres
                Intent intent = new Intent(getApplicationContext(),  MainActivity.class);
                intent.putExtra("nombreLettres", nombreLettres);
                startActivity(intent);
                finish();
            }
        });
        dialog.show();
        // Interception du bouton RETOUR pour fermer le dialog
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.cancel();
                    return true;
                }
                return false;
            }
        });
    }

}
