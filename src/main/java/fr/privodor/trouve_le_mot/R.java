package fr.privodor.trouve_le_mot;

/**
 * Global class for all references
 */
public final class R {
    private R() {}

    /**
     * Nested class which contains all colors for the app
     */
    public static final class color {
        public static final int black = 0x7f050021;
        public static final int purple_200 = 0x7f05023b;
        public static final int purple_500 = 0x7f05023c;
        public static final int purple_700 = 0x7f05023d;
        public static final int teal_200 = 0x7f05024b;
        public static final int teal_700 = 0x7f05024c;
        public static final int white = 0x7f050252;

        private color() {}
    }

    /**
     * Nested class which contains all drawables for the app
     */
    public static final class drawable {
        public static final int app_background = 0x7f070056;
        public static final int background = 0x7f070059;
        public static final int bleu = 0x7f07005a;
        public static final int ic_launcher_background = 0x7f07006a;
        public static final int ic_launcher_foreground = 0x7f07006b;
        public static final int ligne1 = 0x7f070073;
        public static final int ligne2 = 0x7f070074;
        public static final int ligne3 = 0x7f070075;
        public static final int ligne4 = 0x7f070076;
        public static final int ligne5 = 0x7f070077;
        public static final int rouge = 0x7f0700a1;
        public static final int turquoise = 0x7f0700a6;

        private drawable() {}
    }

    /**
     * Nested class which contains all widget identifiers for the app
     */
    public static final class id {
        public static final int bouton = 0x7f080062;
        public static final int boutonNon = 0x7f080063;
        public static final int boutonOui = 0x7f080064;
        public static final int bravo = 0x7f080065;
        public static final int clavier = 0x7f08007a;
        public static final int commentaires = 0x7f080081;
        public static final int definition = 0x7f080096;
        public static final int ecran = 0x7f0800b3;
        public static final int imageView = 0x7f0800de;
        public static final int quitter = 0x7f080156;
        public static final int relativeFirst = 0x7f08015a;
        public static final int relativeL = 0x7f08015b;
        public static final int solution = 0x7f080188;
        public static final int table2First = 0x7f0801a2;
        public static final int table3First = 0x7f0801a3;
        public static final int table4First = 0x7f0801a4;
        public static final int table5First = 0x7f0801a5;
        public static final int table6First = 0x7f0801a6;
        public static final int tableFirst = 0x7f0801a7;
        public static final int textView = 0x7f0801c0;
        public static final int txtDiaDef = 0x7f0801da;
        public static final int txtDiaMsg = 0x7f0801db;
        public static final int txtDiaScore = 0x7f0801dc;

        private id() {}
    }

    /**
     * Nested class which contains all layouts identifiers for the app
     */
    public static final class layout {
        public static final int activity_first = 0x7f0b001c;
        public static final int activity_main = 0x7f0b001d;
        public static final int dialogbox_gagne = 0x7f0b002e;
        public static final int dialogbox_perdu = 0x7f0b002f;
        public static final int dialogbox_quitter = 0x7f0b0030;
        public static final int dialogbox_solution = 0x7f0b0031;

        private layout() {}
    }

    /**
     * Nested class for mipmaps identifiers
     */
    public static final class mipmap {
        public static final int ic_launcher = 0x7f0d0000;
        public static final int ic_launcher_foreground = 0x7f0d0001;
        public static final int ic_launcher_round = 0x7f0d0002;

        private mipmap() {}
    }

    /**
     * Nested class which contains all string identifiers for the app
     */
    public static final class string {
        public static final int app_name = 0x7f0f001c;

        private string() {}
    }

    /**
     * Nested class for style identifiers
     */
    public static final class style {
        public static final int Theme_TrouveLeMot = 0x7f10023e;

        private style() {}
    }
}
