package com.lorvanex.domino.adji.main_game;

import android.content.Intent;

import com.lorvanex.domino.adji.backup.MyApplicationPreferences;
import com.lorvanex.domino.adji.graphics.AGameViews;
import com.lorvanex.domino.adji.utile.MesConstantes;

import java.util.Random;

@SuppressWarnings("unused")
public class Game {

    //nos constantes

    public static int board_width = 0;     //dimension de la bordure du jeu
    public static int board_height = 0;
    public static float board_pad = 0f;      //l'epaisseur de la bordure
    public static int radius_ball = 0;
    public static float hole_width = 0; //frantaoni
    public static float radius_hole = 0f; //frantaoni
    public static float unite_gameboard = 1f;
    public static int x0_finger = 0; //point initial ou on a touche pour la premiere fois la main
    public static int y0_finger = 0;
    public static int nbre_finger_moves = 0;
    public static int compteurBillesCreees = 0; //permet de creer les billes avec des ids differents
    public static int hand_height = 0; //la hauteur de la main

    //pour l'ecran public
    public static void setParamsConst(float hauteur) {
        // All sizes come from the height using a 900 by 627 board ratio. This must run before
        // positions or touches are computed. The fields are static, so every game shares them.
        // Example: height 627 gives width 900, unite 1, radius_hole 60, radius_ball 12, pad 15 and
        // hole_width 150; height 1254 doubles each.
        board_height = (int) hauteur;
        board_width = (int) (board_height * IGameRunner.DEFAULT_LARGEUR_GAMEBOARD / IGameRunner.DEFAULT_HAUTEUR_GAMEBOARD);
        unite_gameboard = board_width / IGameRunner.DEFAULT_LARGEUR_GAMEBOARD;
        radius_hole = IGameRunner.DEFAULT_DIAMETRE_CASE * unite_gameboard / 2f;
        radius_ball = (int) (IGameRunner.DEFAULT_DIAMETRE_CASE * unite_gameboard / IGameRunner.DEFAULT_DHOLE_PER_RBILLE);
        board_pad = IGameRunner.DEFAULT_PAD_GAMEBOARD * unite_gameboard;
        // Integer division. Six columns span the board, matching the hole spacing 2 * (radius_hole
        // + board_pad) = 150 * unite.
        hole_width = board_width / IGameRunner.NOMBRE_CASES_PAR_LIGNE;
    }

    //pour la mise en position des cercles
    public static void setPositionHoles(AGameRunner hG) {
        // Win boxes sit one hole radius plus the pad from the top and bottom edges, and first
        // holes three times that. Example at unite 1: myorigin 75, win boxes at y 75 and 552,
        // upper hole 0 at (825, 225), lower hole 0 at (75, 402).
        float myorigin = radius_hole + board_pad;

        hG.playerUp().getmWinBox().setCenter(board_width / 2f, myorigin);
        hG.playerDown().getmWinBox().setCenter(board_width / 2f, (board_height - myorigin));
        hG.playerUp().getHoles(0).setCenter(board_width - myorigin, 3f * myorigin);//le tout premier cercle du joueur en haut
        hG.playerDown().getHoles(0).setCenter(myorigin, board_height - 3f * myorigin);//le tout premier cercle du joueur en bas

        // Upper holes run right to left and lower holes left to right. So at unite 1, upper hole i
        // falls on position i of getPositionInsideBox and lower hole i on position 6 + i.
        myorigin *= 2f; //l'espacement en tre les cercles
        for (int i = 1; i < IGameRunner.NOMBRE_CASES_PAR_JOUEUR; i++) {
            hG.playerUp().getHoles(i).setCenter(hG.playerUp().getHoles(i - 1).getXcenter() - myorigin, hG.playerUp().getHoles(i - 1).getYcenter());
            hG.playerDown().getHoles(i).setCenter(hG.playerDown().getHoles(i - 1).getXcenter() + myorigin, hG.playerDown().getHoles(i - 1).getYcenter());
        }

    }

