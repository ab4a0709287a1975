package fenveTra.picturesEffetcsOverlay;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Both puzzles on a picture of one colour; the masks are 80 x 80. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PuzzlesTest {

	static final int PHOTO = Color.rgb(100, 110, 120);
	Activity puzzle;

	@Before
	public void setUp() {
		Outils_test.fct_age(0);
	}

	Bitmap fct_resultat() {
		return Outils_test.fct_bitmap((ImageView) puzzle.findViewById(R.id.imageView1));
	}

	@Test
	public void puzzle_4_4_couleurs_et_ecarts() throws Exception {
		// twice the masks' size: a mask that is not scaled stays read-only, and the pieces need writing
		puzzle = Outils_test.fct_ouvrir(Voir_tester_effet_puzzles_4_4.class, Outils_test.fct_image(160, 160, PHOTO), "effet_puzzle_4_4");
		// the palette's first band is red, its third green
		Outils_test.fct_toucher(puzzle.findViewById(R.id.image_couleur_bordure), 10, 20);
		Outils_test.fct_toucher(puzzle.findViewById(R.id.image_couleur_background), 50, 20);
		Bitmap resultat = fct_resultat();
		assertEquals(Color.RED, resultat.getPixel(0, 0));
		assertEquals(Color.RED, resultat.getPixel(40, 60));
		assertEquals(PHOTO, resultat.getPixel(45, 60));
		// touches outside either palette change nothing
		Outils_test.fct_toucher(puzzle.findViewById(R.id.image_couleur_bordure), -5, 20);
		Outils_test.fct_toucher(puzzle.findViewById(R.id.image_couleur_background), 10, 500);
		assertEquals(Color.RED, fct_resultat().getPixel(0, 0));

		// 20 % wider: 192 pixels, the columns of 40 shifted by 0, 10, 21 and 32, the gaps in the
		// background colour
		Outils_test.fct_glisser(puzzle, R.id.seekBar3, 2);
		resultat = fct_resultat();
		assertEquals(192, resultat.getWidth());
		assertEquals(Color.GREEN, resultat.getPixel(45, 60));
		assertEquals(Color.RED, resultat.getPixel(50, 60));
		assertEquals(PHOTO, resultat.getPixel(55, 60));
		assertEquals(Color.GREEN, resultat.getPixel(145, 60));
		// and 20 % higher
		Outils_test.fct_glisser(puzzle, R.id.seekBar2, 2);
		resultat = fct_resultat();
		assertEquals(192, resultat.getHeight());
		assertEquals(Color.GREEN, resultat.getPixel(60, 45));
		assertEquals(PHOTO, resultat.getPixel(60, 55));

		puzzle.findViewById(R.id.button_sauvegarder).performClick();
		VoirTesterTest.fct_verifier_sauvegarde("\\w+-");
	}

	@Test
	public void puzzle_10_8_couleur_de_bordure() throws Exception {
		puzzle = Outils_test.fct_ouvrir(Voir_tester_effet_puzzles_10_8.class, Outils_test.fct_image(80, 80, PHOTO), "effet_puzzle_10_8");
		assertEquals(Color.BLACK, fct_resultat().getPixel(8, 5));
		// the palette's fourth band is blue: the grid lines take it, the cells keep the picture
		Outils_test.fct_toucher(puzzle.findViewById(R.id.image_couleur_bordure), 70, 20);
		Bitmap resultat = fct_resultat();
		assertEquals(Color.BLUE, resultat.getPixel(8, 5));
		assertEquals(Color.BLUE, resultat.getPixel(40, 10));
		assertEquals(PHOTO, resultat.getPixel(11, 5));
		// a touch outside the palette changes nothing
		Outils_test.fct_toucher(puzzle.findViewById(R.id.image_couleur_bordure), -5, 20);
		assertEquals(Color.BLUE, fct_resultat().getPixel(8, 5));

		puzzle.findViewById(R.id.button_sauvegarder).performClick();
		VoirTesterTest.fct_verifier_sauvegarde("\\w+-");
	}
}
