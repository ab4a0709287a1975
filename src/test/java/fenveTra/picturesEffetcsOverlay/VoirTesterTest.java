package fenveTra.picturesEffetcsOverlay;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The pixel effects on a 30 x 30 picture: left half (50, 100, 200), right half (200, 100, 50). Along
 * x the edge test (four reds before plus the threshold below the four after) marks columns 11 to
 * 18 of the interior (10 to 20); the rest is the 10-pixel frame.
 */
@RunWith(RobolectricTestRunner.class)
public class VoirTesterTest {

	static final int GAUCHE = Color.rgb(50, 100, 200), DROITE = Color.rgb(200, 100, 50);
	static final int BLANC = Color.WHITE;
	Uri uri;

	@Before
	public void setUp() throws Exception {
		Outils_test.fct_age(0);
		uri = Outils_test.fct_image(30, 30, GAUCHE, DROITE);
	}

	Bitmap fct_effet(String effet, String cle, int valeur, int... couleur) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Voir_tester.class).putExtra("uri_img", uri)
				.putExtra("effet", effet);
		if (cle != null) intent.putExtra(cle, valeur);
		if (couleur.length == 3) {
			intent.putExtra("couleur_rouge_dessin", couleur[0]).putExtra("couleur_vert_dessin", couleur[1])
					.putExtra("couleur_bleu_dessin", couleur[2]);
		}
		Voir_tester voir_tester = Robolectric.buildActivity(Voir_tester.class, intent).setup().get();
		return Outils_test.fct_bitmap((ImageView) voir_tester.findViewById(R.id.imageView1));
	}

	@Test
	public void dessins() {
		String d = "int_valeur_detection_dessin";
		int bleu = Color.BLUE;
		// edges in the chosen colour, the frame black, the rest as it was
		Bitmap fort = fct_effet("effet_dessin_1_fort", d, 50, 0, 0, 255);
		assertEquals(bleu, fort.getPixel(15, 15));
		assertEquals(Color.BLACK, fort.getPixel(2, 2));
		assertEquals(GAUCHE, fort.getPixel(10, 15));
		// edges in the chosen colour on white
		Bitmap couleur = fct_effet("effet_dessin_2_couleur", d, 40, 0, 0, 255);
		assertEquals(bleu, couleur.getPixel(12, 15));
		assertEquals(BLANC, couleur.getPixel(10, 15));
		assertEquals(BLANC, couleur.getPixel(25, 25));
		// edges keep their own colour, on white
		Bitmap automatique = fct_effet("effet_dessin_2_automatique", d, 40);
		assertEquals(GAUCHE, automatique.getPixel(12, 15));
		assertEquals(DROITE, automatique.getPixel(16, 15));
		assertEquals(BLANC, automatique.getPixel(20, 15));
		// white edges on the chosen colour
		Bitmap inverse = fct_effet("effet_dessin_3_couleur", d, 40, 0, 0, 255);
		assertEquals(BLANC, inverse.getPixel(12, 15));
		assertEquals(bleu, inverse.getPixel(20, 15));
		assertEquals(bleu, inverse.getPixel(2, 2));
	}

	@Test
	public void dessiner_colorier_2() {
		// edges (drawn black) get their colour back, the rest is rounded down to multiples of 30
		Bitmap resultat = fct_effet("effet_dessiner_colorier_2", "int_valeur_detection_dessin", 45);
		assertEquals(GAUCHE, resultat.getPixel(12, 15));
		assertEquals(Color.rgb(30, 90, 180), resultat.getPixel(5, 5));
		assertEquals(Color.rgb(180, 90, 30), resultat.getPixel(25, 25));
	}

	@Test
	public void fruits() {
		// cherry: red +40 on edges, +20 elsewhere
		Bitmap cerise = fct_effet("effet_cerise_rouge_2", null, 0);
		assertEquals(Color.rgb(90, 100, 200), cerise.getPixel(12, 15));
		assertEquals(Color.rgb(70, 100, 200), cerise.getPixel(5, 5));
		assertEquals(Color.rgb(220, 100, 50), cerise.getPixel(25, 5));
		// apple: the same on green
		Bitmap pomme = fct_effet("effet_pomme_verte_2", null, 0);
		assertEquals(Color.rgb(200, 140, 50), pomme.getPixel(16, 15));
		assertEquals(Color.rgb(50, 120, 200), pomme.getPixel(5, 5));
		// plum: edges red and blue +30, green -20 (blue 200 + 30 saturates through the half step)
		Bitmap prune = fct_effet("effet_plum_purple", null, 0);
		assertEquals(Color.rgb(80, 80, 230), prune.getPixel(12, 15));
		// elsewhere red and blue +10
		assertEquals(Color.rgb(60, 100, 210), prune.getPixel(5, 5));
		// orange: edges red +30, green +20, blue -20
		Bitmap orange = fct_effet("effet_orange_orange", null, 0);
		assertEquals(Color.rgb(230, 120, 30), orange.getPixel(16, 15));
		// elsewhere red and green +10
		assertEquals(Color.rgb(210, 110, 50), orange.getPixel(25, 5));
	}

	@Test
	public void calque_et_diagonale() {
		// strokes where i % 35 == j % 35, 19 pixels wide inside columns 10 to 20, in the source colour
		Bitmap calque = fct_effet("effet_calque_1", null, 0);
		assertEquals(DROITE, calque.getPixel(15, 15));
		assertEquals(DROITE, calque.getPixel(27, 20));
		assertEquals(GAUCHE, calque.getPixel(3, 3));
		assertEquals(BLANC, calque.getPixel(27, 21));
		// the same strokes, and the rest lightened by two steps of 30
		Bitmap diagonale = fct_effet("effet_diagonal_1", null, 0);
		assertEquals(DROITE, diagonale.getPixel(27, 20));
		assertEquals(Color.rgb(110, 160, 245), diagonale.getPixel(5, 6));
	}

	@Test
	public void carre_trace_les_lignes_dans_leur_couleur() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Voir_tester.class).putExtra("uri_img", uri)
				.putExtra("effet", "effet_carre").putExtra("nbr_ligne_v", 1).putExtra("width_ligne_v", 2)
				.putExtra("color_rouge_ligne_v", 10).putExtra("color_vert_ligne_v", 20).putExtra("color_bleu_ligne_v", 30);
		Voir_tester voir_tester = Robolectric.buildActivity(Voir_tester.class, intent).setup().get();
		// two pieces of 14 columns, the line between them is columns 15 and 16
		Bitmap resultat = Outils_test.fct_bitmap((ImageView) voir_tester.findViewById(R.id.imageView1));
		assertEquals(Color.rgb(10, 20, 30), resultat.getPixel(15, 5));
		assertEquals(Color.rgb(10, 20, 30), resultat.getPixel(16, 5));
		assertEquals(GAUCHE, resultat.getPixel(14, 5));
	}

	@Test
	public void divisions() {
		// 6 strips of 5 pixels (plus the first column), tinted in turn
		int[] teintes_gauche = {Color.rgb(60, 140, 240), Color.rgb(60, 140, 210), Color.rgb(90, 110, 210)};
		Bitmap verticale = fct_effet("effet_division_verticale", "nbr_ligne_v", 5);
		for (int bande = 0; bande < 3; bande++) {
			assertEquals(teintes_gauche[bande], verticale.getPixel(3 + 5 * bande, 15));
		}
		assertEquals(Color.rgb(210, 140, 90), verticale.getPixel(18, 15));
		assertEquals(Color.rgb(240, 110, 60), verticale.getPixel(28, 15));
		Bitmap horizontale = fct_effet("effet_division_horizontale", "nbr_ligne_h", 5);
		for (int bande = 0; bande < 3; bande++) {
			assertEquals(teintes_gauche[bande], horizontale.getPixel(5, 3 + 5 * bande));
		}
	}

	@Test
	public void pixeliser_change_un_canal_de_30_a_49_ou_le_laisse() {
		Bitmap resultat = fct_effet("effet_pixeliser_1", null, 0);
		int changes = 0;
		for (int i = 0; i < 30; i++) {
			for (int j = 0; j < 30; j++) {
				int source = i < 15 ? GAUCHE : DROITE;
				int[] ecarts = {Color.red(resultat.getPixel(i, j)) - Color.red(source),
						Color.green(resultat.getPixel(i, j)) - Color.green(source),
						Color.blue(resultat.getPixel(i, j)) - Color.blue(source)};
				for (int ecart : ecarts) {
					assertTrue(ecart == 0 || (Math.abs(ecart) >= 30 && Math.abs(ecart) <= 49));
					if (ecart != 0) changes++;
				}
			}
		}
		assertTrue(changes > 0);
	}

	@Test
	public void sauvegarder_puis_retour() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Voir_tester.class).putExtra("uri_img", uri)
				.putExtra("effet", "effet_pixeliser_1");
		Voir_tester voir_tester = Robolectric.buildActivity(Voir_tester.class, intent).setup().get();
		voir_tester.findViewById(R.id.button_sauvegarder).performClick();
		fct_verifier_sauvegarde("FenveTra-");

		voir_tester.onBackPressed();
		Intent effects = Outils_test.fct_suivant(voir_tester);
		assertEquals(Effects.class.getName(), effects.getComponent().getClassName());
		assertEquals(uri, effects.getParcelableExtra("imageUri"));
	}

	/** One JPEG under <external storage>/<app_name>/, the toast, and imageDir/profile.jpg. */
	static void fct_verifier_sauvegarde(String prefixe) {
		File[] fichiers = new File(Environment.getExternalStorageDirectory(), "Pictures Effects Overlay").listFiles();
		assertEquals(1, fichiers.length);
		assertTrue(fichiers[0].getName().matches(prefixe + "\\d{8}_\\d{6}\\.jpg"));
		assertTrue(fichiers[0].length() > 0);
		assertEquals("Picture saved", ShadowToast.getTextOfLatestToast());
		assertTrue(new File(RuntimeEnvironment.getApplication().getDir("imageDir", 0), "profile.jpg").length() > 0);
	}
}