    //lorsqu'on a verifie la configuration de l'ecran
    public static void refreshAllHoles(AGameRunner hG) {
        // Must place holes exactly as setPositionHoles does, or drawing and touch lookup disagree.
        hG.setWidth_BOARD(board_width); //la largeur
        hG.setHeight(board_height);     //la hauteur
        hG.setRadius_hole(radius_hole);

        float myorigin = radius_hole + board_pad; //la position pour les WIN_HOLES
        hG.playerUp().getmWinBox().refreshAll(board_width / 2f, myorigin);
        hG.playerDown().getmWinBox().refreshAll(board_width / 2f, (board_height - myorigin));
        hG.playerUp().getHoles(0).refreshAll(board_width - myorigin, 3f * myorigin);//le tout premier cercle du joueur en haut
        hG.playerDown().getHoles(0).refreshAll(myorigin, board_height - 3f * myorigin);//le tout premier cercle du joueur en bas

        myorigin *= 2f; //l'espacement en tre les cercles
        for (int i = 1; i < IGameRunner.NOMBRE_CASES_PAR_JOUEUR; i++) {
            hG.playerUp().getHoles(i).refreshAll(hG.playerUp().getHoles(i - 1).getXcenter() - myorigin, hG.playerUp().getHoles(i - 1).getYcenter());
            hG.playerDown().getHoles(i).refreshAll(hG.playerDown().getHoles(i - 1).getXcenter() + myorigin, hG.playerDown().getHoles(i - 1).getYcenter());
        }

        for (int i = 0; i < IGameRunner.NOMBRE_JOUEUR; i++) {
            hG.getPlayer(i).getPlayerHand().refreshAll();
            hG.getPlayer(i).getPlayerHand().refreshAll();
        }
    }

    //permet de calculer la position a partir de l'abscisse et l'ordonnee
    public static int getPositionInsideBox(float x, float y) {
        // Rows and columns are hole_width wide. Row 1 is numbered right to left 0..5 and row 2
        // left to right 6..11, so p and 11 - p face each other. Example at unite 1: (100, 200)
        // gives 5 and (100, 350) gives 6. Other rows give -1, and so does any touch before
        // setParamsConst, since dividing by 0 gives infinity or NaN. A touch past the sixth column
        // gives a value outside 0..11.
        int index_height = (int) (y / hole_width);
        int position = -1;
        switch (index_height) {
            case 1:
                position = IGameRunner.NOMBRE_CASES_PAR_LIGNE - 1 - (int) (x / hole_width);
                break;
            case 2:
                position = (int) (x / hole_width) + IGameRunner.NOMBRE_CASES_PAR_LIGNE;
                break;
        }
        return position;
    }

    //permet de connaitre l'appartenance d'un case a un player
    public static int insiderPlayer(int position) {
        // Positions 0..5 belong to player 0 and 6..11 to player 1. Anything else, including -1
        // from getPositionInsideBox, belongs to nobody.
        if (position < 0 || position >= IGameRunner.NOMBRE_CASES_TOTAL) {
            return -1;
        } else {
            return position / IGameRunner.NOMBRE_CASES_PAR_JOUEUR;
        }
    }

    public static int minPositionHole(int playerId) {
        return playerId * IGameRunner.NOMBRE_CASES_PAR_JOUEUR;
    }

    public static int maxPositionHole(int playerId) {
        return (playerId + 1) * IGameRunner.NOMBRE_CASES_PAR_JOUEUR - 1;
    }

    public static int getContenu(int[] tabHoles) {
        int contenu = 0;
        for (int k = 0; k < tabHoles.length; k++) {
            contenu += tabHoles[k];
        }
        return contenu;
    }

    public static int getContenu(int[] tabHoles, int playerId) {
        int contenu = 0;
        for (int k = minPositionHole(playerId); k <= maxPositionHole(playerId); k++) {
            contenu += tabHoles[k];
        }
        return contenu;
    }

    public static int getContenuAll(AGameRunner hG) {
        int contenu = 0;
        for (int k = 0; k < IGameRunner.NOMBRE_CASES_TOTAL; k++) {
            contenu += hG.getHole(k).getContenu();
        }
        return contenu;
    }

    public static int getContenu(AGameRunner hG, int playerId) {
        int contenu = 0;
        for (int k = minPositionHole(playerId); k <= maxPositionHole(playerId); k++) {
            contenu += hG.getHole(k).getContenu();
        }
        return contenu;
    }

    public static int getContenu(AGameRunner hG) {
        // Counts only the side of the player whose turn is running.
        return getContenu(hG, hG.getPlayerId_running());
    }

    public static boolean isEmpty(int[] tabHoles, int playerId) {
        int contenu = 0;
        for (int k = minPositionHole(playerId); k <= maxPositionHole(playerId); k++) {
            contenu += tabHoles[k];
        }
        return contenu == 0;
    }

    public static boolean isEmpty(AGameRunner hG, int playerId) {
        return getContenu(hG, playerId) == 0;
    }

    public static boolean isEmpty(AGameRunner hG) {
        return getContenu(hG) == 0;
    }

    public static boolean isInsidePlayer(int position, int playerId) {
        return insiderPlayer(position) == playerId;
    }

    public static boolean isInsidePlayer(float x, float y, int playerId) {
        return isInsidePlayer(getPositionInsideBox(x, y), playerId);
    }

    public static boolean isLevelFinished(int level) {
        // True for levels 2, 4, 6 and 8, and also for 0 and negative even values.
        return (level <= IGameRunner.TOTAL_OF_LEVELS && level % 2 == 0);
    }

