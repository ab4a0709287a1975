/*
 * Start-up test. Started from the launcher intent with no saved age, Settings shows the age choice
 * and starts nothing. Picking range 2 writes "2;" to PicturesEffectsOverlay/age_range.txt and
 * starts Acceuil. A later start goes straight to Acceuil unless num_stay_page is 1.
 */
package fenveTra.picturesEffetcsOverlay;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.Button;
import android.widget.TextView;
import java.io.File;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Before
	public void setUp() {
		// Permissions and a cleared age make each test start as a first launch.
		Outils_test.fct_accorder_permissions();
		Outils_test.fct_age(0);
	}

	/** Starts the app as Android does, from the manifest's launcher. */
	static Activity fct_demarrer() {
		// This is the intent the launcher would send. The activity built is Settings in every
		// case.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		return Robolectric.buildActivity(Settings.class, intent).setup().get();
	}

	@Test
	public void demarrage_choix_age_puis_acceuil() throws Exception {
		Activity settings = fct_demarrer();
		// what the age screen shows (README's start command prints it)
		for (int id : new int[] {R.id.text_select_age, R.id.button_age_1, R.id.button_age_2, R.id.button_age_3}) {
			// Printing the texts lets a run show what the age screen displays.
			System.out.println(((TextView) settings.findViewById(id)).getText());
		}
		assertEquals("Select your age range", ((TextView) settings.findViewById(R.id.text_select_age)).getText().toString());
		// no saved age: the age screen stays
		assertNull(Outils_test.fct_suivant(settings));

		((Button) settings.findViewById(R.id.button_age_2)).performClick();
		File file = new File(Environment.getExternalStorageDirectory(), "PicturesEffectsOverlay/age_range.txt");
		// The file holds exactly "2;", the value then ';' form the age reader parses.
		assertEquals("2;", new String(Files.readAllBytes(file.toPath())));
		assertEquals(Acceuil.class.getName(), Outils_test.fct_suivant(settings).getComponent().getClassName());

		// a later start goes straight on to Acceuil
		Activity settings_2 = fct_demarrer();
		// The file written by the click is still there, so this start forwards to Acceuil at once.
		assertEquals(Acceuil.class.getName(), Outils_test.fct_suivant(settings_2).getComponent().getClassName());

		// unless it is asked to stay
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Settings.class).putExtra("num_stay_page", 1);
		Activity settings_3 = Robolectric.buildActivity(Settings.class, intent).setup().get();
		// num_stay_page 1 keeps Settings open even with a saved age.
		assertNull(Outils_test.fct_suivant(settings_3));
	}
}
