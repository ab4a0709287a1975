/*
 * Ad tests. The banner stays for saved age range 2 and is removed for range 1, on Effects and on
 * the tool screen. With age 2 and no network, the test opens seven screens. It then checks that
 * every running thread whose class belongs to the app's package ends within 16 seconds and that
 * nothing is left scheduled on the main looper.
 */
package fenveTra.picturesEffetcsOverlay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PubliciteTest {

	/**
	 * The banner counts as shown while adView is still a child of layout_admob_adView. Each call
	 * saves the age before building the screen.
	 */
	boolean fct_banniere(Class<? extends Activity> classe, int int_age, Uri uri) {
		Outils_test.fct_age(int_age);
		Activity activity = Outils_test.fct_ouvrir(classe, uri, "effet_outil_love");
		return activity.findViewById(R.id.layout_admob_adView).findViewById(R.id.adView) != null;
	}

	@Test
	public void la_banniere_suit_l_age_enregistre() throws Exception {
		Uri uri = Outils_test.fct_image(20, 20, Color.GRAY);
		for (Class<? extends Activity> classe : new Class[] {Effects.class, Voir_tester_effet_outils.class}) {
			assertFalse(fct_banniere(classe, 1, uri));
			assertTrue(fct_banniere(classe, 2, uri));
		}
	}

	/** The screens' retry threads still running. */
	int fct_threads() {
		int n = 0;
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// Only Thread subclasses declared in the app's package match the name prefix; plain
			// Thread objects do not.
			if (thread.isAlive() && thread.getClass().getName().startsWith(Acceuil.class.getPackage().getName())) n++;
		}
		return n;
	}

	@Test
	public void hors_ligne_les_essais_de_publicite_s_arretent() throws Exception {
		Outils_test.fct_age(2);
		Uri uri = Outils_test.fct_image(20, 20, Color.GRAY);
		// Effects takes no effect name, so it gets an empty one.
		Object[][] ecrans = {{Voir_tester.class, "effet_pixeliser_1"}, {Effects.class, ""},
				{Couleurs.class, "effet_dessin_2_couleur"}, {Voir_tester_effet_squares.class, "effet_squares_1"},
				{Voir_tester_effet_texts.class, "effet_texts"}, {Voir_tester_effet_puzzles_4_4.class, "effet_puzzle_4_4"},
				{Voir_tester_effet_puzzles_10_8.class, "effet_puzzle_10_8"}};
		for (Object[] ecran : ecrans) {
			Outils_test.fct_ouvrir((Class<? extends Activity>) ecran[0], uri, (String) ecran[1]);
			// ten seconds offline: every pending load fails
			for (int i = 0; i < 10; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		// the slowest retry thread wakes every 15 seconds
		long fin = System.currentTimeMillis() + 16000;
		// Polling every 100 ms lets whatever the threads post run on the main looper. The loop
		// ends at zero threads or after 16 seconds, just past one 15 second wake-up.
		while (fct_threads() > 0 && System.currentTimeMillis() < fin) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Any thread still alive at the deadline fails here, before the looper check.
		assertEquals(0, fct_threads());
		// and no load is left to fail
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
	}
}