    public static boolean isLevelFinishedIndex(int level_index) {
        // The index is the level minus one, so this holds for indices 1, 3, 5 and 7.
        return isLevelFinished(level_index + 1);
    }

    public static int getReflexionTime(int level_index) {
        // Indices 0..7 use one entry per pair: 0 and 1 share entry 0, and 6 and 7 share entry 3.
        // Anything else falls back to entry 0.
        if (level_index < 0 || level_index >= IGameRunner.TOTAL_OF_LEVELS) {
            return getDefaultReflexionTime();
        }
        return IGameRunner.GAMME_REFLEXION_TIME[level_index / 2];
    }

    public static int getMovementRate(int level_index) {
        // No range check: level_index must be a valid index of GAMME_MOVEMENT_RATE.
        return IGameRunner.GAMME_MOVEMENT_RATE[level_index];
    }

    public static int getDefaultReflexionTime() {
        return IGameRunner.GAMME_REFLEXION_TIME[IGameRunner.GAMME_REFLEXION_TIME_DEFAULT_INDEX];
    }

    public static int getDefaultMovementRate() {
        return getMovementRate(IGameRunner.GAMME_MOVEMENT_RATE_DEFAULT_INDEX);
    }
    //lorsqu'on veut demarrer un nouveau jeu

    public static void saveGameSettingsIntent(Intent intent, int chosen_formule, int chosen_player_mode, int chosen_starter_mode, int chosen_level, int chosen_reflexion_time, int chosen_movement_rate, boolean new_game) {
        // Keys must match those read in createGame(Intent) and copied by the other overload.
        // chosen_level holds the zero-based index.
        intent.putExtra("com.africa_jeux.games.chosen_formule", chosen_formule);
        intent.putExtra("com.africa_jeux.games.chosen_player_mode", chosen_player_mode);
        intent.putExtra("com.africa_jeux.games.starter_mode", chosen_starter_mode);
        intent.putExtra("com.africa_jeux.games.chosen_level", chosen_level);
        intent.putExtra("com.africa_jeux.games.chosen_reflexion_time", chosen_reflexion_time);
        intent.putExtra("com.africa_jeux.games.chosen_move_time", chosen_movement_rate);
        intent.putExtra("com.africa_jeux.games.new_game", new_game);
    }

    public static void saveGameSettingsIntent(Intent old_intent, Intent intent) {
        // Defaults match createGame(Intent), so copying an intent that lacks a key yields the same
        // game as reading it directly.
        intent.putExtra("com.africa_jeux.games.chosen_formule", old_intent.getIntExtra("com.africa_jeux.games.chosen_formule", 0));
        intent.putExtra("com.africa_jeux.games.chosen_player_mode", old_intent.getIntExtra("com.africa_jeux.games.chosen_player_mode", 0));
        intent.putExtra("com.africa_jeux.games.starter_mode", old_intent.getIntExtra("com.africa_jeux.games.starter_mode", 0));
        intent.putExtra("com.africa_jeux.games.chosen_level", old_intent.getIntExtra("com.africa_jeux.games.chosen_level", 0));
        intent.putExtra("com.africa_jeux.games.chosen_reflexion_time", old_intent.getIntExtra("com.africa_jeux.games.chosen_reflexion_time", MyApplicationPreferences.DEFAULT_CHOSEN_REFLEXION_TIME));
        intent.putExtra("com.africa_jeux.games.chosen_move_time", old_intent.getIntExtra("com.africa_jeux.games.chosen_move_time", MyApplicationPreferences.DEFAULT_CHOSEN_MOVE_TIME));
        intent.putExtra("com.africa_jeux.games.new_game", old_intent.getBooleanExtra("com.africa_jeux.games.new_game", false));
    }

    public static AGameRunner createGame(int chosen_formule, int chosen_player_mode, int chosen_starter_mode, int level_real, int timeReflexion, int chosen_movement_rate, AGameViews gameViews) {
        AGameRunner gameRunner;
        switch (chosen_formule) {
            case IGameRunner.ADJI_KPOWLODOU:
                gameRunner = new GameRunnerKpoWlodou(chosen_player_mode, chosen_starter_mode, level_real, timeReflexion, chosen_movement_rate, gameViews);
                break;
            case IGameRunner.ADJI_YAYA:
                gameRunner = new GameRunnerYaya(chosen_player_mode, chosen_starter_mode, level_real, timeReflexion, chosen_movement_rate, gameViews);
                break;
            case IGameRunner.ADJI_TOHOUNTADJI:
                gameRunner = new GameRunnerToHounTadji(chosen_player_mode, chosen_starter_mode, level_real, timeReflexion, chosen_movement_rate, gameViews);
                break;
            default:
                // Any other formule gets a bare anonymous AGameRunner subclass.
                gameRunner = new AGameRunner(chosen_formule, chosen_player_mode, chosen_starter_mode, level_real, timeReflexion, chosen_movement_rate, gameViews) {};
        }
        return gameRunner;
    }

