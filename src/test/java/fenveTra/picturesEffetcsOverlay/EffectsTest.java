/*
 * Tests of the effects menu. One test checks each label's text and that each thumbnail starts its
 * screen with the picture under "uri_img", the effect name and, for some effects, one integer
 * setting. Another checks that back returns to Acceuil and finishes Effects. setUp opens Effects
 * with the uri under "imageUri" and no saved age.
 */
package fenveTra.picturesEffetcsOverlay;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EffectsTest {

	/**
	 * Every started intent must carry a uri equal to this one.
	 */
	Uri uri = Uri.parse("file:///image.png");
	Effects effects;

	@Before
	public void setUp() {
		Outils_test.fct_age(0);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Effects.class).putExtra("imageUri", uri);
		effects = Robolectric.buildActivity(Effects.class, intent).setup().get();
	}

	/**
	 * Clicks a thumbnail and checks the intent it starts. A null extra skips the integer check.
	 * Otherwise the -1 default makes a missing value fail, and the effect name is the failure
	 * message.
	 */
	void fct_verifier(int id, Class<? extends Activity> classe, String effet, String extra, int valeur) {
		effects.findViewById(id).performClick();
		Intent intent = Outils_test.fct_suivant(effects);
		assertEquals(classe.getName(), intent.getComponent().getClassName());
		assertEquals(uri, intent.getParcelableExtra("uri_img"));
		assertEquals(effet, intent.getStringExtra("effet"));
		if (extra != null) assertEquals(effet, valeur, intent.getIntExtra(extra, -1));
	}

	@Test
	public void chaque_vignette_ouvre_son_effet() {
		// labels and textes are paired by index, so both arrays must keep the same length and
		// order.
		int[] labels = {R.id.label_effet_squares, R.id.label_effet_puzzles, R.id.label_effet_texts, R.id.label_effet_diagonal,
				R.id.label_effet_dessin, R.id.label_effet_dessiner_colorier, R.id.label_effet_couleurs_des_fruits,
				R.id.label_effet_divisions_h_et_v, R.id.label_effet_pixeliser, R.id.label_effet_outils};
		String[] textes = {"Squares", "Puzzles", "Texts", "Diagonals", "Drawing", "Drawing (2)", "Fruit colours", "Divisions",
				"Pixelate", "Tools"};
		for (int k = 0; k < labels.length; k++) {
			assertEquals(textes[k], ((TextView) effects.findViewById(labels[k])).getText().toString());
		}
		// d names the detection extra: 50 for the strong drawing, 40 for the other drawings and 45
		// for the colouring drawing.
		String d = "int_valeur_detection_dessin";
		fct_verifier(R.id.image_effet_squares_1, Voir_tester_effet_squares.class, "effet_squares_1", null, 0);
		fct_verifier(R.id.image_effet_puzzle_4_4, Voir_tester_effet_puzzles_4_4.class, "effet_puzzle_4_4", null, 0);
		fct_verifier(R.id.image_effet_puzzle_10_8, Voir_tester_effet_puzzles_10_8.class, "effet_puzzle_10_8", null, 0);
		fct_verifier(R.id.image_effet_texts, Voir_tester_effet_texts.class, "effet_texts", null, 0);
		// The drawings that need a chosen colour go through Couleurs first, while the automatic
		// ones go straight to Voir_tester.
		fct_verifier(R.id.image_effet_dessin_1_fort, Couleurs.class, "effet_dessin_1_fort", d, 50);
		fct_verifier(R.id.image_effet_dessin_2_couleur, Couleurs.class, "effet_dessin_2_couleur", d, 40);
		fct_verifier(R.id.image_effet_dessin_2_automatique, Voir_tester.class, "effet_dessin_2_automatique", d, 40);
		fct_verifier(R.id.image_effet_dessin_3_couleur, Couleurs.class, "effet_dessin_3_couleur", d, 40);
		fct_verifier(R.id.image_effet_dessiner_colorier_2, Voir_tester.class, "effet_dessiner_colorier_2", d, 45);
		fct_verifier(R.id.image_effet_cerise_rouge_2, Voir_tester.class, "effet_cerise_rouge_2", null, 0);
		fct_verifier(R.id.image_effet_pomme_verte_2, Voir_tester.class, "effet_pomme_verte_2", null, 0);
		fct_verifier(R.id.image_effet_plum_purple, Voir_tester.class, "effet_plum_purple", null, 0);
		fct_verifier(R.id.image_effet_orange_orange, Voir_tester.class, "effet_orange_orange", null, 0);
		fct_verifier(R.id.image_effet_calque_1, Voir_tester.class, "effet_calque_1", null, 0);
		fct_verifier(R.id.image_effet_diagonal_1, Voir_tester.class, "effet_diagonal_1", null, 0);
		// The divisions carry a line count of 5, vertical under nbr_ligne_v and horizontal under
		// nbr_ligne_h.
		fct_verifier(R.id.image_effet_division_verticale, Voir_tester.class, "effet_division_verticale", "nbr_ligne_v", 5);
		fct_verifier(R.id.image_effet_division_horizontale, Voir_tester.class, "effet_division_horizontale", "nbr_ligne_h", 5);
		fct_verifier(R.id.image_effet_pixeliser_1, Voir_tester.class, "effet_pixeliser_1", null, 0);
		// effet_outil_love is the only effect name for which Voir_tester_effet_outils stamps
		// hearts on a touch.
		fct_verifier(R.id.image_effet_outil_1, Voir_tester_effet_outils.class, "effet_outil_love", null, 0);
	}

	@Test
	public void retour_vers_acceuil() {
		effects.onBackPressed();
		assertEquals(Acceuil.class.getName(), Outils_test.fct_suivant(effects).getComponent().getClassName());
		// Effects must finish itself as well as start Acceuil.
		assertTrue(effects.isFinishing());
	}
}
