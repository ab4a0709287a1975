/*
 * Rule tests with no screen: how the age file is read and written, the colour clamps of two effect
 * screens, and the piece number Voir_tester gives each pixel of a grid.
 */
package fenveTra.picturesEffetcsOverlay;

import static org.junit.Assert.*;

import android.os.Environment;
import java.io.File;
import java.io.FileWriter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the jobs rest on: the age file, the colour clamps and the grid numbering. */
@RunWith(RobolectricTestRunner.class)
public class ReglesTest {

	/**
	 * Each call overwrites app/age.txt in external storage with contenu, then reads it back
	 * through Fonctions_files.
	 */
	int fct_lire(String contenu) throws Exception {
		File dossier = new File(Environment.getExternalStorageDirectory(), "app");
		dossier.mkdirs();
		FileWriter writer = new FileWriter(new File(dossier, "age.txt"));
		writer.write(contenu);
		writer.close();
		return Fonctions_files.fct_read_file_range_age("app", "age.txt");
	}

	@Test
	public void fichier_age() throws Exception {
		// int_everything is static on Fonctions_files, so it is reset before the reads.
		Fonctions_files.int_everything = 0;
		assertEquals(2, fct_lire("2;"));
		// With "3;1;" only the value before the first ';' counts.
		assertEquals(3, fct_lire("3;1;"));
		// without ';' the line separator stays in the number: the last value read is kept
		assertEquals(3, fct_lire("1"));
		// A file that does not exist also reads as 3.
		assertEquals(3, Fonctions_files.fct_read_file_range_age("app", "absent.txt"));
		// writing replaces the content
		Fonctions_files.fct_write_age_range(1, "app", "age_2.txt");
		// The second write replaces "1" rather than adding to it.
		Fonctions_files.fct_write_age_range(3, "app", "age_2.txt");
		assertEquals(3, Fonctions_files.fct_read_file_range_age("app", "age_2.txt"));
	}

	@Test
	public void bornes_des_couleurs() {
		Voir_tester voir_tester = new Voir_tester();
		// These pin each case of Voir_tester's addition: 240 + 10 gives 250, 250 + 10 gives 255,
		// and 252 + 10 gives 252.
		assertEquals(250, voir_tester.fct_color_addition_valeur_max_255(240, 10));
		assertEquals(255, voir_tester.fct_color_addition_valeur_max_255(250, 10));
		assertEquals(252, voir_tester.fct_color_addition_valeur_max_255(252, 10));
		// Subtraction: 15 - 10 gives 5, 5 - 10 gives 0, and 3 - 10 gives 3.
		assertEquals(5, voir_tester.fct_color_soustraction_valeur_min_0(15, 10));
		assertEquals(0, voir_tester.fct_color_soustraction_valeur_min_0(5, 10));
		assertEquals(3, voir_tester.fct_color_soustraction_valeur_min_0(3, 10));
		Voir_tester_effet_squares squares = new Voir_tester_effet_squares();
		// The squares screen's own pair: 240 + 30 gives 255, 250 + 30 gives 250, 10 - 20 gives 0,
		// and 10 - 30 gives 10.
		assertEquals(255, squares.fct_color_addition(240, 30));
		assertEquals(250, squares.fct_color_addition(250, 30));
		assertEquals(0, squares.fct_color_soustraction(10, 20));
		assertEquals(10, squares.fct_color_soustraction(10, 30));
	}

	@Test
	public void numerotation_de_la_grille() {
		Voir_tester voir_tester = new Voir_tester();
		// 1000 x 800: 4 columns of 242 between 3 lines of 10, 2 rows of 390 between 1 line of 20
		int[][] pixels = {{0, 0, 1}, {242, 390, 1}, {300, 500, 6}, {998, 799, 8}, {999, 799, 0}, {250, 100, 0}, {252, 100, 0}, {300, 400, 0}};
		for (int[] pixel : pixels) {
			// The method returns nothing and stores its result in numero_morceau_pixel_i_j, which
			// is read after each call. The pixel is the failure message, so a failing row names
			// itself.
			voir_tester.numero_morceau_de_pixel_i_j(pixel[0], pixel[1], 1000, 800, 3, 1, 10, 20);
			assertEquals(pixel[0] + "," + pixel[1], pixel[2], (int) voir_tester.numero_morceau_pixel_i_j);
		}
	}
}