    public static AGameRunner createGame(int chosen_formule, int chosen_player_mode, int chosen_starter_mode, int level_real, AGameViews gameViews) {
        AGameRunner gameRunner;
        switch (chosen_formule) {
            case IGameRunner.ADJI_KPOWLODOU:
                gameRunner = new GameRunnerKpoWlodou(chosen_player_mode, chosen_starter_mode, level_real, gameViews);
                break;
            case IGameRunner.ADJI_YAYA:
                gameRunner = new GameRunnerYaya(chosen_player_mode, chosen_starter_mode, level_real, gameViews);
                break;
            case IGameRunner.ADJI_TOHOUNTADJI:
                gameRunner = new GameRunnerToHounTadji(chosen_player_mode, chosen_starter_mode, level_real, gameViews);
                break;
            default:
                gameRunner = new AGameRunner(chosen_formule, chosen_player_mode, chosen_starter_mode, level_real, gameViews) {};
        }
        return gameRunner;
    }

    public static AGameRunner createGame(int chosen_formule, int chosen_player_mode, int chosen_starter_mode, int level_real) {
        return createGame(chosen_formule, chosen_player_mode, chosen_starter_mode, level_real, null);
    }

    public static AGameRunner createGame(int chosen_formule, int chosen_player_mode, int level_real, AGameViews gameViews) {
        // Starter mode defaults to 0.
        return createGame(chosen_formule, chosen_player_mode, IGameRunner.DEFAULT_STARTER_MODE, level_real, gameViews);
    }

    public static AGameRunner createGame(int chosen_formule, int chosen_player_mode, int level_real) {
        return createGame(chosen_formule, chosen_player_mode, level_real, null);
    }

    public static AGameRunner createGame(int chosen_formule, int chosen_player_mode, int level_real, int timeReflexion, int chosen_movement_rate, AGameViews gameViews) {
        return createGame(chosen_formule, chosen_player_mode, IGameRunner.DEFAULT_STARTER_MODE, level_real, timeReflexion, chosen_movement_rate, gameViews);
    }

    public static AGameRunner createGame(int chosen_formule, int chosen_player_mode, int level_real, int timeReflexion, int chosen_movement_rate) {
        return createGame(chosen_formule, chosen_player_mode, level_real, timeReflexion, chosen_movement_rate, null);
    }

    public static AGameRunner createGame(Intent intentExtras, AGameViews gameViews) {
        int timeReflexion = intentExtras.getIntExtra("com.africa_jeux.games.chosen_reflexion_time", MyApplicationPreferences.DEFAULT_CHOSEN_REFLEXION_TIME);
        int chosen_movement_rate = intentExtras.getIntExtra("com.africa_jeux.games.chosen_move_time", MyApplicationPreferences.DEFAULT_CHOSEN_MOVE_TIME);
        int chosen_formule = intentExtras.getIntExtra("com.africa_jeux.games.chosen_formule", 0);
        int chosen_player_mode = intentExtras.getIntExtra("com.africa_jeux.games.chosen_player_mode", 0);
        int chosen_starter_mode = intentExtras.getIntExtra("com.africa_jeux.games.starter_mode", 0);
        int level_index = intentExtras.getIntExtra("com.africa_jeux.games.chosen_level", 0);
        // The intent holds a zero-based level index, while runners take the one-based level.
        int level_real = level_index + 1;//c'est le niveau reel du jeu
        return Game.createGame(chosen_formule, chosen_player_mode, chosen_starter_mode, level_real, timeReflexion, chosen_movement_rate, gameViews);
    }

    public static AGameRunner createGame(Intent intentExtras) {
        return createGame(intentExtras, null);
    }

    public static int next(int i) {
        // Sowing order: 11 wraps to 0, and out-of-range input maps to 0.
        if (i >= (IGameRunner.NOMBRE_CASES_TOTAL - 1) || i < 0) {
            return 0;
        }
        return i + 1;
    }

    public static int opposite(int i) {
        // Example: 0 faces 11, 5 faces 6. Out-of-range input maps to 0.
        if (i > (IGameRunner.NOMBRE_CASES_TOTAL - 1) || i < 0) {
            return 0;
        }
        return IGameRunner.NOMBRE_CASES_TOTAL - 1 - i;
    }

    public static int previous(int i) {
        // 0 wraps to 11, and out-of-range input maps to 0.
        if (i > (IGameRunner.NOMBRE_CASES_TOTAL - 1) || i < 0) {
            return 0;
        }
        if (i == 0) {
            return IGameRunner.NOMBRE_CASES_TOTAL - 1;
        }
        return i - 1;
    }

