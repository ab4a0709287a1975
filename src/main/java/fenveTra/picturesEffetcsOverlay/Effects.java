/*
 * Shows a menu of image effects for the picture whose Uri arrives in the "imageUri" extra, and
 * opens a preview screen for the effect the user taps. onCreate runs the whole setup in order: it
 * sets the layout, finishes other screens through their static fields, sets up banner and
 * interstitial ads only for stored age range 2 or 3, binds views, slides the effect groups in,
 * fills the labels and registers one click listener per bound thumbnail. Each listener first calls
 * fct_afficher_interstitial and then starts a preview activity with the Uri under "uri_img" and an
 * "effet" string, plus numeric extras for some effects. The Uri and the interstitial object are
 * fields, so they are read when a thumbnail is clicked, not when the listener is built. Back,
 * through either onBackPressed or onKeyDown, opens Acceuil and finishes this screen.
 */
package fenveTra.picturesEffetcsOverlay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Effects extends Activity {

	/**
	 * Set to the current instance in onCreate. It is public and static, so code in other classes
	 * can reach this screen through it, the same way onCreate reaches other screens through their
	 * static fields to finish them.
	 */
	public  static Activity Static_activity_effects = null;
	
	ImageView image_effet_texts;
	
	/**
	 * Read from the "imageUri" extra in onCreate; it is null when the launching intent carries no
	 * such extra. Every click listener forwards it under a different key, "uri_img", so the
	 * receiving screens must read that key.
	 */
	public Uri uri_img = null;
	
	/**
	 * Effect thumbnails. Only those looked up with findViewById in onCreate get a value; the rest
	 * stay null, so a new listener needs its lookup added first.
	 */
	public  ImageView
	
		image_effet_squares_1,
		
		image_effet_puzzle_4_4,
		image_effet_puzzle_10_8,
		
		image_effet_dessin_1_fort,
		image_effet_dessin_1_moyen,
		image_effet_dessin_2_couleur,
		image_effet_dessin_3_couleur,
		image_effet_dessin_2_automatique,
		image_effet_dessiner_colorier_1,
		image_effet_dessiner_colorier_2,
		image_effet_dessiner_colorier_3,
		
		image_effet_moyenne_abcdefghi_rouge,
		image_effet_moyenne_abcdefghi_vert,
		image_effet_moyenne_abcdefghi_bleu,
		image_effet_moyenne_abcdefghi_rouge_vert_bleu,
		
		image_effet_tras_4,
		image_effet_plum_purple,
		image_effet_cerise_rouge_2,
		image_effet_pomme_verte_2,
		image_effet_orange_orange,
		
		image_effet_tras_1,
		image_effet_tras_2,
		image_effet_tras_3,
		image_effet_tras_5,
		image_effet_calque_1,
		image_effet_calque_2,
		image_effet_calque_3,
		image_effet_calque_4,
		image_effet_calque_5,
		
		image_effet_carre,
		
		image_effet_diagonal_1,
		image_effet_diagonal_2,
		image_effet_diagonal_3,
		image_effet_diagonal_4,
		image_effet_diagonal_5,
		
		image_effet_division_verticale,
		image_effet_division_horizontale,
		
		image_effet_pixeliser_1,
		
		image_effet_outil_1

		;
	
	/**
	 * Group containers, one per effect family; onCreate gives each its own slide-down animation.
	 */
	RelativeLayout 	
	
		RelativeLayout_effet_squares,
		RelativeLayout_effet_puzzles,
		RelativeLayout_effet_texts,
		RelativeLayout_effet_diagonales,
		RelativeLayout_effet_dessin,
		RelativeLayout_effet_dessiner_colorier,
		RelativeLayout_effet_couleurs_des_fruits,
		RelativeLayout_effet_pixeliser,
		
		RelativeLayout_effet_divisions,
		RelativeLayout_effet_outils;
	
	/**
	 * Text labels; onCreate sets text only on the ones it looks up.
	 */
	public TextView
	
		label_effet_squares,
		label_effet_puzzles,
		label_effet_texts,
		
		label_effet_dessin,
		label_effet_dessiner_colorier,
		label_effet_couleurs_des_fruits,
		
		label_effet_diagonal,
		
		label_effet_divisions_h_et_v,
		label_effet_division_verticale,
		label_effet_division_horizontale,
		
		label_effet_pixeliser,
		label_effet_outils,
		
		label_effet_deux_couleurs,
		
		label_effet_moyenne_abcdefghi_rouge,
		label_effet_moyenne_abcdefghi_vert,
		label_effet_moyenne_abcdefghi_bleu,
		label_effet_moyenne_abcdefghi_rouge_vert_bleu,
		
		label_effet_calques,
		
		label_effet_carre;
	
	/**
	 * Created only when the stored age range is 2 or 3; otherwise it stays null and
	 * fct_afficher_interstitial does nothing visible.
	 */
	private InterstitialAd mInterstitialAd;
	/**
	 * The banner view from the layout, found by R.id.adView in both branches of the ad setup.
	 */
	private AdView mAdView;
	/**
	 * Assigned only in the branch without ads, where it is used to remove the banner.
	 */
	RelativeLayout layout_admob_adView_banner;
	
	// number of interstitial reload attempts after a failure
	int int_interstitial = 0;
	
	/**
	 * The steps run in a fixed order: the layout must be set before any findViewById, and views
	 * must be bound before the animations, labels and listeners that use them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
			// Either way the same layout is set, so even when the version check throws, the
			// lookups below still find their views.
			try
			{
				if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE)
					{
						setContentView(R.layout.activity_effects_version_new_than_3);
					}
			}
			catch (Exception e)
			{
				setContentView(R.layout.activity_effects_version_new_than_3);
			}	

		
		
		Static_activity_effects = this;
		
		// Each finish call has its own try block. If a screen was never opened, its static field
		// can be null, and the thrown exception is swallowed without stopping the calls that
		// follow.
		try{Settings.Static_activity_settings.finish();}catch(Exception e){}
		try{Couleurs.Static_activity_couleurs.finish();}catch(Exception e){}
		try{Fonctions_files.Static_activity_fonctions_files.finish();}catch(Exception e){}
		
		try{Voir_tester_effet_squares.Static_activity_voir_tester_effet_squares.finish();}catch(Exception e){}
		
		try{Voir_tester_effet_outils.Static_activity_voir_tester_effet_outils.finish();}catch(Exception e){}
		try{Voir_tester.Static_activity_voir_tester.finish();}catch(Exception e){}
		
		//affichage publicite
				String str_app_location = getString(R.string.app_location);
				String str_file_age_range = getString(R.string.file_age_range);
		// The stored age range decides the ad setup. For example, a value of 2 or 3 takes the ad
		// branch, and any other value, such as 1, takes the else branch that removes the banner.
		int int_age_saved = Fonctions_files.fct_read_file_range_age(str_app_location,str_file_age_range);
		
		if(int_age_saved==2 ||  int_age_saved==3  )
		{
			String str_value_app_id_admob = getString(R.string.app_id_admob);
			String str_value_code_admob_banner = getString(R.string.code_admob_banner);
			String str_value_code_admob_interstitial = getString(R.string.code_admob_interstitial);
			
			try{
				
				// The app id from resources is passed to the ads SDK before the banner request is
				// built.
				MobileAds.initialize(this,str_value_app_id_admob);

				AdView adView = new AdView(this);
				adView.setAdSize(AdSize.BANNER);
				adView.setAdUnitId(str_value_code_admob_banner);

				// The banner that loads is the one declared in the layout and found here by id.
				mAdView = findViewById(R.id.adView);
				AdRequest adRequest = new AdRequest.Builder().build();
				mAdView.loadAd(adRequest);
				
				}catch(Exception e){
					
					e.printStackTrace();
				}
			
			// Placed outside the banner's try block, so the interstitial is still set up when the
			// banner setup throws.
			MobileAds.initialize(this,str_value_app_id_admob);
			
			// The first interstitial load starts here. fct_afficher_interstitial can only show an
			// ad after a load has finished.
			mInterstitialAd = new InterstitialAd(this);
		    mInterstitialAd.setAdUnitId(str_value_code_admob_interstitial);
		    mInterstitialAd.loadAd(new AdRequest.Builder().build());
		    
		    mInterstitialAd.setAdListener(new AdListener() {
		        @Override
		        public void onAdLoaded() {
		          
		        }

		        @Override
		        public void onAdFailedToLoad(int e) {
		        	// One immediate retry, then a background thread for the delayed retries. Both
		        	// count in int_interstitial, so a load that keeps failing stops after three.
		        	if(int_interstitial<3)
		        	{
		        		mInterstitialAd.loadAd(new AdRequest.Builder().build());
		        		int_interstitial++;
		        	}
		        	
			   	     // Every 3 seconds this thread asks the UI thread to reload. It stops once the
			   	     // three reloads are spent or the screen is finishing. Each failed load starts
			   	     // another such thread.
			   	     final Thread thread_failed_interstitial = new Thread(){
						// The loop checks three exits before each 3-second wait: an interrupt, the
						// shared count reaching 3, and the activity finishing.
						@Override
						  public void run() {
							while(!isInterrupted() && int_interstitial<3 && !isFinishing()){
								try {
									    // An interrupt during this sleep clears the thread's
									    // interrupted flag, so after the stack trace is printed
									    // the loop condition does not see it. The loop then ends
									    // only through the count or isFinishing.
									    Thread.sleep(3000);
									    runOnUiThread(new Runnable() {
											@Override
											public void run() {
											    runOnUiThread(new Runnable() {
													@Override
													public void run() {
														 // int_interstitial is a field, so the cap of 3
														 // reloads is shared by all failures for the life of
														 // the activity. After the cap is reached the threads
														 // end. The counter is incremented only on the UI
														 // thread.
														 if(int_interstitial<3)
														 {
														        	mInterstitialAd.loadAd(new AdRequest.Builder().build());
														        	int_interstitial++;
														 }
													}
												});
											}
										});
									    
									 } catch (InterruptedException e) {
										e.printStackTrace();
									 }
								}
						  }
					   };
					   thread_failed_interstitial.start(); 
		        }

		        @Override
		        public void onAdOpened() {
		        }
		        
		        public void onAdClicked() {
		        }

		        @Override
		        public void onAdLeftApplication() {
		        }

		        @Override
		        public void onAdClosed() {
		        	// Requests a fresh ad once the shown one is dismissed, so a later click has
		        	// one ready. This path does not touch int_interstitial, so the failure cap
		        	// still counts retries from earlier failures.
		        	mInterstitialAd.loadAd(new AdRequest.Builder().build());
		        }
		    });
		}
		else
		{
			// With ads off, the banner view is removed from its container, so it takes no space
			// and makes no request. For example, a stored age range of 1 ends here.
			mAdView =  findViewById(R.id.adView);
			layout_admob_adView_banner = findViewById(R.id.layout_admob_adView);
			layout_admob_adView_banner.removeView(mAdView);
		}
		//fin affichage publicite
		
		
		Intent intent = getIntent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		
		
		// getParcelableExtra returns null when the key is missing. The null is then passed on
		// unchanged by every listener.
		uri_img = intent.getParcelableExtra("imageUri");
		//Chargement image view					
				
		//specifier les conponnent from view
		try
		{
			// All lookups and animations share one try block. If one view id is missing from the
			// layout, the first call on its null field throws, every later step in this block is
			// skipped, and the empty catch hides it.
			RelativeLayout_effet_squares = findViewById(R.id.RelativeLayout_effet_squares); 
			RelativeLayout_effet_puzzles = findViewById(R.id.RelativeLayout_effet_puzzles); 
			RelativeLayout_effet_texts = findViewById(R.id.RelativeLayout_effet_texts); 
			RelativeLayout_effet_diagonales = findViewById(R.id.RelativeLayout_effet_diagonales); 
			RelativeLayout_effet_dessin = findViewById(R.id.RelativeLayout_effet_dessin); 
			RelativeLayout_effet_dessiner_colorier = findViewById(R.id.RelativeLayout_effet_dessiner_colorier); 
			RelativeLayout_effet_couleurs_des_fruits = findViewById(R.id.RelativeLayout_effet_couleurs_des_fruits); 
			RelativeLayout_effet_divisions = findViewById(R.id.RelativeLayout_effet_divisions); 
			RelativeLayout_effet_pixeliser = findViewById(R.id.RelativeLayout_effet_pixeliser); 
			RelativeLayout_effet_outils = findViewById(R.id.RelativeLayout_effet_outils); 
					
			label_effet_squares = findViewById(R.id.label_effet_squares);
			image_effet_squares_1 = findViewById(R.id.image_effet_squares_1);
			
			label_effet_puzzles = findViewById(R.id.label_effet_puzzles);
			image_effet_puzzle_4_4 = findViewById(R.id.image_effet_puzzle_4_4);
			image_effet_puzzle_10_8 = findViewById(R.id.image_effet_puzzle_10_8);
			
			label_effet_texts = findViewById(R.id.label_effet_texts);
			image_effet_texts = findViewById(R.id.image_effet_texts);
			
			label_effet_dessin = findViewById(R.id.label_effet_dessin);
			
			image_effet_dessin_1_fort = findViewById(R.id.image_effet_dessin_1_fort);
			image_effet_dessin_2_couleur = findViewById(R.id.image_effet_dessin_2_couleur);
			image_effet_dessin_2_automatique = findViewById(R.id.image_effet_dessin_2_automatique);
			image_effet_dessin_3_couleur = findViewById(R.id.image_effet_dessin_3_couleur);
			
			label_effet_dessiner_colorier = findViewById(R.id.label_effet_dessiner_colorier);
			image_effet_dessiner_colorier_2 = findViewById(R.id.image_effet_dessiner_colorier_2);
			
			label_effet_couleurs_des_fruits = findViewById(R.id.label_effet_couleurs_des_fruits);
			
			image_effet_cerise_rouge_2 = findViewById(R.id.image_effet_cerise_rouge_2);
			image_effet_pomme_verte_2 = findViewById(R.id.image_effet_pomme_verte_2);
			image_effet_plum_purple = findViewById(R.id.image_effet_plum_purple);
			image_effet_orange_orange = findViewById(R.id.image_effet_orange_orange);
			
			image_effet_calque_1 = findViewById(R.id.image_effet_calque_1);
			
			label_effet_diagonal = findViewById(R.id.label_effet_diagonal);
			image_effet_diagonal_1 = findViewById(R.id.image_effet_diagonal_1);
			
			label_effet_divisions_h_et_v = findViewById(R.id.label_effet_divisions_h_et_v);
			image_effet_division_verticale = findViewById(R.id.image_effet_division_verticale);
			image_effet_division_horizontale = findViewById(R.id.image_effet_division_horizontale);
			
			label_effet_pixeliser = findViewById(R.id.label_effet_pixeliser);
			image_effet_pixeliser_1 = findViewById(R.id.image_effet_pixeliser_1);
			
			label_effet_outils = findViewById(R.id.label_effet_outils);
			image_effet_outil_1 = findViewById(R.id.image_effet_outil_1);
					
			//animation of image	
					
			Animation animation_slide_down_numero_1 = AnimationUtils.loadAnimation(this, R.anim.animation_slide_down_numero_1);	
			Animation animation_slide_down_numero_2 = AnimationUtils.loadAnimation(this, R.anim.animation_slide_down_numero_2);	
			Animation animation_slide_down_numero_3 = AnimationUtils.loadAnimation(this, R.anim.animation_slide_down_numero_3);	
			Animation animation_slide_down_numero_4 = AnimationUtils.loadAnimation(this, R.anim.animation_slide_down_numero_4);	
			Animation animation_slide_down_numero_5 = AnimationUtils.loadAnimation(this, R.anim.animation_slide_down_numero_5);	
			Animation animation_slide_down_numero_6 = AnimationUtils.loadAnimation(this, R.anim.animation_slide_down_numero_6);	
			Animation animation_slide_down_numero_7 = AnimationUtils.loadAnimation(this, R.anim.animation_slide_down_numero_7);	
		
			
			Animation animation_slide_down_numero_8 = AnimationUtils.loadAnimation(this, R.anim.animation_slide_down_numero_8);	
			Animation animation_slide_down_numero_9 = AnimationUtils.loadAnimation(this, R.anim.animation_slide_down_numero_9);	
			Animation animation_slide_down_numero_10 = AnimationUtils.loadAnimation(this, R.anim.animation_slide_down_numero_10);	
			
			// Each group starts its own animation. Moving a group to another slot means switching
			// to the matching numbered animation.
			RelativeLayout_effet_squares.startAnimation(animation_slide_down_numero_1);
			RelativeLayout_effet_puzzles.startAnimation(animation_slide_down_numero_2);
			RelativeLayout_effet_texts.startAnimation(animation_slide_down_numero_3);
			RelativeLayout_effet_diagonales.startAnimation(animation_slide_down_numero_4);
			RelativeLayout_effet_dessin.startAnimation(animation_slide_down_numero_5);
			RelativeLayout_effet_dessiner_colorier.startAnimation(animation_slide_down_numero_6);
			RelativeLayout_effet_couleurs_des_fruits.startAnimation(animation_slide_down_numero_7);
			RelativeLayout_effet_divisions.startAnimation(animation_slide_down_numero_8);
			RelativeLayout_effet_pixeliser.startAnimation(animation_slide_down_numero_9);
			RelativeLayout_effet_outils.startAnimation(animation_slide_down_numero_10);
		}
		catch (Exception e) {}
				
		//textView
		
		String str_value_label_effet_squares = getString(R.string.label_effet_squares);
		String str_value_label_effet_puzzles = getString(R.string.label_effet_puzzles);
		String str_value_label_effet_texts = getString(R.string.label_effet_texts);
		
		String str_value_label_effet_diagonales = getString(R.string.label_effet_diagonales);
		
		String str_value_label_effet_dessin = getString(R.string.label_effet_dessin);
		String str_value_label_effet_dessiner_colorier = getString(R.string.label_effet_dessiner_colorier);
		String str_value_label_effet_couleurs_des_fruits = getString(R.string.label_effet_couleurs_des_fruits);
		
		String str_value_label_effet_division_h_et_v = getString(R.string.label_effet_divisions_h_et_v);
		
		String str_value_label_effet_carre = getString(R.string.label_effet_carre);
		String str_value_label_effet_deux_couleurs = getString(R.string.label_effet_deux_couleurs);
		String str_value_label_effet_pixeliser = getString(R.string.label_effet_pixeliser);
		
		String str_value_label_outils = getString(R.string.label_effet_outils);

		
		try
		{
					
			// The labels share one try block. The first label that is null stops the rest, and
			// only a log line is written.
			label_effet_squares.setText(str_value_label_effet_squares);
			label_effet_puzzles.setText(str_value_label_effet_puzzles);
			label_effet_texts.setText(str_value_label_effet_texts);
					
			label_effet_diagonal.setText(str_value_label_effet_diagonales);
			
			label_effet_dessin.setText(str_value_label_effet_dessin);
			// This label reuses the dessin text with " (2)" appended; it does not use the string
			// loaded for it above.
			label_effet_dessiner_colorier.setText(str_value_label_effet_dessin+" (2)");
			label_effet_couleurs_des_fruits.setText(str_value_label_effet_couleurs_des_fruits);
			
			label_effet_divisions_h_et_v.setText(str_value_label_effet_division_h_et_v);
			
			
					
			label_effet_pixeliser.setText(str_value_label_effet_pixeliser);
					
	
			label_effet_outils.setText(str_value_label_outils);		
		}
		catch (Exception e)
		{
			Log.i("Page Effects  "," sample-dev : catch labels");
		}			
				
		//button image clic
				
		try
		{
			// Every listener below follows the same steps: try to show the interstitial, build an
			// intent with the Uri and the effect's "effet" key, then start the preview. All
			// registrations share one try block, so a null thumbnail stops every registration
			// after it.
			image_effet_squares_1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
						
					try
					{
								
									// The interstitial call comes before startActivity and cannot
									// throw out of this block, so the preview opens whether or not
									// an ad was shown.
									fct_afficher_interstitial();
						
						Intent intent = new Intent(Effects.this, Voir_tester_effet_squares.class);
						intent.putExtra("uri_img", uri_img);
						// The receiving screen is chosen by the class in the intent, while the
						// "effet" string names the effect, here "effet_squares_1".
						intent.putExtra("effet","effet_squares_1");						
						
					    startActivity(intent);
					}
					catch (Exception e) {
						e.printStackTrace();
					}
								
				 }
			});	
			
			image_effet_puzzle_4_4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
						
					try
					{
								
									fct_afficher_interstitial();
						
						// Each puzzle size has its own screen class, and the "effet" string names
						// the same size.
						Intent intent = new Intent(Effects.this, Voir_tester_effet_puzzles_4_4.class);
						intent.putExtra("uri_img", uri_img);
						intent.putExtra("effet","effet_puzzle_4_4");						
						
					    startActivity(intent);
					}
					catch (Exception e) {
						e.printStackTrace();
					}
								
				 }
			});	
			
			
			image_effet_puzzle_10_8.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
						
					try
					{
								
									fct_afficher_interstitial();
						
						Intent intent = new Intent(Effects.this, Voir_tester_effet_puzzles_10_8.class);
						intent.putExtra("uri_img", uri_img);
						intent.putExtra("effet","effet_puzzle_10_8");						
						
					    startActivity(intent);
					}
					catch (Exception e) {
						e.printStackTrace();
					}
								
				 }
			});	
			
					
			
			image_effet_texts.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
						
					try
					{
								
									fct_afficher_interstitial();
						
						Intent intent = new Intent(Effects.this, Voir_tester_effet_texts.class);
						intent.putExtra("uri_img", uri_img);
						intent.putExtra("effet","effet_texts");	
						
					    startActivity(intent);
					}
					catch (Exception e) {
						e.printStackTrace();
					}
								
				 }
			});	
			 
			image_effet_dessin_1_fort.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
								
					try
					{
									
									fct_afficher_interstitial();
						
						// Drawing effects with a colour choice go to Couleurs instead of a preview
						// screen, together with a detection value.
						Intent intent = new Intent(Effects.this, Couleurs.class);
						intent.putExtra("uri_img", uri_img);
						intent.putExtra("effet","effet_dessin_1_fort");
						// Each drawing effect sends its own detection value: 50 here, 40 for the
						// colour and automatic variants, and 45 for dessiner_colorier_2.
						int int_valeur_detection_dessin = 50;
						intent.putExtra("int_valeur_detection_dessin",int_valeur_detection_dessin);
						
					    startActivity(intent);
					}
					catch (Exception e) {
						e.printStackTrace();
					}
									
				 }
			});  
					
			image_effet_dessin_2_couleur.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
								
					try
					{
									
									fct_afficher_interstitial();
					
						Intent intent = new Intent(Effects.this, Couleurs.class);
						intent.putExtra("uri_img", uri_img);
						intent.putExtra("effet","effet_dessin_2_couleur");	
						
						int int_valeur_detection_dessin = 40;
						intent.putExtra("int_valeur_detection_dessin",int_valeur_detection_dessin);
						
					    startActivity(intent);
					}
					catch (Exception e) {
						e.printStackTrace();
					}
									
				 }
			});  
								
			image_effet_dessin_2_automatique.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
								
					try
					{
									
									fct_afficher_interstitial();
					
						// This variant needs no colour choice, so it goes straight to Voir_tester
						// with the detection value.
						Intent intent = new Intent(Effects.this, Voir_tester.class);
						intent.putExtra("uri_img", uri_img);
						intent.putExtra("effet","effet_dessin_2_automatique");	
						
						int int_valeur_detection_dessin = 40;
						intent.putExtra("int_valeur_detection_dessin",int_valeur_detection_dessin);
						
					    startActivity(intent);
					}
					catch (Exception e) {
						e.printStackTrace();
					}
									
				 }
			});  
										
			image_effet_dessin_3_couleur.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
									
					try
					{
									
									fct_afficher_interstitial();
					
						Intent intent = new Intent(Effects.this, Couleurs.class);
						intent.putExtra("uri_img", uri_img);
						intent.putExtra("effet","effet_dessin_3_couleur");	
						
						int int_valeur_detection_dessin = 40;
						intent.putExtra("int_valeur_detection_dessin",int_valeur_detection_dessin);
						
					    startActivity(intent);
					}
					catch (Exception e) {
						e.printStackTrace();
					}
									
				 }
			});  
										
			image_effet_dessiner_colorier_2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
									
					try
					{
									
									fct_afficher_interstitial();
					
						Intent intent = new Intent(Effects.this, Voir_tester.class);
						intent.putExtra("uri_img", uri_img);
						intent.putExtra("effet","effet_dessiner_colorier_2");	
						
						int int_valeur_detection_dessin = 45;
						intent.putExtra("int_valeur_detection_dessin",int_valeur_detection_dessin);
						
					    startActivity(intent);
					}
					catch (Exception e) {
						e.printStackTrace();
					}
									
				 }
			});  
						 
			image_effet_cerise_rouge_2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
										
					try
					{
										
									fct_afficher_interstitial();
							
						// The fruit colour effects send only the Uri and their "effet" key, with
						// no numeric extras.
						Intent intent = new Intent(Effects.this, Voir_tester.class);
						intent.putExtra("uri_img", uri_img);
						intent.putExtra("effet","effet_cerise_rouge_2");	
							
					    startActivity(intent);
					}
					catch (Exception e) {
						e.printStackTrace();
					}
										
				}
			});  
						
			image_effet_pomme_verte_2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
										
					try
					{
										
									fct_afficher_interstitial();
							
						Intent intent = new Intent(Effects.this, Voir_tester.class);
						intent.putExtra("uri_img", uri_img);
						intent.putExtra("effet","effet_pomme_verte_2");	
							
					    startActivity(intent);
					}
					catch (Exception e) {
						e.printStackTrace();
					}
										
				}
			});  
						
			image_effet_plum_purple.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
										
					try
					{
										
						fct_afficher_interstitial();
							
						Intent intent = new Intent(Effects.this, Voir_tester.class);
						intent.putExtra("uri_img", uri_img);
						intent.putExtra("effet","effet_plum_purple");	
							
					    startActivity(intent);
					}
					catch (Exception e) {
						e.printStackTrace();
					}
										
				}
			});  
						
			image_effet_orange_orange.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
										
					try
					{
										
									fct_afficher_interstitial();
							
						Intent intent = new Intent(Effects.this, Voir_tester.class);
						intent.putExtra("uri_img", uri_img);
						intent.putExtra("effet","effet_orange_orange");	
							
					    startActivity(intent);
					}
					catch (Exception e) {
						e.printStackTrace();
					}
										
				}
			});  
						
			// Of the calque thumbnails, only calque_1 is bound and gets a listener.
			image_effet_calque_1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
										
					try
					{
										
									fct_afficher_interstitial();
							
						Intent intent = new Intent(Effects.this, Voir_tester.class);
						intent.putExtra("uri_img", uri_img);
						intent.putExtra("effet","effet_calque_1");	
							
					    startActivity(intent);
					}
					catch (Exception e) {
						e.printStackTrace();
					}
										
				}
			});  
						
			image_effet_diagonal_1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
										
					try
					{
										
						fct_afficher_interstitial();
							
						Intent intent = new Intent(Effects.this, Voir_tester.class);
						intent.putExtra("uri_img", uri_img);
						intent.putExtra("effet","effet_diagonal_1");	
							
					    startActivity(intent);
					}
					catch (Exception e) {
						e.printStackTrace();
					}
										
				}
			});  
						
			image_effet_division_verticale.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
										
					try
					{
										
						fct_afficher_interstitial();
							
						Intent intent = new Intent(Effects.this, Voir_tester.class);
						intent.putExtra("uri_img", uri_img);
						intent.putExtra("effet","effet_division_verticale");	
						// The vertical division sends 5 under "nbr_ligne_v". The horizontal one
						// sends the same count under its own key, "nbr_ligne_h".
						int nbr_ligne_v = 5;
						intent.putExtra("nbr_ligne_v",nbr_ligne_v);	
							
					    startActivity(intent);
					}
					catch (Exception e) {
						e.printStackTrace();
					}
										
				}
			});  
										
			image_effet_division_horizontale.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
										
					try
					{
										
						fct_afficher_interstitial();
							
						Intent intent = new Intent(Effects.this, Voir_tester.class);
						intent.putExtra("uri_img", uri_img);
						intent.putExtra("effet","effet_division_horizontale");	
						int nbr_ligne_h = 5;
						intent.putExtra("nbr_ligne_h",nbr_ligne_h);	
							
					    startActivity(intent);
					}
					catch (Exception e) {
						e.printStackTrace();
					}
										
				}
			});  
						
			image_effet_pixeliser_1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
										
					try
					{
										
						fct_afficher_interstitial();
							
						Intent intent = new Intent(Effects.this, Voir_tester.class);
						intent.putExtra("uri_img", uri_img);
						intent.putExtra("effet","effet_pixeliser_1");	
							
					    startActivity(intent);
					}
					catch (Exception e) {
						e.printStackTrace();
					}
										
				}
			});  
								
			image_effet_outil_1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
										
					try
					{
										fct_afficher_interstitial();
							
						// The outil thumbnail sends the key "effet_outil_love", which does not
						// match the name of its view.
						Intent intent = new Intent(Effects.this, Voir_tester_effet_outils.class);
						intent.putExtra("uri_img", uri_img);
						intent.putExtra("effet","effet_outil_love");	
							
					    startActivity(intent);
					}
					catch (Exception e) {
						e.printStackTrace();
					}
										
				}
			});  
					
		}
		catch (Exception e)
		{
							
			Log.i("Page Effects  "," sample-dev : catch pictures");
		}
	}	
	
	/**
	 * When ads are off, mInterstitialAd is null, so show throws and the empty catch lets the
	 * caller go on. When ads are on, the call does nothing if no ad has loaded yet.
	 */
	public void fct_afficher_interstitial()
	{
		try{mInterstitialAd.show();}catch(Exception e){}
	}
	
	/**
	 * Back does not return to whatever screen came before. It always starts Acceuil and then
	 * finishes this activity.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onBackPressed()
	{ 	
		Intent intent = new Intent(Effects.this,Acceuil.class);
		startActivity(intent);
		super.finish();
	}	
	
	/**
	 * Back is handled here as well, with the same Acceuil launch and finish, and returns true to
	 * mark the key as consumed. Every other key goes to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		boolean resultat = false;
	    if (keyCode == KeyEvent.KEYCODE_BACK) 
	    	{
				Intent intent = new Intent(Effects.this,Acceuil.class);
				startActivity(intent);
	    		super.finish();
	    		resultat = true;
	    	}else
	    	{
				resultat = super.onKeyDown(keyCode, event);	
	    	}
	    return resultat;
	}
	
}
