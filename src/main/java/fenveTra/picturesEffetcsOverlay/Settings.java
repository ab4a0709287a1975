/*
 * Shows a screen where the user picks one of three age ranges, stores the choice through
 * Fonctions_files and opens Acceuil. On creation it finishes the other activities held in static
 * fields, reads an optional num_stay_page extra and requests write permissions. If a range from 1
 * to 3 was saved earlier and num_stay_page is 0, it starts Acceuil at once with that range, so
 * later launches skip the choice unless a non-zero num_stay_page is passed.
 */
package fenveTra.picturesEffetcsOverlay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Settings extends Activity {

	/**
	 * Assigned in onCreate before the permission calls, which are handed this static reference.
	 */
	public static Activity Static_activity_settings = null;
	
	// Etiquettes -------------
	TextView text_select_age;
	
	// Bouttons -------------
	public Button button_age_1, button_age_2, button_age_3;
	
	String str_app_location, str_file_age_range;
	
	/**
	 * Stays 0 when the intent has no extras or no num_stay_page key; any non-zero value keeps this
	 * screen open even when a range is saved.
	 */
	int int_stay_page = 0;
	

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		Static_activity_settings = Settings.this;

		
		// Each finish has its own try, so a static reference that is still null throws only there
		// and the remaining screens still get finished.
		try{Acceuil.Static_activity_acceuil.finish();} catch(Exception except_finish){}
		try{Couleurs.Static_activity_couleurs.finish();} catch(Exception except_finish){}
		try{Effects.Static_activity_effects.finish();} catch(Exception except_finish){}
		try{Fonctions_files.Static_activity_fonctions_files.finish();} catch(Exception except_finish){}
		try{Voir_tester_effet_squares.Static_activity_voir_tester_effet_squares.finish();} catch(Exception except_finish){}
		try{Voir_tester_effet_outils.Static_activity_voir_tester_effet_outils.finish();} catch(Exception except_finish){}
		try{Voir_tester.Static_activity_voir_tester.finish();} catch(Exception except_finish){}

		
		
		
		try {
			Intent received_file_intent = getIntent();
			// getExtras returns null when the intent carries no extras; the resulting exception is
			// swallowed and int_stay_page keeps 0.
			if (received_file_intent.getExtras().containsKey("num_stay_page"))
			{
				int_stay_page = received_file_intent.getExtras().getInt("num_stay_page");
			}
		} catch (Exception e) {
		}
		

		text_select_age = findViewById(R.id.text_select_age);
		
		button_age_1 = findViewById(R.id.button_age_1);
		button_age_2 = findViewById(R.id.button_age_2);
		button_age_3 = findViewById(R.id.button_age_3);

		String str_select_range_age = getString(R.string.str_select_range_age);
		text_select_age.setText(str_select_range_age);

		this.str_app_location = getString(R.string.app_location);
		this.str_file_age_range = getString(R.string.file_age_range);

		// If any permission call throws, the rest are skipped, but the screen still sets up its
		// buttons.
		try {
			
			Fonctions_permissions.fct_permission_write_external_storage(Settings.Static_activity_settings);
			Fonctions_permissions.fct_permission_write_settings(Settings.Static_activity_settings);
			Fonctions_permissions.fct_permission_write_secure_settings(Settings.Static_activity_settings);
			
		} catch (Exception except_perm) {
		}

		button_age_1.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				try {
					// The pressed button's number is both the saved range and the num_langue
					// extra; if writing throws, Acceuil is not started and the error is only
					// printed.
					Fonctions_files.fct_write_age_range(1, str_app_location, str_file_age_range);
					Intent intentAcceuil = new Intent(Settings.this, Acceuil.class);
					intentAcceuil.putExtra("num_langue", 1);
					startActivity(intentAcceuil);
				} catch (Exception except) {
					except.printStackTrace();
				}
			}
		});
		
		button_age_2.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				try {
					Fonctions_files.fct_write_age_range(2, str_app_location, str_file_age_range);
					Intent intentAcceuil = new Intent(Settings.this, Acceuil.class);
					intentAcceuil.putExtra("num_langue", 2);
					startActivity(intentAcceuil);
				} catch (Exception except) {
					except.printStackTrace();
				}
			}
		});
		
		button_age_3.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				try {
					Fonctions_files.fct_write_age_range(3, str_app_location, str_file_age_range);
					Intent intentAcceuil = new Intent(Settings.this, Acceuil.class);
					intentAcceuil.putExtra("num_langue", 3);
					startActivity(intentAcceuil);
				} catch (Exception except) {
					except.printStackTrace();
				}
			}
		});
		
		
		int int_age_saved = Fonctions_files.fct_read_file_range_age(this.str_app_location, this.str_file_age_range);
		
		// Example: a saved 2 with no extra leaves int_stay_page at 0, so Acceuil starts with
		// num_intervalle_age 2; a saved 2 with num_stay_page 1, or a saved value outside 1 to 3,
		// keeps this page shown. This path passes num_intervalle_age, while the buttons pass
		// num_langue.
		if (int_stay_page == 0 && (int_age_saved == 1 || int_age_saved == 2|| int_age_saved == 3))//Si un age à été sélectionné au préalabe, on passe directemment à la page d'acceuil
		{
			Intent intentAcceuil = new Intent(Settings.this, Acceuil.class);
			intentAcceuil.putExtra("num_intervalle_age", int_age_saved);
			startActivity(intentAcceuil);
		}
		
	}

}