    public static Hole randomFindHole(Hole[] bils) {
        // Picks uniformly among holes holding at least one seed. Returns null when bils is null or
        // every hole is empty. Elements must be non-null.
        Hole selected_bil = null;
        if (bils != null) {
            int[] liste_dispo = new int[bils.length]; //la table indice dispo
            int compteur_dispo = 0;//compteur des conteneurs disponibles

            //on scanne toutes les billes
            for (int i = 0; i < bils.length; i++) {
                if (bils[i].getContenu() > 0) {
                    liste_dispo[compteur_dispo] = i;
                    compteur_dispo++;
                }
            }

            //on effectue le choix
            if (compteur_dispo != 0) {
                Random r = new Random();
                int choix = r.nextInt(compteur_dispo);//choix est une valeur comprise entre 0 et compteur_dispo-1
                selected_bil = bils[liste_dispo[choix]];
            }
        }
        return selected_bil;
    }

    public static int randomFindHoleIndex(Hole[] bils) {
        int selected_bil = -1;
        // Returns the array index, not the board position. bils must be non-null.
        int[] liste_dispo = new int[bils.length]; //la table indice dispo
        int compteur_dispo = 0;//compteur des conteneurs disponibles

        //on scanne toutes les billes
        for (int i = 0; i < bils.length; i++) {
            if (bils[i].getContenu() > 0) {
                liste_dispo[compteur_dispo] = i;
                compteur_dispo++;
            }
        }

        //on effectue le choix
        if (compteur_dispo != 0) {
            Random r = new Random();
            int choix = r.nextInt(compteur_dispo);//choix est une valeur comprise entre 0 et compteur_dispo-1
            selected_bil = liste_dispo[choix];
        }

        return selected_bil;
    }

    public static int randomFindHolePosition(Hole[] bils) {
        int i = -1;
        Hole b = randomFindHole(bils);
        if (b != null) {
            // Board position of the chosen hole, unlike randomFindHoleIndex.
            i = b.getPosition();
        }
        return i;
    }

    public static int randomFindHolePosition(APlayer player) {
        if (player == null) return -1;
        return randomFindHolePosition(player.getHoles());
    }

    public static int randomFindHoleIndex(APlayer player) {
        if (player == null) return -1;
        return randomFindHoleIndex(player.getHoles());
    }

    public static int randomFindHolePosition(AGameRunner hG) {
        if (hG == null) return -1;
        return randomFindHolePosition(hG.getPlayerOnTurn());
    }

    //la fonction juge de la victoire
    public static boolean isWinningYaya(int contenu) {
        // The last hole of a sowing holding 2 or 3 seeds is what allows a capture.
        return (contenu == 2 || contenu == 3);
    }

    //pour la formule Yaya
    public static int[] getHolesContenu(AGameRunner hG) {
        // Snapshot of all 12 counts, so move simulations work on a plain array instead of the
        // holes. Null when hG is null.
        int[] holesContenu;
        if (hG == null) {
            holesContenu = null;
        } else {
            holesContenu = new int[IGameRunner.NOMBRE_CASES_TOTAL];
            for (int i = 0; i < IGameRunner.NOMBRE_CASES_TOTAL; i++) {
                holesContenu[i] = hG.getHole(i).getContenu();
            }
        }
        return holesContenu;
    }

    //la formule yaya
    public static int resultTurnYaya(int[] holesContenu, int position, boolean no_winning) {
        // holesContenu is changed in place. Callers pass a clone, or the copy from
        // getHolesContenu, when they only want the score.
        int i = insiderPlayer(position);
        int temp_tour_yaya = 0;
        int tempo = position;
        int recolte = holesContenu[tempo];
        holesContenu[tempo] = 0;

        // Sowing skips the starting hole, which matters from 12 seeds up. Example: 12 seeds from 3
        // put one each in 4..11 and 0..2, skip 3, and drop the last one in 4.
        while (recolte > 0) {
            tempo = next(tempo);
            if (tempo == position) {
                tempo = next(tempo);
            }
            recolte--;
            holesContenu[tempo]++;
        }
        // Capture starts only when the last seed lands on the opponent's side in a hole now
        // holding 2 or 3. It then walks backward while both still hold. Example: sowing 2 seeds
        // from 5 onto 6 and 7, which held 1 and 2, captures 3 then 2 and stops at 5.
        if (!isInsidePlayer(tempo, i) &&
                isWinningYaya(holesContenu[tempo])) {
            int p = 0;
            int min = minPositionHole(1 - i);
            // The backward walk stays inside the opponent's six holes, so it captures at most
            // tempo - min + 1 holes. Example: last seed on 7 with opponent holes 6..11 leaves room
            // for 2.
            int[] gaintab = new int[tempo - min + 1];
            while (!isInsidePlayer(tempo, i) &&
                    isWinningYaya(holesContenu[tempo])) {
                gaintab[p] = holesContenu[tempo];
                holesContenu[tempo] = 0;
                tempo = previous(tempo);
                p++;
            }

            // Unless no_winning is set, a capture that leaves the opponent with nothing is undone.
            // The counts go back into their holes in reverse capture order and the turn scores 0.
            // With no_winning true the capture is always kept.
            if (!no_winning && isEmpty(holesContenu, 1 - i)) {
                p--;
                while (p >= 0) {
                    tempo = next(tempo);
                    holesContenu[tempo] = gaintab[p];
                    p--;
                }
            } else {
                // The score is the captured counts taken together, 5 in the example above.
                temp_tour_yaya = MesConstantes.somme(gaintab);
            }
        }
        return temp_tour_yaya;
    }

    public static int resultTurnYaya(int[] holesContenu, int position) {
        return resultTurnYaya(holesContenu, position, false);
    }

    public static int resultTurnYaya(AGameRunner hG, int position, boolean no_winning) {
        return resultTurnYaya(getHolesContenu(hG), position, no_winning);
    }

    public static int resultTurnYaya(AGameRunner hG, int position) {
        return resultTurnYaya(getHolesContenu(hG), position);
    }

    //pour la formule Kalah
    /**
     * permet de renvoyer la valeur du resultat du joueur apres avoir joue le
     * tour position
     *
     * @param position l'indice du depart
     */
    //pour le calcul du bonus lorsqu'on gagne
    public static int resultTurnKpo(int[] contenu_place, int position) {

        int i = insiderPlayer(position);
        int recolte = 0;        //le gain du tour
        int temp = position;
        // The starting hole must hold at least one seed, or the loop does not end. Callers
        // must check > 0 first. The array is changed in place, so pass a copy when only scoring a
        // move.
        int courant = contenu_place[temp]; //le nombre qu'on a en main
        contenu_place[temp] = 0;           //la position
        // Relay sowing: drop one seed per hole. When the hand runs out on a hole that already held
        // seeds, pick them all up and keep going. The turn ends only on a hole that was empty,
        // which now holds exactly 1. Unlike Yaya, the starting hole is not skipped.
        while (true) {
            if (courant > 0) {
                temp = next(temp);
                courant--;
                contenu_place[temp]++;
            } else if (contenu_place[temp] == 1) {                              //la case est vide
                int position_oppose = opposite(temp);  //la case opposee

                // Capture happens only when the turn ends on the mover's own side and the opposite
                // hole is not empty. It scores the single seed just dropped plus the opposite
                // hole. Example: ending on 5 while 6 holds 4 scores 5 and empties both.
                if (isInsidePlayer(temp, i) && contenu_place[position_oppose] > 0) { //alors on rafle la case oppose si on est dans le cadran i
                    recolte += contenu_place[temp];
                    contenu_place[temp] = 0;
                    recolte += contenu_place[position_oppose];
                    contenu_place[position_oppose] = 0;
                }

                break;
            } else {
                courant = contenu_place[temp];
                contenu_place[temp] = 0;
            }
        }
        return recolte;
    }

    public static int resultTurnKpo(AGameRunner hG, int position) {
        return resultTurnKpo(getHolesContenu(hG), position);
    }

    public static int[] bestOneTurnIndexKpo(int[] holesContenu, int playerId) {
        int alignement = 0; //alignement du renvoie
        int index_renvoie = -1;

        for (int k = minPositionHole(playerId); k <= maxPositionHole(playerId); k++) //pas de cas ou on n'a rien a jouer
        {
            if (holesContenu[k] > 0) {
                // Each candidate is simulated on its own copy, so the board passed in never
                // changes.
                int[] donnee_jour = holesContenu.clone(); //les donnes du jour
                int temp = resultTurnKpo(donnee_jour, k);
                // With <=, a later hole wins ties, so when every gain is 0 the highest non-empty
                // hole is chosen. The result is {position, gain}, and {-1, 0} only when the side
                // is empty.
                if (alignement <= temp) {
                    alignement = temp;
                    index_renvoie = k;
                }
            }
        }


        //la valeur de retour
        int[] tab = new int[2];
        tab[0] = index_renvoie;
        tab[1] = alignement;

        return tab;
    }

    public static int[] bestOneTurnIndexYaya(int[] holesContenu, int playerId) {
        int alignement = 0; //alignement du renvoie
        int index_renvoie = -1;

        for (int k = minPositionHole(playerId); k <= maxPositionHole(playerId); k++) //pas de cas ou on n'a rien a jouer
        {
            if (holesContenu[k] > 0) {
                int[] donnee_jour = holesContenu.clone(); //les donnes du jour
                int temp = resultTurnYaya(donnee_jour, k);
                // Same tie rule as bestOneTurnIndexKpo: later holes win ties.
                if (alignement <= temp) {
                    alignement = temp;
                    index_renvoie = k;
                }
            }
        }


        //la valeur de retour
        int[] tab = new int[2];
        tab[0] = index_renvoie;
        tab[1] = alignement;

        return tab;
    }

    public static int[] bestTwoTurnIndexYaya(int[] holesContenu, int playerId) {
        // Two-move look-ahead: own gain minus the opponent's best single reply on the board left
        // by that move. The result is {position, score}, and {-1, 0} when the side is empty.
        // Example: a move gaining 3 that lets the opponent gain 5 scores -2.
        int i = 1 - playerId;

        //matrix alignement
        int[][] alignement = new int[2][IGameRunner.NOMBRE_CASES_PAR_JOUEUR];

        //le comptueur
        int tempo = 0;

        for (int k = minPositionHole(playerId); k <= maxPositionHole(playerId); k++) //pas de cas ou on n'a rien a jouer
        {
            if (holesContenu[k] > 0) {

                int[] donnee_jour = holesContenu.clone(); //les donnes du jour

                // Six columns suffice, since a side has six holes.
                alignement[0][tempo] = k;
                alignement[1][tempo] = resultTurnYaya(donnee_jour, k);

                //le resultat du second tour
                int alignement_second = 0;

                for (int index_i = minPositionHole(i); index_i <= maxPositionHole(i); index_i++) {
                    //s'il y a a jouer pour l'autre
                    if (donnee_jour[index_i] > 0) {
                        // Each reply runs on a further copy, so every reply starts from the same
                        // board.
                        int alignemnt_tempo = resultTurnYaya(donnee_jour.clone(), index_i);
                        if (alignemnt_tempo >= alignement_second) {
                            alignement_second = alignemnt_tempo;
                        }
                    }
                }

                //on doit optimiser le resultat
                alignement[1][tempo] -= alignement_second;
                tempo++;
            }
        }

        //la valeur de retour
        int[] tab = new int[2];
        tab[0] = -1;
        tab[1] = 0;

        if (tempo > 0) {
            tab[0] = alignement[0][0];
            tab[1] = alignement[1][0];

            for (int index_compteur = 1; index_compteur < tempo; index_compteur++) {
                if (tab[1] <= alignement[1][index_compteur]) {
                    tab[1] = alignement[1][index_compteur];
                    tab[0] = alignement[0][index_compteur];
                }
            }
        }

        return tab;
    }

    public static int[] bestTwoTurnIndexKpo(int[] holesContenu, int joueur) {
        // Same scheme as bestTwoTurnIndexYaya, with Kpo sowing.
        int i = 1 - joueur;

        //matrix alignement
        int[][] alignement = new int[2][IGameRunner.NOMBRE_CASES_PAR_JOUEUR];

        //le comptueur
        int tempo = 0;

        for (int k = minPositionHole(joueur); k <= maxPositionHole(joueur); k++) //pas de cas ou on n'a rien a jouer
        {

            if (holesContenu[k] > 0) {

                int[] donnee_jour = holesContenu.clone(); //les donnes du jour

                alignement[0][tempo] = k;
                alignement[1][tempo] = resultTurnKpo(donnee_jour, k);

                //le resultat du second tour
                int alignement_second = 0;

                for (int index_i = minPositionHole(i); index_i <= maxPositionHole(i); index_i++) {
                    //s'il y a a jouer pour l'autre
                    if (donnee_jour[index_i] > 0) {
                        int alignemnt_tempo = resultTurnKpo(donnee_jour.clone(), index_i);
                        if (alignemnt_tempo >= alignement_second) {
                            alignement_second = alignemnt_tempo;
                        }
                    }
                }

                //on doit optimiser le resultat
                alignement[1][tempo] -= alignement_second;
                tempo++;
            }
        }
        //la valeur de retour
        int[] tab = new int[2];
        tab[0] = -1;
        tab[1] = 0;

        if (tempo > 0) {
            tab[0] = alignement[0][0];
            tab[1] = alignement[1][0];

            for (int index_compteur = 1; index_compteur < tempo; index_compteur++) {
                if (tab[1] <= alignement[1][index_compteur]) {
                    tab[1] = alignement[1][index_compteur];
                    tab[0] = alignement[0][index_compteur];
                }
            }
        }
        return tab;
    }

    public static int[] bestThreeTurnIndexYaya(int[] holesContenu, int playerId) {
        // Three-move look-ahead: for each own move, every opponent reply is paired with the
        // mover's best single gain afterwards minus that reply's gain.
        int i = 1 - playerId;

        //le compteur
        int tempo = 0;

        //matrix alignement
        int[][] alignement = new int[2][IGameRunner.NOMBRE_CASES_PAR_JOUEUR];

        for (int k = minPositionHole(playerId); k <= maxPositionHole(playerId); k++) //pas de cas ou on n'a rien a jouer
        {

            //on doit demander si oui l'autre ne perd pas la prochaine fois (alias il joue a rien faire en bas de card)
            if (holesContenu[k] > 0) {
                int[] donnee_jour = holesContenu.clone(); //les donnes du jour

                alignement[0][tempo] = k; //le premier sauvegarde des places a jouer

                //on doit faire le premier tour
                alignement[1][tempo] = resultTurnYaya(donnee_jour, k);

                //le second tour de type faisons ne rien a jouer pour l'autre
                int alignement_second = IGameRunner.NOMBRE_TOTAL_BILLES;
                // The start value is 48. When the opponent has no seed to play, 48 is added to the
                // move unchanged.
                for (int index_i = maxPositionHole(i); index_i >= minPositionHole(i); index_i--) {
                    //s'il y a a jouer pour l'autre
                    if (donnee_jour[index_i] > 0) {

                        int[] donnee_jour_second = donnee_jour.clone(); //les donnes deuxieme jour
                        int al_tempo_second = -resultTurnYaya(donnee_jour_second, index_i);

                        //s'il joue au premier tour il doit prendre l'alignement qui rapporte le plus de boulettes
                        al_tempo_second += bestOneTurnIndexYaya(donnee_jour_second, playerId)[1];

                        // Keeps the smallest combination, the reply that leaves the mover worst
                        // off.
                        if (al_tempo_second <= alignement_second) {
                            alignement_second = al_tempo_second;
                        }
                    }
                }

                alignement[1][tempo] += alignement_second;
                tempo++;
            }
        }

        //la valeur de retour
        int[] tab = new int[2];
        tab[0] = -1;
        tab[1] = 0;

        if (tempo > 0) {
            tab[0] = alignement[0][0];
            tab[1] = alignement[1][0];

            for (int index_compteur = 1; index_compteur < tempo; index_compteur++) {
                if (tab[1] <= alignement[1][index_compteur]) {
                    tab[1] = alignement[1][index_compteur];
                    tab[0] = alignement[0][index_compteur];
                }
            }
        }


        return tab;
    }

    public static int[] bestThreeTurnIndexKpo(int[] contenu_place, int player_id) {
        int i = 1 - player_id;

        //le compteur
        int tempo = 0;

        //matrix alignement
        int[][] alignement = new int[2][IGameRunner.NOMBRE_CASES_PAR_JOUEUR];

        for (int k = minPositionHole(player_id); k <= maxPositionHole(player_id); k++) //pas de cas ou on n'a rien a jouer
        {

            //on doit demander si non il pourrait gagner la prochaien fois
            if (contenu_place[k] > 0) {
                int[] donnee_jour = contenu_place.clone(); //les donnes du jour

                alignement[0][tempo] = k; //le premier sauvegarde des places a jouer

                //on doit faire le premier tour
                alignement[1][tempo] = resultTurnKpo(donnee_jour, k);

                //le second tour de type faisons ne rien a jouer pour l'autre
                int alignement_second = IGameRunner.NOMBRE_TOTAL_BILLES;
                // The start value is 48 and is added unchanged when the opponent cannot move.
                for (int index_i = maxPositionHole(i); index_i >= minPositionHole(i); index_i--) {
                    //s'il y a a jouer pour l'autre
                    if (donnee_jour[index_i] > 0) {

                        int[] donnee_jour_second = donnee_jour.clone(); //les donnes deuxieme jour
                        int al_tempo_second = -resultTurnKpo(donnee_jour_second, index_i);

                        al_tempo_second += bestOneTurnIndexKpo(donnee_jour_second, player_id)[1];

                        // Keeps the smallest combination, the reply that leaves the mover worst
                        // off, as in the Yaya version.
                        if (al_tempo_second <= alignement_second) {
                            alignement_second = al_tempo_second;
                        }
                    }
                }

                alignement[1][tempo] += alignement_second;
                tempo++;
            }
        }


        //la valeur de retour
        int[] tab = new int[2];
        tab[0] = -1;
        tab[1] = 0;

        if (tempo > 0) {
            tab[0] = alignement[0][0];
            tab[1] = alignement[1][0];

            for (int index_compteur = 1; index_compteur < tempo; index_compteur++) {
                if (tab[1] <= alignement[1][index_compteur]) {
                    tab[1] = alignement[1][index_compteur];
                    tab[0] = alignement[0][index_compteur];
                }
            }
        }
        return tab;
    }

    public static void clearAllHoles(Hole[] bils) {
        for (int i = 0; i < bils.length; i++) {
            bils[i].clear();

        }
    }

}
