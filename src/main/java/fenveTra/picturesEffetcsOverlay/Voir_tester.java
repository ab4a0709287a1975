package fenveTra.picturesEffetcsOverlay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Voir_tester extends  Activity   {
  /**
   * Interstitial ad object, created only in the branch of onCreate taken when the stored value is
   * 2 or 3; otherwise it stays null, and its one use outside that branch, in
   * fct_afficher_interstitial, sits inside a try block with an empty catch.
   */
  private  InterstitialAd                  mInterstitialAd ;
  /**
   * Set to the running instance at the start of onCreate, following the same pattern of public
   * static activity fields that onCreate itself uses to finish the Settings, Fonctions_files and
   * two Voir_tester_effet screens.
   */
  public static Activity                   Static_activity_voir_tester  =null;
  static            String                 className;
  private AdView                           mAdView;
  /**
   * Shows bitmap_copy_2 once the chosen effect has written every pixel of it; each effect block
   * ends by handing that bitmap to this view.
   */
  public  ImageView                        imageView1 ;
  /**
   * URI of the source image, read from the "uri_img" extra in onCreate and passed back under the
   * "imageUri" extra when the back key leads to the Effects screen.
   */
  public  Uri                              public_uri_img;
  /**
   * effet holds the effect name from the intent and is read both by the branch tests in onCreate
   * and inside fct_dessin; several effects overwrite it with "effet_dessin_2_couleur" so
   * fct_dessin draws in that mode. The str_*_on_line and str_*_on_morceau fields hold "oui" or
   * "non" results written by the grid helpers.
   */
  public  String                           effet,str_i_on_morceau,str_j_on_morceau,str_i_on_line,str_j_on_line  ;
          /**
           * bitmap_img is the decoded original, bitmap_ram_memory the possibly scaled working
           * image, bitmap_copy the unchanged source that effects read from, and bitmap_copy_2 the
           * output that effects write to and that gets displayed and saved.
           */
          private  Bitmap                  bitmap_img,bitmap_copy,bitmap_copy_2,bitmap_copy_3,bitmap_ram_memory ;
          public Button                    button_sauvegarder;
          /**
           * int_interstitial counts interstitial reloads after failures. It is never reset, so the cap
           * of three covers the whole life of this instance, across all load failures.
           */
          int int_interstitial=0,int_red_i_bitmap_4,int_green_i_bitmap_4,int_blue_i_bitmap_4 ;
          /**
           * Drawing threshold and colour, plus the count, thickness and colour of horizontal and
           * vertical grid lines, each copied from the intent extra of the same name; onCreate sets
           * any colour or line value whose extra is absent to 0.
           */
          public  int                      int_valeur_detection_dessin,  couleur_rouge_dessin , couleur_vert_dessin , couleur_bleu_dessin ,
                                           nbr_ligne_h , height_ligne_h , color_rouge_ligne_h , color_vert_ligne_h ,color_bleu_ligne_h  ,  nbr_ligne_v  ,
                                           width_ligne_v , color_rouge_ligne_v   ,color_vert_ligne_v   ,color_bleu_ligne_v  ;
          /**
           * zone_i and zone_j are the 1-based column and row of the last pixel passed to the grid
           * helpers, and the double_debut and double_fin fields are the pixel bounds computed by
           * debut_et_fin_pixels_du_morceau_x; all are overwritten on every call.
           */
          public  double                   zone_i , zone_j ,
                   double_debut_i_du_morceau_x,double_fin_i_du_morceau_x, double_debut_j_du_morceau_x,double_fin_j_du_morceau_x ,
                   int_i_on_morceau , int_j_on_morceau ;
          /**
           * Grid geometry: piece counts and piece sizes along each axis. onCreate fills them from
           * the full bitmap, but every call to fct_is_i_on_line, fct_is_j_on_line or
           * debut_et_fin_pixels_du_morceau_x recomputes and overwrites them from its own
           * arguments, so after such a call they reflect that call's line settings rather than the
           * extras.
           */
          double taille_morceau_i_width_v , taille_morceau_j_height_h ,  nombre_morceaux_i , nombre_morceaux_j ,
                   nombre_morceaux_i_j     , taille_morceau_i_width_v_0 , taille_morceau_j_height_h_0 , numero_morceau_pixel_i_j ;
          /**
           * Application name, used both in the information label and as the folder name under
           * external storage where saved images go.
           */
          String str_app_name="" ;
          public String str_value_toast_sauvegarde_reussi ;
		  /**
		   * Parent layout of the banner; the banner view is removed from it when ads are not
		   * shown, so the banner takes no room.
		   */
		  RelativeLayout layout_admob_adView_banner;
	      /**
	       * Total memory in kilobytes, taken from the first line of /proc/meminfo in onCreate and
	       * used only to decide how much to shrink the image.
	       */
	      public long long_total_memory  ;
	      public TextView label_information_sauvegarder;


  /**
   * Everything, including the per-pixel loop of the chosen effect, runs here on the main thread,
   * so the screen appears only after the effect has visited every pixel with getPixel and
   * setPixel.
   */
  @Override  protected void onCreate(Bundle savedInstanceState)  {
	  super.onCreate(savedInstanceState);
	  setContentView(R.layout.activity_voir_tester);
	  // Publishes this instance so that code holding the static field can reach it, the same way
	  // the following lines reach the other screens.
	  Voir_tester.Static_activity_voir_tester=this;
	  className=this.getClass().getName();
	  // Each of these static fields is null when its screen has not been opened; calling finish on
	  // null throws, and the empty catch absorbs that, so only screens that exist are closed.
	  try { Settings.Static_activity_settings.finish();}         catch (Exception ex)     { }
	  try { Fonctions_files.Static_activity_fonctions_files.finish();         }         catch (Exception ex)     { }
	  try { Voir_tester_effet_squares.Static_activity_voir_tester_effet_squares.finish();}         catch (Exception ex) { }
	  try { Voir_tester_effet_outils.Static_activity_voir_tester_effet_outils.finish();}         catch (Exception ex) { }
	  //****************************************************
	  //* lecture du fichier age range saisi :             *
	  int int_age_saved=0                     ;
	  // The location and file name come from string resources and are handed to
	  // Fonctions_files.fct_read_file_range_age, whose integer result picks whether ads are set
	  // up.
	  String str_app_location=getString(R.string.app_location);
	  String str_file_age_range=getString(R.string.file_age_range);
	  int_age_saved = Fonctions_files.fct_read_file_range_age(str_app_location,str_file_age_range) ;
	  // Only the values 2 and 3 enable ads; any other result, including an unreadable file, takes
	  // the else branch, which removes the banner view and leaves mInterstitialAd null.
	  if (int_age_saved==2  ||int_age_saved==3 )  {
		  String str_value_app_id_admob=getString(R.string.app_id_admob);
		  String str_value_code_admob_banner=getString(R.string.code_admob_banner);
		  String str_value_code_admob_interstitial=getString(R.string.code_admob_interstitial);
		  try { 
			  // Initialisation and the banner load sit in a try block so that an exception from
			  // the ad library is printed and the rest of the screen still builds.
			  MobileAds.initialize(this, str_value_app_id_admob);
			  // Create an ad.
			  AdView adView = new AdView(this);
			  adView.setAdSize(AdSize.BANNER);
			  adView.setAdUnitId(str_value_code_admob_banner);
			  // The banner that receives the request is the AdView declared in the layout, found
			  // by its id, and a default AdRequest is loaded into it.
			  mAdView         = findViewById(R.id.adView)                                  ;
			  AdRequest adRequest        =new AdRequest.Builder().build();
			  mAdView.loadAd(adRequest);
		  }catch (Exception ex) { ex.printStackTrace();}
		  //*****************************************************
		  //* Admob interstitial :                              *
		  MobileAds.initialize(this, str_value_app_id_admob);
		  // The interstitial gets its unit id from a string resource, and its first load is
		  // requested as soon as the id is set, before the listener is attached.
		  mInterstitialAd = new InterstitialAd(this);
		  mInterstitialAd.setAdUnitId(str_value_code_admob_interstitial);
		  //*****************************************************
		  // Create a new ad listener.
		  mInterstitialAd.loadAd(new AdRequest.Builder().build());
		  // Of the listener callbacks, only a failed load and a closed ad act; the others are
		  // empty.
		  mInterstitialAd.setAdListener(new AdListener() {
			  @Override
			  public void onAdLoaded() { }  // Code to be executed when an ad finishes loading.
			  @Override
			  public void onAdFailedToLoad(int errorCode) { 
				  // A failed load is retried at once, and the thread below adds slower retries. Both
				  // count in int_interstitial, so a load that keeps failing stops after three.
				  if (int_interstitial< 3 )  {
					  mInterstitialAd.loadAd(new AdRequest.Builder().build()); 
					  int_interstitial=int_interstitial+1;
				  }
				  // nouvelles tentatives de chargement, au plus 3
		          final Thread thread_failed_interstitial = new Thread() {
		      	       // Wakes every 15 seconds and posts a reload to the UI thread. Each load
		      	       // failure starts another such thread, but they all share int_interstitial,
		      	       // so together they add at most three reloads. The loop ends once those
		      	       // are spent or the screen is finishing.
		      	       @Override   public void run() {
		      		         // The loop condition is checked before every sleep, so once the
		      		         // shared counter reaches three or the activity is finishing, the
		      		         // thread ends after at most one more sleep.
		      		         while (!isInterrupted() && int_interstitial< 3 && !isFinishing()) {
		      		        	 try {
		               			 // The sleep comes first, so the earliest slow retry from this
		               			 // thread happens fifteen seconds after the failure that started
		               			 // it.
		               			 Thread.sleep(15000);
		               			 // loadAd and the shared counter are touched only through
		               			 // runOnUiThread, which keeps the counter check and increment on
		               			 // the UI thread rather than on this background thread.
		               			 runOnUiThread(new Runnable() {
		     					        @Override      public void run() {
		           					       // This call is made from a runnable that already runs
		           					       // on the UI thread, and Activity.runOnUiThread runs the
		           					       // action at once when called from the UI thread, so the
		           					       // reload happens in the same turn.
		           					       runOnUiThread(new Runnable() {
		           						                @Override      public void run() { 
		           						                	// The counter is incremented on the UI thread only,
		           						                	// so threads started by separate failures cannot
		           						                	// race past the cap of three.
		           						                	if (int_interstitial< 3 )  {
		           							                   mInterstitialAd.loadAd(new AdRequest.Builder().build()); 
		           							                   int_interstitial=int_interstitial+1;
		           						                	}
		      						              }});
		      		         }}); }catch (InterruptedException e) { e.printStackTrace(); }}  }
		      	     };
		      	   // A new thread is started for each failure report; the retries they post all go
		      	   // through the counter check inside the inner runnable.
		      	   thread_failed_interstitial.start();
			  }
			  @Override
			  public void onAdOpened() { } // Code to be executed when an ad opens an overlay that covers the screen.
			  public void onAdClicked() { } // Code to be executed when the user clicks on an ad.
			  @Override
			  public void onAdLeftApplication() { }  // Code to be executed when the user has left the app.
			  // An interstitial can be shown once per load, so a new one is requested when the
			  // user closes it; this reload does not touch the retry counter.
			  @Override
			  public void onAdClosed() { mInterstitialAd.loadAd(new AdRequest.Builder().build()); }
		});
	  }else {
		  // With ads off the banner view is looked up only to be removed from its parent layout,
		  // so the area stays empty.
		  mAdView = findViewById(R.id.adView)                                  ;
		  layout_admob_adView_banner = findViewById(R.id.layout_admob_adView);
		  layout_admob_adView_banner.removeView(mAdView);
	  } 
	  //****************************************************************
	  //* Récupération des vues :  
	  imageView1                = findViewById(R.id.imageView1)          ;
	  // Button and label texts come from string resources; the label shows the information text, a
	  // space, then the application name.
	  button_sauvegarder        = findViewById(R.id.button_sauvegarder) ;
	  label_information_sauvegarder  = findViewById(R.id.label_information_sauvegarder) ;
	  String         str_value_button_sauvegarder= getString(R.string.button_sauvegarder)                      ;
	  String         str_value_textView_information_sauvegarder= getString(R.string.textView_information_sauvegarder)                      ;
	  str_value_toast_sauvegarde_reussi   =getString(R.string.toast_sauvegarde_reussi)               ;
	  button_sauvegarder.setText(str_value_button_sauvegarder)                          ;
	  str_app_name                   = getString(R.string.app_name)                         ;
	  label_information_sauvegarder.setText(str_value_textView_information_sauvegarder+" "+str_app_name) ;              
	  //************************************************************  
	  button_sauvegarder         .setOnClickListener( new View.OnClickListener()                 {
		  // The interstitial is tried first and the save runs afterwards regardless; when no ad is
		  // loaded or ads are off, the show attempt fails silently and only the save takes effect.
		  @Override public void onClick(View v)                        
		  { 
		    //*****************************************************
		    //* Afficher interstitial :                           *
		    fct_afficher_interstitial ()                    ;
		    //*****************************************************
			fct_sauvegarder_bitmap ()                             ;
		  }});                
	  // This try covers reading extras, decoding the image and every effect; the only exception it
	  // catches is FileNotFoundException, which openInputStream throws when the URI cannot be
	  // opened.
	  try {          
		  //***************************************
		  //*  Récupération des Paramètres :          
		  Intent intent                 = getIntent()                                 ;
		  // extras is the same Bundle queried through intent.getExtras() on each following line;
		  // containsKey is used to tell a missing key from a stored 0.
		  Bundle extras                 = intent.getExtras()                          ;
		  // The image URI is read as a Parcelable extra under the key "uri_img"; it is also what
		  // the back key hands to the Effects screen.
		  public_uri_img                = intent.getParcelableExtra("uri_img") ;
		  // effet is set only when the key exists; the branches further down compare it by equals
		  // against fixed names, and exactly one block runs for a known name.
		  if (extras.containsKey("effet"))                       { effet                       = intent.getStringExtra("effet") ; }
		  // This value has no absent-key line; when the extra is missing, the field keeps its int
		  // default of 0, which makes fct_dessin add nothing to the left-hand sum.
		  if (extras.containsKey("int_valeur_detection_dessin")) { int_valeur_detection_dessin = intent.getExtras().getInt("int_valeur_detection_dessin") ; }
		  if (extras.containsKey("couleur_rouge_dessin"))        { couleur_rouge_dessin        = intent.getExtras().getInt("couleur_rouge_dessin") ; }
		  // Each setting is read as a present/absent pair: the extra's int when present, otherwise
		  // 0. With nbr_ligne_h or nbr_ligne_v at 0, the image has a single row or column of
		  // pieces.
		  if (!extras.containsKey("couleur_rouge_dessin"))       { couleur_rouge_dessin        = 0 ; }
		  if (extras.containsKey("couleur_vert_dessin"))         { couleur_vert_dessin         = intent.getExtras().getInt("couleur_vert_dessin") ; }
		  if (!extras.containsKey("couleur_vert_dessin"))        { couleur_vert_dessin         = 0 ; }
		  if (extras.containsKey("couleur_bleu_dessin"))         { couleur_bleu_dessin         = intent.getExtras().getInt("couleur_bleu_dessin") ; }
		  if (!extras.containsKey("couleur_bleu_dessin"))        { couleur_bleu_dessin         = 0 ; }
		  if (extras.containsKey("nbr_ligne_h"))                 { nbr_ligne_h                 = intent.getExtras().getInt("nbr_ligne_h") ; }
		  if (!extras.containsKey("nbr_ligne_h"))                { nbr_ligne_h                 = 0 ; }
		  if (extras.containsKey("height_ligne_h"))              { height_ligne_h              = intent.getExtras().getInt("height_ligne_h") ; }
		  if (!extras.containsKey("height_ligne_h"))             { height_ligne_h              = 0 ; }
		  if (extras.containsKey("color_rouge_ligne_h"))         { color_rouge_ligne_h         = intent.getExtras().getInt("color_rouge_ligne_h") ; }
		  if (!extras.containsKey("color_rouge_ligne_h"))        { color_rouge_ligne_h         = 0 ; }
		  if (extras.containsKey("color_bleu_ligne_h"))          { color_bleu_ligne_h          = intent.getExtras().getInt("color_bleu_ligne_h") ; }
		  if (!extras.containsKey("color_bleu_ligne_h"))         { color_bleu_ligne_h          = 0 ; }
		  if (extras.containsKey("color_vert_ligne_h"))          { color_vert_ligne_h          = intent.getExtras().getInt("color_vert_ligne_h") ; }
		  if (!extras.containsKey("color_vert_ligne_h"))         { color_vert_ligne_h          = 0 ; }
		  if (extras.containsKey("nbr_ligne_v"))                 { nbr_ligne_v                 = intent.getExtras().getInt("nbr_ligne_v") ; }
		  if (!extras.containsKey("nbr_ligne_v"))                { nbr_ligne_v                 = 0 ; }
		  if (extras.containsKey("width_ligne_v"))               { width_ligne_v               = intent.getExtras().getInt("width_ligne_v") ; }
		  if (!extras.containsKey("width_ligne_v"))              { width_ligne_v               = 0 ; }
		  if (extras.containsKey("color_rouge_ligne_v"))         { color_rouge_ligne_v         = intent.getExtras().getInt("color_rouge_ligne_v") ; }
		  if (!extras.containsKey("color_rouge_ligne_v"))        { color_rouge_ligne_v         = 0 ; }
		  if (extras.containsKey("color_bleu_ligne_v"))          { color_bleu_ligne_v          = intent.getExtras().getInt("color_bleu_ligne_v") ; }
		  if (!extras.containsKey("color_bleu_ligne_v"))         { color_bleu_ligne_v          = 0 ; }
		  if (extras.containsKey("color_vert_ligne_v"))          { color_vert_ligne_v          = intent.getExtras().getInt("color_vert_ligne_v") ; }
		  if (!extras.containsKey("color_vert_ligne_v"))         { color_vert_ligne_v          = 0 ; }
		  //********************************************
		  //* controlle RAM de téléphone :                         
		  try {                                                                                                  
			  // Only the first line of /proc/meminfo is read; on Linux it is the MemTotal line,
			  // giving total memory in kilobytes.
			  RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "r");                                                 
			  String load = reader.readLine();                                                                            
			  // Get the Number value from the string                                                                
			  Pattern p = Pattern.compile("(\\d+)");                                                          
			  // The loop keeps the last run of digits found on the line, so a line such as
			  // "MemTotal: 2048000 kB" yields "2048000".
			  Matcher m = p.matcher(load);                                                                       
			  String value = "";                                                                                  
			  while (m.find()) {                                                                                
				  value = m.group(1);                                                                              
			  }                                                                                                    
			  reader.close();                                                                                      
			  // The digit string is parsed as a double and truncated to long; an IOException while
			  // reading leaves long_total_memory at its previous value, 0 on first creation.
			  double totRam = Double.parseDouble(value);                                                                  
			  long_total_memory= (long) totRam;
		  } catch (IOException ex) {                                                                            
			  ex.printStackTrace();                                                                                
		  }                                                                                                   
				//********************************************* 
				InputStream imageStream                  = this.getContentResolver().openInputStream(public_uri_img) ;
				// The stream is decoded into bitmap_img and then closed; decoding reads the whole
				// image into memory before any scaling.
				bitmap_img                               = BitmapFactory.decodeStream(imageStream) ;
				try { imageStream.close(); } catch (IOException ex) { ex.printStackTrace(); }
				// Pixel count of the decoded image, for example 4000 x 3000 = 12,000,000.
				int int_nbr_pixel_img                    = bitmap_img.getWidth()*bitmap_img.getHeight()	 ;            
				// Both operands are ints, so the quotient is a whole number before it is stored as
				// a float: 12,000,000 pixels against 5,000,000 kB gives 2, not 2.4.
				float float_facteur_memory               = (int_nbr_pixel_img)/(int) long_total_memory;            
				// Target ratio: 0.5 by default, raised to 0.6 for the two puzzle effect names; the
				// calque and diagonal names set 0.5 again, which equals the default.
				float float_facteur_memory_voulu         = (float)0.5                                     ;         
				if (effet.equals("effet_puzzle_4_4_morceaux_3_6_12"))                                                       
				  {                                                                                             
					float_facteur_memory_voulu                  = (float)0.6                                     ;                    
				  }                                                                                             
				  if (effet.equals("effet_puzzle_10_8_morceaux_5_13_27_34_50_79"))                                       
				  {                                                                                             
					float_facteur_memory_voulu                  = (float)0.6                                     ;                    
				  }                                                                                             
				   if (effet.equals("effet_calque_1")  || effet.equals("effet_calque_2")  || effet.equals("effet_calque_3") || effet.equals("effet_calque_4")  || effet.equals("effet_calque_5"))
				  {
					float_facteur_memory_voulu                  = (float)0.5                                     ;                    
				  } 
				  if (effet.equals("effet_diagonal_1")  || effet.equals("effet_diagonal_2") )
				  {
					float_facteur_memory_voulu                  = (float)0.5                                     ;                    
				  } 
				  try {                 
					  // When the ratio is at or below the target, the working image is a full-size
					  // mutable ARGB_8888 copy; since the ratio is whole, that happens only when
					  // it is 0, meaning fewer pixels than kilobytes of RAM.
					  if (float_facteur_memory<=float_facteur_memory_voulu)
					  {
						bitmap_ram_memory                        = bitmap_img.copy(Bitmap.Config.ARGB_8888, true) ;          
					  } 
					  if (float_facteur_memory>float_facteur_memory_voulu)
					  {
						// Otherwise each side is multiplied by target / ratio: with ratio 2 and
						// target 0.5, a 4000 x 3000 image becomes 1000 x 750. Filtering is off, so
						// pixels are sampled rather than blended.
						bitmap_ram_memory                        = Bitmap.createScaledBitmap(bitmap_img, (int)(bitmap_img.getWidth()*float_facteur_memory_voulu/float_facteur_memory)  , (int)(bitmap_img.getHeight()*float_facteur_memory_voulu/float_facteur_memory), false);
			          } 
				  } catch (Exception ex) {                                                                                       
				    ex.printStackTrace();                                                                                     
				  }   
				// Two identical mutable copies of the working image: effects read neighbours only
				// from bitmap_copy, which never changes, and write to bitmap_copy_2, so a pixel
				// already rewritten never alters the neighbours seen by later pixels.
				bitmap_copy                              = bitmap_ram_memory.copy(Bitmap.Config.ARGB_8888, true) ;         
				bitmap_copy_2                            = bitmap_ram_memory.copy(Bitmap.Config.ARGB_8888, true) ;	
				 //**************************************************************************
			      //* calcul du nombre de morceaux sur l'axe i_v et évaluation de la taille  *
				  //* d'un morceau de l'axe i_v :          *
			      //* exemple nbr_ligne_v=1 > partage axe i_v en 2 dans l'image   *
		        if (nbr_ligne_v>=1)  {
				   // With lines, the width minus the space the lines take is shared evenly among
				   // nbr_ligne_v + 1 columns and rounded down: width 1000, 3 lines of 10 gives 4
				   // columns of floor(970 / 4) = 242 pixels.
				   taille_morceau_i_width_v_0 = bitmap_copy.getWidth()                  ;
				   nombre_morceaux_i          =  nbr_ligne_v+1                          ;
			       taille_morceau_i_width_v   = Math.floor((bitmap_copy.getWidth()-width_ligne_v*nbr_ligne_v)/(nombre_morceaux_i)) ;
		        }
		        // Without vertical lines there is one column as wide as the image; the same rule
		        // applies to rows below.
		        if (nbr_ligne_v==0) {
		           taille_morceau_i_width_v_0 = bitmap_copy.getWidth()                  ;
		           nombre_morceaux_i          =  1                                      ;
		           taille_morceau_i_width_v   = bitmap_copy.getWidth()                  ;
		    	}
		        //*****************************
		      //* calcul du nombre de morceaux sur l'axe j_h et évaluation de la taille  *
			  //* d'un morceau de l'axe j_h :          *
			  //* exemple nbr_ligne_h=1 > partage axe j_h en 2 dans l'image   *
		        if (nbr_ligne_h>=1) {
			       // Same rule for rows: height 1200 with 2 lines of 15 gives 3 rows of floor(1170
			       // / 3) = 390 pixels.
			       taille_morceau_j_height_h_0 = bitmap_copy.getHeight()                  ;
			       nombre_morceaux_j           =  nbr_ligne_h+1                            ;
			       taille_morceau_j_height_h   = Math.floor( (bitmap_copy.getHeight()-height_ligne_h*nbr_ligne_h) /(nombre_morceaux_j) )  ;
		        }
		        // Without horizontal lines there is one row spanning the full height.
		        if (nbr_ligne_h==0) {
			       taille_morceau_j_height_h_0 = bitmap_copy.getHeight()                  ;
			       nombre_morceaux_j           =  1                                       ;
			       taille_morceau_j_height_h   = bitmap_copy.getHeight()                  ;
		    	}
		       // Total number of pieces, columns times rows; 4 columns and 3 rows give 12.
		       nombre_morceaux_i_j=nombre_morceaux_i*nombre_morceaux_j ;
		      //* traitement pixel par pixel :                     *
		      //******************************************************
		      //* effet dessin :                                     *
		      if (effet.equals("effet_dessin_1_fort") || effet.equals("effet_dessin_1_moyen") || effet.equals("effet_dessin_1_faible") || effet.equals("effet_dessin_2_couleur")
		    	  || effet.equals("effet_dessin_2_automatique") || effet.equals("effet_dessin_3_couleur") || effet.equals("effet_dessin_3_noir_blanc") )                                   
		      {
		            // Every pixel is handed to fct_dessin with the threshold and colour from the
		            // extras; fct_dessin picks its behaviour from the effet field, which still
		            // holds the requested name here.
		            for (int i=0;i<bitmap_copy.getWidth();i++)
		    		 {
		            	for (int j=0;j<bitmap_copy.getHeight();j++)
		    			 {
		            		fct_dessin(  i  ,  j  , int_valeur_detection_dessin, couleur_rouge_dessin, couleur_vert_dessin, couleur_bleu_dessin)   ; 
		    			 } 
		    		 } 
		            // Each effect block shows bitmap_copy_2 at its end; the bitmap is not scaled
		            // again for display.
		            imageView1.setImageBitmap(bitmap_copy_2);
		      }
		      //******************************************************
		      //* effet Dessiner, colorier 1 :                                     *
		      if (effet.equals("effet_dessiner_colorier_1")  )                                   
		      {
		            // First pass: the effet field is forced to "effet_dessin_2_couleur" so
		            // fct_dessin draws edges in the chosen colour over white. The field keeps that
		            // value afterwards, and no later branch tests for it, so only this block runs.
		            for (int i=0;i<bitmap_copy.getWidth();i++)
		    		 {
		            	for (int j=0;j<bitmap_copy.getHeight();j++)
		    			 {
		            		// Assigned for every pixel, though the value stays the same after the
		            		// first one.
		            		effet="effet_dessin_2_couleur" ;
		            		fct_dessin(  i  ,  j  , int_valeur_detection_dessin, couleur_rouge_dessin, couleur_vert_dessin, couleur_bleu_dessin)   ; 
		    			 } 
		    		 } 
		            //**************************************************************
		            //* ici les zones blanches du dessin passent en gris clair ou blanc *
		            for (int i=0;i<bitmap_copy.getWidth();i++)
		    		 {
		            	for (int j=0;j<bitmap_copy.getHeight();j++)
		    			 {
		            		 int int_color_pixel_i_j                         = bitmap_copy.getPixel(i, j) ;
		     			     int int_red_pixel_i_j                           = Color.red(int_color_pixel_i_j) ;
		                     int int_green_pixel_i_j                         = Color.green(int_color_pixel_i_j) ; 
		                     int int_blue_pixel_i_j                          = Color.blue(int_color_pixel_i_j) ;
		                     int int_color_pixel_i_j_bitmap_copy_2           = bitmap_copy_2.getPixel(i, j) ;
		                     int int_red_pixel_i_j_bitmap_copy_2             = Color.red(int_color_pixel_i_j_bitmap_copy_2) ;
		                     int int_green_pixel_i_j_bitmap_copy_2           = Color.green(int_color_pixel_i_j_bitmap_copy_2) ;
		                     int int_blue_pixel_i_j_bitmap_copy_2            = Color.blue(int_color_pixel_i_j_bitmap_copy_2) ;
		                     // A red of 255 in the drawing marks the white background, and also
		                     // edge pixels when the chosen drawing colour has red 255; those
		                     // pixels are repainted from the source, while the other edge pixels
		                     // keep the drawing colour.
		                     if (int_red_pixel_i_j_bitmap_copy_2==255) 
	                          { 
		                    	 // A source pixel dark in all three channels becomes light grey,
		                    	 // any other becomes near white: (120, 160, 90) gives 190 grey,
		                    	 // (200, 100, 50) gives 250.
		                    	 if (int_red_pixel_i_j<170 && int_green_pixel_i_j<170&&int_blue_pixel_i_j<170) {bitmap_copy_2.setPixel(i, j, Color.rgb( 190, 190, 190)) ; }
		                    	 else {bitmap_copy_2.setPixel(i, j, Color.rgb( 250, 250, 250)) ; }
	                          } 
		    			   } 
		    		 } 
		            imageView1.setImageBitmap(bitmap_copy_2);
		      }
		      //******************************************************
		      //* effet Dessiner, colorier 2 :                                     *
		      if (effet.equals("effet_dessiner_colorier_2")  )                                   
		      {
		            // Same first pass as the previous effect: the drawing mode is forced, and
		            // every pixel ends up either white or the chosen colour.
		            for (int i=0;i<bitmap_copy.getWidth();i++)
		    		 {
		            	for (int j=0;j<bitmap_copy.getHeight();j++)
		    			 {
		            		effet="effet_dessin_2_couleur" ;
		            		fct_dessin(  i  ,  j  , int_valeur_detection_dessin, couleur_rouge_dessin, couleur_vert_dessin, couleur_bleu_dessin)   ; 
		    			 } 
		    		 } 
		            //**************************************************************
		            //* ici je mis à jour l'image du poster original *
		            for (int i=0;i<bitmap_copy.getWidth();i++)
		    		 {
		            	for (int j=0;j<bitmap_copy.getHeight();j++)
		    			 {
		            		 int int_color_pixel_i_j                         = bitmap_copy.getPixel(i, j) ;
		     			     int int_red_pixel_i_j                           = Color.red(int_color_pixel_i_j) ;
		                     int int_green_pixel_i_j                         = Color.green(int_color_pixel_i_j) ; 
		                     int int_blue_pixel_i_j                          = Color.blue(int_color_pixel_i_j) ;
		                     int int_color_pixel_i_j_bitmap_copy_2           = bitmap_copy_2.getPixel(i, j) ;
		                     int int_red_pixel_i_j_bitmap_copy_2             = Color.red(int_color_pixel_i_j_bitmap_copy_2) ;
		                     int int_green_pixel_i_j_bitmap_copy_2           = Color.green(int_color_pixel_i_j_bitmap_copy_2) ;
		                     int int_blue_pixel_i_j_bitmap_copy_2            = Color.blue(int_color_pixel_i_j_bitmap_copy_2) ;
		                     if (int_red_pixel_i_j_bitmap_copy_2==255) 
	                          { 
		                    	 // Background pixels take the source colour rounded down to a
		                    	 // multiple of 30 per channel: 200 becomes 180, 29 becomes 0, 255
		                    	 // becomes 240.
		                    	 int_red_pixel_i_j                       =  int_red_pixel_i_j/30*30   ;
		                    	 int_green_pixel_i_j                     =  int_green_pixel_i_j/30*30 ;
		                    	 int_blue_pixel_i_j                      =  int_blue_pixel_i_j/30*30  ;
		                    	 bitmap_copy_2.setPixel(i, j, Color.rgb( int_red_pixel_i_j,int_green_pixel_i_j,int_blue_pixel_i_j)) ; 
	                          } 
		                     // Pixels whose drawing red is 0, which are the edges when the chosen
		                     // colour has red 0, get the exact source colour back; edge pixels
		                     // with any other red keep the drawing colour.
		                     if (int_red_pixel_i_j_bitmap_copy_2==0) 
	                          { 
		                    	 bitmap_copy_2.setPixel(i, j, Color.rgb( int_red_pixel_i_j,int_green_pixel_i_j,int_blue_pixel_i_j)) ; 
	                          } 
		    			   } 
		    		 } 
		            imageView1.setImageBitmap(bitmap_copy_2);
		      }
		      //******************************************************
		      //* effet Colorer ses cerises rouge 1 :                                     *
		      if (effet.equals("effet_cerise_rouge_1")  )                                   
		      {
		            //**************************************************************
		            //* ici je mis à jour l'image du poster original *
		            for (int i=0;i<bitmap_copy.getWidth();i++)
		    		 {
		            	for (int j=0;j<bitmap_copy.getHeight();j++)
		    			 {
		            		// The drawing here ignores the extras: threshold 40 and pure red, so
		            		// every pixel of bitmap_copy_2 becomes either (255, 0, 0) on an edge
		            		// or (255, 255, 255) elsewhere, borders included.
		            		effet="effet_dessin_2_couleur" ;
		            		fct_dessin(  i  ,  j  , 40 , 255, 0, 0)   ; 
		    			 } 
		    		 } 
		            // Every pixel falls into one of the two cases below, so the whole image is
		            // rebuilt from the source with only the red channel changed.
		            for (int i=0;i<bitmap_copy.getWidth();i++)
		    		 {
		            	for (int j=0;j<bitmap_copy.getHeight();j++)
		    			 {
		            		 int int_color_pixel_i_j                         = bitmap_copy.getPixel(i, j) ;
		     			     int int_red_pixel_i_j                           = Color.red(int_color_pixel_i_j) ;
		                     int int_green_pixel_i_j                         = Color.green(int_color_pixel_i_j) ; 
		                     int int_blue_pixel_i_j                          = Color.blue(int_color_pixel_i_j) ;
		                     int int_color_pixel_i_j_bitmap_copy_2           = bitmap_copy_2.getPixel(i, j) ;
		                     int int_red_pixel_i_j_bitmap_copy_2             = Color.red(int_color_pixel_i_j_bitmap_copy_2) ;
		                     int int_green_pixel_i_j_bitmap_copy_2           = Color.green(int_color_pixel_i_j_bitmap_copy_2) ;
		                     int int_blue_pixel_i_j_bitmap_copy_2            = Color.blue(int_color_pixel_i_j_bitmap_copy_2) ;
		                     // Edge pixels get two capped +10 steps on red: 240 goes to 250, then
		                     // 250 + 10 would pass 255 so half the step is added, giving 255.
		                     if (int_red_pixel_i_j_bitmap_copy_2==255  && int_green_pixel_i_j_bitmap_copy_2==0)  
	                          { 
		                    	  int_red_pixel_i_j                 =fct_color_addition_valeur_max_255( int_red_pixel_i_j,10) ;
		                    	  int_red_pixel_i_j                 =fct_color_addition_valeur_max_255( int_red_pixel_i_j,10) ;
		                    	 bitmap_copy_2.setPixel(i, j, Color.rgb( int_red_pixel_i_j,int_green_pixel_i_j,int_blue_pixel_i_j)) ; 
	                          } 
		                     // Background pixels get a single capped +10 on red, so edges end up
		                     // redder than the rest.
		                     if (int_red_pixel_i_j_bitmap_copy_2==255  && int_green_pixel_i_j_bitmap_copy_2==255)  
	                          { 
		                    	  int_red_pixel_i_j                 =fct_color_addition_valeur_max_255( int_red_pixel_i_j,10) ;
		                    	 bitmap_copy_2.setPixel(i, j, Color.rgb( int_red_pixel_i_j,int_green_pixel_i_j,int_blue_pixel_i_j)) ; 
	                          } 
		    			   } 
		    		 } 
		            imageView1.setImageBitmap(bitmap_copy_2);
		      }
		      //******************************************************
		      //* Effect  Colorer ses cerises rouge 2 :                                     *
		      if (effet.equals("effet_cerise_rouge_2"))                                   
		      {
		            //**************************************************************
		            //* ici je mis à jour l'image du poster original *
		        	  for (int i=0;i<bitmap_copy.getWidth();i++)
		    		 {
		            	for (int j=0;j<bitmap_copy.getHeight();j++)
		    			 {
		            		// Same fixed red drawing at threshold 40 as the first cherry effect;
		            		// only the number of red steps differs.
		            		effet="effet_dessin_2_couleur" ;
		            		fct_dessin(  i  ,  j  ,40 , 255, 0, 0)   ; 
		    			 } 
		    		 } 
		            // Edges get four capped +10 steps on red and the background two, so red 100
		            // becomes 140 on edges and 120 elsewhere.
		            for (int i=0;i<bitmap_copy.getWidth();i++)
		    		 {
		            	for (int j=0;j<bitmap_copy.getHeight();j++)
		    			 {
		            		 int int_color_pixel_i_j                         = bitmap_copy.getPixel(i, j) ;
		     			     int int_red_pixel_i_j                           = Color.red(int_color_pixel_i_j) ;
		                     int int_green_pixel_i_j                         = Color.green(int_color_pixel_i_j) ; 
		                     int int_blue_pixel_i_j                          = Color.blue(int_color_pixel_i_j) ;
		                     int int_color_pixel_i_j_bitmap_copy_2           = bitmap_copy_2.getPixel(i, j) ;
		                     int int_red_pixel_i_j_bitmap_copy_2             = Color.red(int_color_pixel_i_j_bitmap_copy_2) ;
		                     int int_green_pixel_i_j_bitmap_copy_2           = Color.green(int_color_pixel_i_j_bitmap_copy_2) ;
		                     int int_blue_pixel_i_j_bitmap_copy_2            = Color.blue(int_color_pixel_i_j_bitmap_copy_2) ;
		                     if (int_red_pixel_i_j_bitmap_copy_2==255  && int_green_pixel_i_j_bitmap_copy_2==0)  
	                          { 
		                    	  int_red_pixel_i_j                 =fct_color_addition_valeur_max_255( int_red_pixel_i_j,10) ;
		                    	  int_red_pixel_i_j                 =fct_color_addition_valeur_max_255( int_red_pixel_i_j,10) ;
		                    	  int_red_pixel_i_j                 =fct_color_addition_valeur_max_255( int_red_pixel_i_j,10) ;
		                    	  int_red_pixel_i_j                 =fct_color_addition_valeur_max_255( int_red_pixel_i_j,10) ;
		                    	 bitmap_copy_2.setPixel(i, j, Color.rgb( int_red_pixel_i_j,int_green_pixel_i_j,int_blue_pixel_i_j)) ; 
	                          } 
		                     if (int_red_pixel_i_j_bitmap_copy_2==255  && int_green_pixel_i_j_bitmap_copy_2==255)  
	                          { 
		                    	  int_red_pixel_i_j                 =fct_color_addition_valeur_max_255( int_red_pixel_i_j,10) ;
		                    	  int_red_pixel_i_j                 =fct_color_addition_valeur_max_255( int_red_pixel_i_j,10) ;
		                    	 bitmap_copy_2.setPixel(i, j, Color.rgb( int_red_pixel_i_j,int_green_pixel_i_j,int_blue_pixel_i_j)) ; 
	                          } 
		    			   } 
		    		 } 
		            imageView1.setImageBitmap(bitmap_copy_2);
		      }
		      //************************************************
		      //* Effect Colorer ses cerises rouge 3 :                                     *
		      if (effet.equals("effet_cerise_rouge_3")  )                                   
		      {
		            //**************************************************************
		            //* ici je mis à jour l'image du poster original *
		            for (int i=0;i<bitmap_copy.getWidth();i++)
		    		 {
		            	for (int j=0;j<bitmap_copy.getHeight();j++)
		    			 {
		            		// Same fixed red drawing at threshold 40, as in the other cherry
		            		// effects.
		            		effet="effet_dessin_2_couleur" ;
		            		fct_dessin(  i  ,  j  , 40 , 255, 0, 0)   ; 
		    			 } 
		    		 } 
		            // Strongest variant: six red steps on edges and three on the background, so
		            // red 100 becomes 160 and 130; near 255 the halving in
		            // fct_color_addition_valeur_max_255 slows the last steps.
		            for (int i=0;i<bitmap_copy.getWidth();i++)
		    		 {
		            	for (int j=0;j<bitmap_copy.getHeight();j++)
		    			 {
		            		 int int_color_pixel_i_j                         = bitmap_copy.getPixel(i, j) ;
		     			     int int_red_pixel_i_j                           = Color.red(int_color_pixel_i_j) ;
		                     int int_green_pixel_i_j                         = Color.green(int_color_pixel_i_j) ; 
		                     int int_blue_pixel_i_j                          = Color.blue(int_color_pixel_i_j) ;
		                     int int_color_pixel_i_j_bitmap_copy_2           = bitmap_copy_2.getPixel(i, j) ;
		                     int int_red_pixel_i_j_bitmap_copy_2             = Color.red(int_color_pixel_i_j_bitmap_copy_2) ;
		                     int int_green_pixel_i_j_bitmap_copy_2           = Color.green(int_color_pixel_i_j_bitmap_copy_2) ;
		                     int int_blue_pixel_i_j_bitmap_copy_2            = Color.blue(int_color_pixel_i_j_bitmap_copy_2) ;
		                     if (int_red_pixel_i_j_bitmap_copy_2==255  && int_green_pixel_i_j_bitmap_copy_2==0)  
	                          { 
		                    	  int_red_pixel_i_j                 =fct_color_addition_valeur_max_255( int_red_pixel_i_j,10) ;
		                    	  int_red_pixel_i_j                 =fct_color_addition_valeur_max_255( int_red_pixel_i_j,10) ;
		                    	  int_red_pixel_i_j                 =fct_color_addition_valeur_max_255( int_red_pixel_i_j,10) ;
		                    	  int_red_pixel_i_j                 =fct_color_addition_valeur_max_255( int_red_pixel_i_j,10) ;
		                    	  int_red_pixel_i_j                 =fct_color_addition_valeur_max_255( int_red_pixel_i_j,10) ;
		                    	  int_red_pixel_i_j                 =fct_color_addition_valeur_max_255( int_red_pixel_i_j,10) ;
		                    	 bitmap_copy_2.setPixel(i, j, Color.rgb( int_red_pixel_i_j,int_green_pixel_i_j,int_blue_pixel_i_j)) ; 
	                          } 
		                     if (int_red_pixel_i_j_bitmap_copy_2==255  && int_green_pixel_i_j_bitmap_copy_2==255)  
	                          { 
		                    	  int_red_pixel_i_j                 =fct_color_addition_valeur_max_255( int_red_pixel_i_j,10) ;
		                    	  int_red_pixel_i_j                 =fct_color_addition_valeur_max_255( int_red_pixel_i_j,10) ;
		                    	  int_red_pixel_i_j                 =fct_color_addition_valeur_max_255( int_red_pixel_i_j,10) ;
		                    	 bitmap_copy_2.setPixel(i, j, Color.rgb( int_red_pixel_i_j,int_green_pixel_i_j,int_blue_pixel_i_j)) ; 
	                          } 
		    			   } 
		    		 } 
		            imageView1.setImageBitmap(bitmap_copy_2);
		      }
		      //*********************************************************
		      //* Effect  Colorer ses pommes vertes 1 :                                     *
		      if (effet.equals("effet_pomme_verte_1")  )                                   
		      {
		            //**************************************************************
		            //* ici je mis à jour l'image du poster original *
		            for (int i=0;i<bitmap_copy.getWidth();i++)
		    		 {
		            	for (int j=0;j<bitmap_copy.getHeight();j++)
		    			 {
		            		// The drawing is still pure red at threshold 40; this effect changes
		            		// the green channel instead of the red one.
		            		effet="effet_dessin_2_couleur" ;
		            		fct_dessin(  i  ,  j  , 40 , 255, 0, 0)   ; 
		    			 } 
		    		 } 
		            // Edges get two capped +10 steps on green and the background one: green 120
		            // becomes 140 on edges and 130 elsewhere.
		            for (int i=0;i<bitmap_copy.getWidth();i++)
		    		 {
		            	for (int j=0;j<bitmap_copy.getHeight();j++)
		    			 {
		            		 int int_color_pixel_i_j                         = bitmap_copy.getPixel(i, j) ;
		     			     int int_red_pixel_i_j                           = Color.red(int_color_pixel_i_j) ;
		                     int int_green_pixel_i_j                         = Color.green(int_color_pixel_i_j) ; 
		                     int int_blue_pixel_i_j                          = Color.blue(int_color_pixel_i_j) ;
		                     int int_color_pixel_i_j_bitmap_copy_2           = bitmap_copy_2.getPixel(i, j) ;
		                     int int_red_pixel_i_j_bitmap_copy_2             = Color.red(int_color_pixel_i_j_bitmap_copy_2) ;
		                     int int_green_pixel_i_j_bitmap_copy_2           = Color.green(int_color_pixel_i_j_bitmap_copy_2) ;
		                     int int_blue_pixel_i_j_bitmap_copy_2            = Color.blue(int_color_pixel_i_j_bitmap_copy_2) ;
		                     if (int_red_pixel_i_j_bitmap_copy_2==255  && int_green_pixel_i_j_bitmap_copy_2==0)  
	                          { 
		                    	  int_green_pixel_i_j                 =fct_color_addition_valeur_max_255( int_green_pixel_i_j,10) ;
		                    	  int_green_pixel_i_j                 =fct_color_addition_valeur_max_255( int_green_pixel_i_j,10) ;
		                    	 bitmap_copy_2.setPixel(i, j, Color.rgb( int_red_pixel_i_j,int_green_pixel_i_j,int_blue_pixel_i_j)) ; 
	                          } 
		                     if (int_red_pixel_i_j_bitmap_copy_2==255  && int_green_pixel_i_j_bitmap_copy_2==255)  
	                          { 
		                    	  int_green_pixel_i_j                 =fct_color_addition_valeur_max_255( int_green_pixel_i_j,10) ;
		                    	 bitmap_copy_2.setPixel(i, j, Color.rgb( int_red_pixel_i_j,int_green_pixel_i_j,int_blue_pixel_i_j)) ; 
	                          } 
		    			   } 
		    		 } 
		            imageView1.setImageBitmap(bitmap_copy_2);
		      }
		      //******************************************************
		      //* Effect  Colorer ses pommes vertes 2 :                                     *
		      if (effet.equals("effet_pomme_verte_2")  )                                   
		      {
		            //**************************************************************
		            //* ici je mis à jour l'image du poster original *
		            for (int i=0;i<bitmap_copy.getWidth();i++)
		    		 {
		            	for (int j=0;j<bitmap_copy.getHeight();j++)
		    			 {
		            		// Same fixed red drawing at threshold 40 as the first green-apple
		            		// effect.
		            		effet="effet_dessin_2_couleur" ;
		            		fct_dessin(  i  ,  j  , 40 , 255, 0, 0)   ; 
		    			 } 
		    		 } 
		            // Four green steps on edges, two on the background: green 100 becomes 140 and
		            // 120.
		            for (int i=0;i<bitmap_copy.getWidth();i++)
		    		 {
		            	for (int j=0;j<bitmap_copy.getHeight();j++)
		    			 {
		            		 int int_color_pixel_i_j                         = bitmap_copy.getPixel(i, j) ;
		     			     int int_red_pixel_i_j                           = Color.red(int_color_pixel_i_j) ;
		                     int int_green_pixel_i_j                         = Color.green(int_color_pixel_i_j) ; 
		                     int int_blue_pixel_i_j                          = Color.blue(int_color_pixel_i_j) ;
		                     int int_color_pixel_i_j_bitmap_copy_2           = bitmap_copy_2.getPixel(i, j) ;
		                     int int_red_pixel_i_j_bitmap_copy_2             = Color.red(int_color_pixel_i_j_bitmap_copy_2) ;
		                     int int_green_pixel_i_j_bitmap_copy_2           = Color.green(int_color_pixel_i_j_bitmap_copy_2) ;
		                     int int_blue_pixel_i_j_bitmap_copy_2            = Color.blue(int_color_pixel_i_j_bitmap_copy_2) ;
		                     if (int_red_pixel_i_j_bitmap_copy_2==255  && int_green_pixel_i_j_bitmap_copy_2==0)  
	                          { 
		                    	  int_green_pixel_i_j                 =fct_color_addition_valeur_max_255( int_green_pixel_i_j,10) ;
		                    	  int_green_pixel_i_j                 =fct_color_addition_valeur_max_255( int_green_pixel_i_j,10) ;
		                    	  int_green_pixel_i_j                 =fct_color_addition_valeur_max_255( int_green_pixel_i_j,10) ;
		                    	  int_green_pixel_i_j                 =fct_color_addition_valeur_max_255( int_green_pixel_i_j,10) ;
		                    	 bitmap_copy_2.setPixel(i, j, Color.rgb( int_red_pixel_i_j,int_green_pixel_i_j,int_blue_pixel_i_j)) ; 
	                          } 
		                     if (int_red_pixel_i_j_bitmap_copy_2==255  && int_green_pixel_i_j_bitmap_copy_2==255)  
	                          { 
		                    	  int_green_pixel_i_j                 =fct_color_addition_valeur_max_255( int_green_pixel_i_j,10) ;
		                    	  int_green_pixel_i_j                 =fct_color_addition_valeur_max_255( int_green_pixel_i_j,10) ;
		                    	 bitmap_copy_2.setPixel(i, j, Color.rgb( int_red_pixel_i_j,int_green_pixel_i_j,int_blue_pixel_i_j)) ; 
	                          } 
		    			   } 
		    		 } 
		            imageView1.setImageBitmap(bitmap_copy_2);
		      } 
		      //******************************************************
		      //* Effect  Colorer ses pommes vertes 3 :                                     *
		      if (effet.equals("effet_pomme_verte_3")  )                                   
		      {
		            //**************************************************************
		            //* ici je mis à jour l'image du poster original *
		            for (int i=0;i<bitmap_copy.getWidth();i++)
		    		 {
		            	for (int j=0;j<bitmap_copy.getHeight();j++)
		    			 {
		            		// Same fixed red drawing at threshold 40.
		            		effet="effet_dessin_2_couleur" ;
		            		fct_dessin(  i  ,  j  , 40 , 255, 0, 0)   ; 
		    			 } 
		    		 } 
		            // Six green steps on edges, three on the background: green 100 becomes 160 and
		            // 130.
		            for (int i=0;i<bitmap_copy.getWidth();i++)
		    		 {
		            	for (int j=0;j<bitmap_copy.getHeight();j++)
		    			 {
		            		 int int_color_pixel_i_j                         = bitmap_copy.getPixel(i, j) ;
		     			     int int_red_pixel_i_j                           = Color.red(int_color_pixel_i_j) ;
		                     int int_green_pixel_i_j                         = Color.green(int_color_pixel_i_j) ; 
		                     int int_blue_pixel_i_j                          = Color.blue(int_color_pixel_i_j) ;
		                     int int_color_pixel_i_j_bitmap_copy_2           = bitmap_copy_2.getPixel(i, j) ;
		                     int int_red_pixel_i_j_bitmap_copy_2             = Color.red(int_color_pixel_i_j_bitmap_copy_2) ;
		                     int int_green_pixel_i_j_bitmap_copy_2           = Color.green(int_color_pixel_i_j_bitmap_copy_2) ;
		                     int int_blue_pixel_i_j_bitmap_copy_2            = Color.blue(int_color_pixel_i_j_bitmap_copy_2) ;
		                     if (int_red_pixel_i_j_bitmap_copy_2==255  && int_green_pixel_i_j_bitmap_copy_2==0)  
	                          { 
		                    	  int_green_pixel_i_j                 =fct_color_addition_valeur_max_255( int_green_pixel_i_j,10) ;
		                    	  int_green_pixel_i_j                 =fct_color_addition_valeur_max_255( int_green_pixel_i_j,10) ;
		                    	  int_green_pixel_i_j                 =fct_color_addition_valeur_max_255( int_green_pixel_i_j,10) ;
		                    	  int_green_pixel_i_j                 =fct_color_addition_valeur_max_255( int_green_pixel_i_j,10) ;
		                    	  int_green_pixel_i_j                 =fct_color_addition_valeur_max_255( int_green_pixel_i_j,10) ;
		                    	  int_green_pixel_i_j                 =fct_color_addition_valeur_max_255( int_green_pixel_i_j,10) ;
		                    	 bitmap_copy_2.setPixel(i, j, Color.rgb( int_red_pixel_i_j,int_green_pixel_i_j,int_blue_pixel_i_j)) ; 
	                          } 
		                     if (int_red_pixel_i_j_bitmap_copy_2==255  && int_green_pixel_i_j_bitmap_copy_2==255)  
	                          { 
		                    	  int_green_pixel_i_j                 =fct_color_addition_valeur_max_255( int_green_pixel_i_j,10) ;
		                    	  int_green_pixel_i_j                 =fct_color_addition_valeur_max_255( int_green_pixel_i_j,10) ;
		                    	  int_green_pixel_i_j                 =fct_color_addition_valeur_max_255( int_green_pixel_i_j,10) ;
		                    	 bitmap_copy_2.setPixel(i, j, Color.rgb( int_red_pixel_i_j,int_green_pixel_i_j,int_blue_pixel_i_j)) ; 
	                          } 
		    			   } 
		    		 } 
		            imageView1.setImageBitmap(bitmap_copy_2);
		      } 
		      //******************************************************
		      //* Effect  plum purple  :          *
		      if (effet.equals("effet_plum_purple")  )                                   
		      {
		            //**************************************************************
		            //* ici je mis à jour l'image du poster original *
		            for (int i=0;i<bitmap_copy.getWidth();i++)
		    		 {
		            	for (int j=0;j<bitmap_copy.getHeight();j++)
		    			 {
		            		// Same fixed red drawing at threshold 40; the tests below rely on its
		            		// two possible colours.
		            		effet="effet_dessin_2_couleur" ;
		            		fct_dessin(  i  ,  j  , 40 , 255, 0, 0)   ; 
		    			 } 
		    		 } 
		            for (int i=0;i<bitmap_copy.getWidth();i++)
		    		 {
		            	for (int j=0;j<bitmap_copy.getHeight();j++)
		    			 {
		            		 int int_color_pixel_i_j                         = bitmap_copy.getPixel(i, j) ;
		     			     int int_red_pixel_i_j                           = Color.red(int_color_pixel_i_j) ;
		                     int int_green_pixel_i_j                         = Color.green(int_color_pixel_i_j) ; 
		                     int int_blue_pixel_i_j                          = Color.blue(int_color_pixel_i_j) ;
		                     int int_color_pixel_i_j_bitmap_copy_2           = bitmap_copy_2.getPixel(i, j) ;
		                     int int_red_pixel_i_j_bitmap_copy_2             = Color.red(int_color_pixel_i_j_bitmap_copy_2) ;
		                     int int_green_pixel_i_j_bitmap_copy_2           = Color.green(int_color_pixel_i_j_bitmap_copy_2) ;
		                     int int_blue_pixel_i_j_bitmap_copy_2            = Color.blue(int_color_pixel_i_j_bitmap_copy_2) ;
		                     // Edge pixels get red +30, green −20 and blue +30 in capped steps:
		                     // (100, 100, 100) becomes (130, 80, 130).
		                     if (int_red_pixel_i_j_bitmap_copy_2==255  && int_green_pixel_i_j_bitmap_copy_2==0)  
	                          { 
		                    	  int_red_pixel_i_j                 =fct_color_addition_valeur_max_255( int_red_pixel_i_j,10) ;
		                    	  int_red_pixel_i_j                 =fct_color_addition_valeur_max_255( int_red_pixel_i_j,10) ;
		                    	  int_red_pixel_i_j                 =fct_color_addition_valeur_max_255( int_red_pixel_i_j,10) ;
		                    	  int_green_pixel_i_j                 =fct_color_soustraction_valeur_min_0( int_green_pixel_i_j,10) ;
		                    	  int_green_pixel_i_j                 =fct_color_soustraction_valeur_min_0( int_green_pixel_i_j,10) ;
		                    	  int_blue_pixel_i_j                 =fct_color_addition_valeur_max_255( int_blue_pixel_i_j,10) ;
		                    	  int_blue_pixel_i_j                 =fct_color_addition_valeur_max_255( int_blue_pixel_i_j,10) ;
		                    	  int_blue_pixel_i_j                 =fct_color_addition_valeur_max_255( int_blue_pixel_i_j,10) ;
		                    	 bitmap_copy_2.setPixel(i, j, Color.rgb( int_red_pixel_i_j,int_green_pixel_i_j,int_blue_pixel_i_j)) ; 
	                          } 
		                     // Background pixels get one +10 step on red and on blue, a lighter
		                     // shift in the same direction.
		                     if (int_red_pixel_i_j_bitmap_copy_2==255  && int_green_pixel_i_j_bitmap_copy_2==255)  
	                          { 
		                    	  int_red_pixel_i_j                 =fct_color_addition_valeur_max_255( int_red_pixel_i_j,10) ;
		                    	  int_blue_pixel_i_j                 =fct_color_addition_valeur_max_255( int_blue_pixel_i_j,10) ;
		                    	 bitmap_copy_2.setPixel(i, j, Color.rgb( int_red_pixel_i_j,int_green_pixel_i_j,int_blue_pixel_i_j)) ; 
	                          } 
		    			   } 
		    		 } 
		            imageView1.setImageBitmap(bitmap_copy_2);
		      }  
		      //*************************************************************
		      //* Effect  orange  :          *
		      if (effet.equals("effet_orange_orange") )                                   
		      {
		            //**************************************************************
		            //* ici je mis à jour l'image du poster original *
		            for (int i=0;i<bitmap_copy.getWidth();i++)
		    		 {
		            	for (int j=0;j<bitmap_copy.getHeight();j++)
		    			 {
		            		// Same fixed red drawing at threshold 40.
		            		effet="effet_dessin_2_couleur" ;
		            		fct_dessin(  i  ,  j  , 40 , 255, 0, 0)   ; 
		    			 } 
		    		 } 
		            for (int i=0;i<bitmap_copy.getWidth();i++)
		    		 {
		            	for (int j=0;j<bitmap_copy.getHeight();j++)
		    			 {
		            		 int int_color_pixel_i_j                         = bitmap_copy.getPixel(i, j) ;
		     			     int int_red_pixel_i_j                           = Color.red(int_color_pixel_i_j) ;
		                     int int_green_pixel_i_j                         = Color.green(int_color_pixel_i_j) ; 
		                     int int_blue_pixel_i_j                          = Color.blue(int_color_pixel_i_j) ;
		                     int int_color_pixel_i_j_bitmap_copy_2           = bitmap_copy_2.getPixel(i, j) ;
		                     int int_red_pixel_i_j_bitmap_copy_2             = Color.red(int_color_pixel_i_j_bitmap_copy_2) ;
		                     int int_green_pixel_i_j_bitmap_copy_2           = Color.green(int_color_pixel_i_j_bitmap_copy_2) ;
		                     int int_blue_pixel_i_j_bitmap_copy_2            = Color.blue(int_color_pixel_i_j_bitmap_copy_2) ;
		                     // Edges are told apart by a blue of 0 in the drawing rather than
		                     // green, since the pure red drawing colour has both at 0.
		                     if (int_red_pixel_i_j_bitmap_copy_2==255  && int_blue_pixel_i_j_bitmap_copy_2==0)  
	                          { 
		                    	  // Edge pixels get red +30, green +20 and blue −20: (100, 100,
		                    	  // 100) becomes (130, 120, 80).
		                    	  int_red_pixel_i_j                 =fct_color_addition_valeur_max_255( int_red_pixel_i_j,10) ;
		                    	  int_red_pixel_i_j                 =fct_color_addition_valeur_max_255( int_red_pixel_i_j,10) ;
		                    	  int_red_pixel_i_j                 =fct_color_addition_valeur_max_255( int_red_pixel_i_j,10) ;
		                    	  int_green_pixel_i_j                 =fct_color_addition_valeur_max_255( int_green_pixel_i_j,10) ;
		                    	  int_green_pixel_i_j                 =fct_color_addition_valeur_max_255( int_green_pixel_i_j,10) ;
		                    	  int_blue_pixel_i_j                 =fct_color_soustraction_valeur_min_0( int_blue_pixel_i_j,10) ;
		                    	  int_blue_pixel_i_j                 =fct_color_soustraction_valeur_min_0( int_blue_pixel_i_j,10) ;
		                    	 bitmap_copy_2.setPixel(i, j, Color.rgb( int_red_pixel_i_j,int_green_pixel_i_j,int_blue_pixel_i_j)) ; 
	                          } 
		                     // Background pixels, white in the drawing, get one +10 step on red
		                     // and on green.
		                     if (int_red_pixel_i_j_bitmap_copy_2==255  && int_blue_pixel_i_j_bitmap_copy_2==255)  
	                          { 
		                    	  int_red_pixel_i_j                 =fct_color_addition_valeur_max_255( int_red_pixel_i_j,10) ;
		                    	  int_green_pixel_i_j                 =fct_color_addition_valeur_max_255( int_green_pixel_i_j,10) ;
		                    	 bitmap_copy_2.setPixel(i, j, Color.rgb( int_red_pixel_i_j,int_green_pixel_i_j,int_blue_pixel_i_j)) ; 
	                          } 
		    			   } 
		    		 } 
		            imageView1.setImageBitmap(bitmap_copy_2);
		      }
		      //**************************************************
		      //* couleurs des 9 pixels voisins à gauche et à droite :
		      String effet_copy ;
		      // Colours of the nine pixels to the left of the current one, numbered 1 to 9 by
		      // distance, used by the calque and diagonal effects.
		      int int_red_pixel_1_i_j , int_green_pixel_1_i_j , int_blue_pixel_1_i_j ;
		      int int_red_pixel_2_i_j , int_green_pixel_2_i_j , int_blue_pixel_2_i_j ;
		      int int_red_pixel_3_i_j , int_green_pixel_3_i_j , int_blue_pixel_3_i_j ;
		      int int_red_pixel_4_i_j , int_green_pixel_4_i_j , int_blue_pixel_4_i_j ;
		      int int_red_pixel_5_i_j , int_green_pixel_5_i_j , int_blue_pixel_5_i_j ;
		      int int_red_pixel_6_i_j , int_green_pixel_6_i_j , int_blue_pixel_6_i_j ;
		      int int_red_pixel_7_i_j , int_green_pixel_7_i_j , int_blue_pixel_7_i_j ;
		      int int_red_pixel_8_i_j , int_green_pixel_8_i_j , int_blue_pixel_8_i_j ;
		      int int_red_pixel_9_i_j , int_green_pixel_9_i_j , int_blue_pixel_9_i_j ;
		      // Colours of the nine pixels to the right, i + 1 to i + 9, in the same order.
		      int int_red_pixel_i_1 , int_green_pixel_i_1 , int_blue_pixel_i_1 ;
		      int int_red_pixel_i_2 , int_green_pixel_i_2 , int_blue_pixel_i_2 ;
		      int int_red_pixel_i_3 , int_green_pixel_i_3 , int_blue_pixel_i_3 ;
		      int int_red_pixel_i_4 , int_green_pixel_i_4 , int_blue_pixel_i_4 ;
		      int int_red_pixel_i_5 , int_green_pixel_i_5 , int_blue_pixel_i_5 ;
		      int int_red_pixel_i_6 , int_green_pixel_i_6 , int_blue_pixel_i_6 ;
		      int int_red_pixel_i_7 , int_green_pixel_i_7 , int_blue_pixel_i_7 ;
		      int int_red_pixel_i_8 , int_green_pixel_i_8 , int_blue_pixel_i_8 ;
		      int int_red_pixel_i_9 , int_green_pixel_i_9 , int_blue_pixel_i_9 ;
		         //******************************************************
		          //* Effect  calque  :          *
		          if (effet.equals("effet_calque_1") || effet.equals("effet_calque_2")  || effet.equals("effet_calque_3") || effet.equals("effet_calque_4")|| effet.equals("effet_calque_5")   )                                   
		          {
		        	
		        	 // The requested name is kept so it can be put back after each fct_dessin
		        	 // call, which needs effet set to the drawing mode; the modulo choice and
		        	 // later branch tests then still see the real name.
		        	 effet_copy=effet                                ;
		             // Java requires these locals to be definitely assigned before the guarded
		             // uses below; the reads and writes of neighbours share the same column test,
		             // so these 255 values are always overwritten before they reach the bitmap.
		             int_red_pixel_1_i_j                 = 255 ;int_green_pixel_1_i_j                 = 255 ;int_blue_pixel_1_i_j                 = 255 ;
                     int_red_pixel_2_i_j                 = 255 ;int_green_pixel_2_i_j                 = 255 ;int_blue_pixel_2_i_j                 = 255 ;                                     
		             int_red_pixel_3_i_j                 = 255 ;int_green_pixel_3_i_j                 = 255 ;int_blue_pixel_3_i_j                 = 255 ;                                             
                     int_red_pixel_4_i_j                 = 255 ;int_green_pixel_4_i_j                 = 255 ;int_blue_pixel_4_i_j                 = 255 ;                                     
                     int_red_pixel_5_i_j                 = 255 ;int_green_pixel_5_i_j                 = 255 ;int_blue_pixel_5_i_j                 = 255 ;                               
                     int_red_pixel_6_i_j                 = 255 ;int_green_pixel_6_i_j                 = 255 ;int_blue_pixel_6_i_j                 = 255 ;                                     
                     int_red_pixel_7_i_j                 = 255 ;int_green_pixel_7_i_j                 = 255 ;int_blue_pixel_7_i_j                 = 255 ;                                 
                     int_red_pixel_8_i_j                 = 255 ;int_green_pixel_8_i_j                 = 255 ;int_blue_pixel_8_i_j                 = 255 ;                                     
                     int_red_pixel_9_i_j                 = 255 ;int_green_pixel_9_i_j                 = 255 ;int_blue_pixel_9_i_j                 = 255 ;                               
		             int_red_pixel_i_1                 = 255 ;int_green_pixel_i_1                 = 255 ;int_blue_pixel_i_1                 = 255 ;    
                     int_red_pixel_i_2                 = 255 ;int_green_pixel_i_2                 = 255 ;int_blue_pixel_i_2                 = 255 ;                                
		             int_red_pixel_i_3                 = 255 ;int_green_pixel_i_3                 = 255 ;int_blue_pixel_i_3                 = 255 ;                                            
                     int_red_pixel_i_4                 = 255 ;int_green_pixel_i_4                 = 255 ;int_blue_pixel_i_4                 = 255 ;                                    
                     int_red_pixel_i_5                 = 255 ;    int_green_pixel_i_5                 = 255 ;int_blue_pixel_i_5                 = 255 ;                              
                     int_red_pixel_i_6                 = 255 ;int_green_pixel_i_6                 = 255 ;int_blue_pixel_i_6                 = 255 ;                                    
                     int_red_pixel_i_7                 = 255 ;int_green_pixel_i_7                 = 255 ;int_blue_pixel_i_7                 = 255 ;                                 
                     int_red_pixel_i_8                 = 255 ;int_green_pixel_i_8                 = 255 ;int_blue_pixel_i_8                 = 255 ;                                    
                     int_red_pixel_i_9                 = 255 ;int_green_pixel_i_9                 = 255 ;int_blue_pixel_i_9                 = 255 ;                              
		       
		             for (int i=0;i<bitmap_copy.getWidth();i++)
		    		 {
		            	for (int j=0;j<bitmap_copy.getHeight();j++)
		    			 {
		            		effet="effet_dessin_2_couleur" ;
		            		// Calque drawing uses pure red at threshold 30, leaving every pixel of
		            		// bitmap_copy_2 either (255, 0, 0) or white.
		            		fct_dessin(  i  ,  j  , 30 , 255, 0, 0)   ; 
		            		 effet=effet_copy                                ;
		    			 } 
		    		 } 
		            // Spacing of the diagonal bands per effect name: 35, 50, 70, 100 or 130
		            // pixels; inside this branch effet is always one of the five names, so one
		            // value is chosen.
		            int int_modulo_i_j=0 ;
		            if (effet.equals("effet_calque_1")     )  int_modulo_i_j=35  ;
		            if (effet.equals("effet_calque_2")     )  int_modulo_i_j=50  ;
		            if (effet.equals("effet_calque_3")     )  int_modulo_i_j=70  ;
		            if (effet.equals("effet_calque_4")     )  int_modulo_i_j=100 ;
		            if (effet.equals("effet_calque_5")     )  int_modulo_i_j=130 ;
		            for (int i=0;i<bitmap_copy.getWidth();i++)
		    		 {
		            	for (int j=0;j<bitmap_copy.getHeight();j++)
		    			 {
		            		 int int_color_pixel_i_j                         = bitmap_copy.getPixel(i, j) ;
		     			     int int_red_pixel_i_j                           = Color.red(int_color_pixel_i_j) ;
		                     int int_green_pixel_i_j                         = Color.green(int_color_pixel_i_j) ; 
		                     int int_blue_pixel_i_j                          = Color.blue(int_color_pixel_i_j) ;
		            
		            		 // Neighbours are read only for columns 10 to width − 10, which keeps
		            		 // i − 9 at 1 or more and i + 9 at width − 1 or less, inside the
		            		 // bitmap.
		            		 if (i>=10 && i<=bitmap_copy.getWidth()-10)
		            		 {
		            		   int int_color_pixel_1_i_j                       = bitmap_copy.getPixel(i-1, j) ;
		     			       int_red_pixel_1_i_j                             = Color.red(int_color_pixel_1_i_j) ;
		                       int_green_pixel_1_i_j                           = Color.green(int_color_pixel_1_i_j) ; 
		                       int_blue_pixel_1_i_j                            = Color.blue(int_color_pixel_1_i_j) ;
		                       int int_color_pixel_2_i_j                       = bitmap_copy.getPixel(i-2, j) ;
		     			       int_red_pixel_2_i_j                             = Color.red(int_color_pixel_2_i_j) ;
		                       int_green_pixel_2_i_j                           = Color.green(int_color_pixel_2_i_j) ; 
		                       int_blue_pixel_2_i_j                            = Color.blue(int_color_pixel_2_i_j) ;
		                       int int_color_pixel_3_i_j                       = bitmap_copy.getPixel(i-3, j) ;
		     			       int_red_pixel_3_i_j                             = Color.red(int_color_pixel_3_i_j) ;
		                       int_green_pixel_3_i_j                           = Color.green(int_color_pixel_3_i_j) ; 
		                       int_blue_pixel_3_i_j                            = Color.blue(int_color_pixel_3_i_j) ;
		                       int int_color_pixel_4_i_j                       = bitmap_copy.getPixel(i-4, j) ;
		     			       int_red_pixel_4_i_j                             = Color.red(int_color_pixel_4_i_j) ;
		                       int_green_pixel_4_i_j                           = Color.green(int_color_pixel_4_i_j) ; 
		                       int_blue_pixel_4_i_j                            = Color.blue(int_color_pixel_4_i_j) ;
		                       int int_color_pixel_5_i_j                       = bitmap_copy.getPixel(i-5, j) ;
		     			       int_red_pixel_5_i_j                             = Color.red(int_color_pixel_5_i_j) ;
		                       int_green_pixel_5_i_j                           = Color.green(int_color_pixel_5_i_j) ; 
		                       int_blue_pixel_5_i_j                            = Color.blue(int_color_pixel_5_i_j) ;
		                       int int_color_pixel_6_i_j                       = bitmap_copy.getPixel(i-6, j) ;
		     			       int_red_pixel_6_i_j                             = Color.red(int_color_pixel_6_i_j) ;
		                       int_green_pixel_6_i_j                           = Color.green(int_color_pixel_6_i_j) ; 
		                       int_blue_pixel_6_i_j                            = Color.blue(int_color_pixel_6_i_j) ;
		                       int int_color_pixel_7_i_j                       = bitmap_copy.getPixel(i-7, j) ;
		     			       int_red_pixel_7_i_j                             = Color.red(int_color_pixel_7_i_j) ;
		                       int_green_pixel_7_i_j                           = Color.green(int_color_pixel_7_i_j) ; 
		                       int_blue_pixel_7_i_j                            = Color.blue(int_color_pixel_7_i_j) ;
		                       int int_color_pixel_8_i_j                       = bitmap_copy.getPixel(i-8, j) ;
		     			       int_red_pixel_8_i_j                             = Color.red(int_color_pixel_8_i_j) ;
		                       int_green_pixel_8_i_j                           = Color.green(int_color_pixel_8_i_j) ; 
		                       int_blue_pixel_8_i_j                            = Color.blue(int_color_pixel_8_i_j) ;
		                       int int_color_pixel_9_i_j                       = bitmap_copy.getPixel(i-9, j) ;
		     			       int_red_pixel_9_i_j                             = Color.red(int_color_pixel_9_i_j) ;
		                       int_green_pixel_9_i_j                           = Color.green(int_color_pixel_9_i_j) ; 
		                       int_blue_pixel_9_i_j                            = Color.blue(int_color_pixel_9_i_j) ;
		                       
		                       int int_color_pixel_i_1_j                       = bitmap_copy.getPixel(i+1, j) ;
		     			       int_red_pixel_i_1                             = Color.red(int_color_pixel_i_1_j) ;
		                       int_green_pixel_i_1                           = Color.green(int_color_pixel_i_1_j) ; 
		                       int_blue_pixel_i_1                            = Color.blue(int_color_pixel_i_1_j) ;
		                       int int_color_pixel_i_2_j                       = bitmap_copy.getPixel(i+2, j) ;
		     			       int_red_pixel_i_2                             = Color.red(int_color_pixel_i_2_j) ;
		                       int_green_pixel_i_2                           = Color.green(int_color_pixel_i_2_j) ; 
		                       int_blue_pixel_i_2                            = Color.blue(int_color_pixel_i_2_j) ;
		                       int int_color_pixel_i_3_j                       = bitmap_copy.getPixel(i+3, j) ;
		     			       int_red_pixel_i_3                             = Color.red(int_color_pixel_i_3_j) ;
		                       int_green_pixel_i_3                           = Color.green(int_color_pixel_i_3_j) ; 
		                       int_blue_pixel_i_3                            = Color.blue(int_color_pixel_i_3_j) ;
		                       int int_color_pixel_i_4_j                       = bitmap_copy.getPixel(i+4, j) ;
		     			       int_red_pixel_i_4                             = Color.red(int_color_pixel_i_4_j) ;
		                       int_green_pixel_i_4                           = Color.green(int_color_pixel_i_4_j) ; 
		                       int_blue_pixel_i_4                            = Color.blue(int_color_pixel_i_4_j) ;
		                       int int_color_pixel_i_5_j                       = bitmap_copy.getPixel(i+5, j) ;
		     			       int_red_pixel_i_5                             = Color.red(int_color_pixel_i_5_j) ;
		                       int_green_pixel_i_5                           = Color.green(int_color_pixel_i_5_j) ; 
		                       int_blue_pixel_i_5                            = Color.blue(int_color_pixel_i_5_j) ;
		                       int int_color_pixel_i_6_j                       = bitmap_copy.getPixel(i+6, j) ;
		     			       int_red_pixel_i_6                             = Color.red(int_color_pixel_i_6_j) ;
		                       int_green_pixel_i_6                           = Color.green(int_color_pixel_i_6_j) ; 
		                       int_blue_pixel_i_6                            = Color.blue(int_color_pixel_i_6_j) ;
		                       int int_color_pixel_i_7_j                       = bitmap_copy.getPixel(i+7, j) ;
		     			       int_red_pixel_i_7                             = Color.red(int_color_pixel_i_7_j) ;
		                       int_green_pixel_i_7                           = Color.green(int_color_pixel_i_7_j) ; 
		                       int_blue_pixel_i_7                            = Color.blue(int_color_pixel_i_7_j) ;
		                       int int_color_pixel_i_8_j                       = bitmap_copy.getPixel(i+8, j) ;
		     			       int_red_pixel_i_8                             = Color.red(int_color_pixel_i_8_j) ;
		                       int_green_pixel_i_8                           = Color.green(int_color_pixel_i_8_j) ; 
		                       int_blue_pixel_i_8                            = Color.blue(int_color_pixel_i_8_j) ;
		                       int int_color_pixel_i_9_j                       = bitmap_copy.getPixel(i+9, j) ;
		     			       int_red_pixel_i_9                             = Color.red(int_color_pixel_i_9_j) ;
		                       int_green_pixel_i_9                           = Color.green(int_color_pixel_i_9_j) ; 
		                       int_blue_pixel_i_9                            = Color.blue(int_color_pixel_i_9_j) ;
		            		 }
		            		   int int_color_pixel_i_j_bitmap_copy_2           = bitmap_copy_2.getPixel(i, j) ;
		                       int int_red_pixel_i_j_bitmap_copy_2             = Color.red(int_color_pixel_i_j_bitmap_copy_2) ;
		                       int int_green_pixel_i_j_bitmap_copy_2           = Color.green(int_color_pixel_i_j_bitmap_copy_2) ;
		                       int int_blue_pixel_i_j_bitmap_copy_2            = Color.blue(int_color_pixel_i_j_bitmap_copy_2) ;
		                       // Edge pixels of the drawing get their source colour back.
		                       if (int_red_pixel_i_j_bitmap_copy_2==255  && int_green_pixel_i_j_bitmap_copy_2==0)  
		                       { 
		                	      bitmap_copy_2.setPixel(i, j, Color.rgb( int_red_pixel_i_j,int_green_pixel_i_j,int_blue_pixel_i_j)) ; 
		                       }
		                       if (int_red_pixel_i_j_bitmap_copy_2==255 && int_green_pixel_i_j_bitmap_copy_2==255)  
		                       { 
		                    	   if (i%int_modulo_i_j==j%int_modulo_i_j) {
			                		  bitmap_copy_2.setPixel(i, j, Color.rgb( int_red_pixel_i_j,int_green_pixel_i_j,int_blue_pixel_i_j)) ; 
			                		  // Away from the left and right margins, the nine source
			                		  // pixels on each side are copied too, making each band 19
			                		  // pixels wide; those right-hand pixels no longer read as
			                		  // white when their own column comes, so they keep the copied
			                		  // colour.
			                		  if (i>=10 && i<=bitmap_copy.getWidth()-10)
			                		  {
			                			  bitmap_copy_2.setPixel(i-1, j, Color.rgb( int_red_pixel_1_i_j,int_green_pixel_1_i_j,int_blue_pixel_1_i_j)) ; 
				                		  bitmap_copy_2.setPixel(i-2, j, Color.rgb( int_red_pixel_2_i_j,int_green_pixel_2_i_j,int_blue_pixel_2_i_j)) ; 
				                		  bitmap_copy_2.setPixel(i-3, j, Color.rgb( int_red_pixel_3_i_j,int_green_pixel_3_i_j,int_blue_pixel_3_i_j)) ; 
				                		  bitmap_copy_2.setPixel(i-4, j, Color.rgb( int_red_pixel_4_i_j,int_green_pixel_4_i_j,int_blue_pixel_4_i_j)) ; 
				                		  bitmap_copy_2.setPixel(i-5, j, Color.rgb( int_red_pixel_5_i_j,int_green_pixel_5_i_j,int_blue_pixel_5_i_j)) ; 
				                		  bitmap_copy_2.setPixel(i-6, j, Color.rgb( int_red_pixel_6_i_j,int_green_pixel_6_i_j,int_blue_pixel_6_i_j)) ; 
				                		  bitmap_copy_2.setPixel(i-7, j, Color.rgb( int_red_pixel_7_i_j,int_green_pixel_7_i_j,int_blue_pixel_7_i_j)) ; 
				                		  bitmap_copy_2.setPixel(i-8, j, Color.rgb( int_red_pixel_8_i_j,int_green_pixel_8_i_j,int_blue_pixel_8_i_j)) ; 
				                		  bitmap_copy_2.setPixel(i-9, j, Color.rgb( int_red_pixel_9_i_j,int_green_pixel_9_i_j,int_blue_pixel_9_i_j)) ; 
				                		  bitmap_copy_2.setPixel(i+1, j, Color.rgb( int_red_pixel_i_1,int_green_pixel_i_1,int_blue_pixel_i_1)) ; 
				                		  bitmap_copy_2.setPixel(i+2, j, Color.rgb( int_red_pixel_i_2,int_green_pixel_i_2,int_blue_pixel_i_2)) ; 
				                		  bitmap_copy_2.setPixel(i+3, j, Color.rgb( int_red_pixel_i_3,int_green_pixel_i_3,int_blue_pixel_i_3)) ; 
				                		  bitmap_copy_2.setPixel(i+4, j, Color.rgb( int_red_pixel_i_4,int_green_pixel_i_4,int_blue_pixel_i_4)) ; 
				                		  bitmap_copy_2.setPixel(i+5, j, Color.rgb( int_red_pixel_i_5,int_green_pixel_i_5,int_blue_pixel_i_5)) ; 
				                		  bitmap_copy_2.setPixel(i+6, j, Color.rgb( int_red_pixel_i_6,int_green_pixel_i_6,int_blue_pixel_i_6)) ; 
				                		  bitmap_copy_2.setPixel(i+7, j, Color.rgb( int_red_pixel_i_7,int_green_pixel_i_7,int_blue_pixel_i_7)) ; 
				                		  bitmap_copy_2.setPixel(i+8, j, Color.rgb( int_red_pixel_i_8,int_green_pixel_i_8,int_blue_pixel_i_8)) ; 
				                		  bitmap_copy_2.setPixel(i+9, j, Color.rgb( int_red_pixel_i_9,int_green_pixel_i_9,int_blue_pixel_i_9)) ; 

			                		  } 
			            	        } 
		                       } 
		    			   } 
		    		 } 
		            // Result: the source shows along edges and diagonal bands, and the rest stays
		            // white.
		            imageView1.setImageBitmap(bitmap_copy_2);
		          } 
		        //******************************************************
		          //* Effect  diagonal  :          *
		          if (effet.equals("effet_diagonal_1") || effet.equals("effet_diagonal_2")  || effet.equals("effet_diagonal_3") || effet.equals("effet_diagonal_4")|| effet.equals("effet_diagonal_5")   )                                   
		          {
		        	
		        	 effet_copy=effet                                ;
		             // Same definite-assignment start values as in the calque effect; they never
		             // reach the bitmap.
		             int_red_pixel_1_i_j                 = 255 ;int_green_pixel_1_i_j                 = 255 ;int_blue_pixel_1_i_j                 = 255 ;
                     int_red_pixel_2_i_j                 = 255 ;int_green_pixel_2_i_j                 = 255 ;int_blue_pixel_2_i_j                 = 255 ;                                     
		             int_red_pixel_3_i_j                 = 255 ;int_green_pixel_3_i_j                 = 255 ;int_blue_pixel_3_i_j                 = 255 ;                                             
                     int_red_pixel_4_i_j                 = 255 ;int_green_pixel_4_i_j                 = 255 ;int_blue_pixel_4_i_j                 = 255 ;                                     
                     int_red_pixel_5_i_j                 = 255 ;int_green_pixel_5_i_j                 = 255 ;int_blue_pixel_5_i_j                 = 255 ;                               
                     int_red_pixel_6_i_j                 = 255 ;int_green_pixel_6_i_j                 = 255 ;int_blue_pixel_6_i_j                 = 255 ;                                     
                     int_red_pixel_7_i_j                 = 255 ;int_green_pixel_7_i_j                 = 255 ;int_blue_pixel_7_i_j                 = 255 ;                                 
                     int_red_pixel_8_i_j                 = 255 ;int_green_pixel_8_i_j                 = 255 ;int_blue_pixel_8_i_j                 = 255 ;                                     
                     int_red_pixel_9_i_j                 = 255 ;int_green_pixel_9_i_j                 = 255 ;int_blue_pixel_9_i_j                 = 255 ;                               
		             int_red_pixel_i_1                 = 255 ;int_green_pixel_i_1                 = 255 ;int_blue_pixel_i_1                 = 255 ;    
                     int_red_pixel_i_2                 = 255 ;int_green_pixel_i_2                 = 255 ;int_blue_pixel_i_2                 = 255 ;                                
		             int_red_pixel_i_3                 = 255 ;int_green_pixel_i_3                 = 255 ;int_blue_pixel_i_3                 = 255 ;                                            
                     int_red_pixel_i_4                 = 255 ;int_green_pixel_i_4                 = 255 ;int_blue_pixel_i_4                 = 255 ;                                    
                     int_red_pixel_i_5                 = 255 ;    int_green_pixel_i_5                 = 255 ;int_blue_pixel_i_5                 = 255 ;                              
                     int_red_pixel_i_6                 = 255 ;int_green_pixel_i_6                 = 255 ;int_blue_pixel_i_6                 = 255 ;                                    
                     int_red_pixel_i_7                 = 255 ;int_green_pixel_i_7                 = 255 ;int_blue_pixel_i_7                 = 255 ;                                 
                     int_red_pixel_i_8                 = 255 ;int_green_pixel_i_8                 = 255 ;int_blue_pixel_i_8                 = 255 ;                                    
                     int_red_pixel_i_9                 = 255 ;int_green_pixel_i_9                 = 255 ;int_blue_pixel_i_9                 = 255 ;                              
		       
		             for (int i=0;i<bitmap_copy.getWidth();i++)
		    		 {
		            	for (int j=0;j<bitmap_copy.getHeight();j++)
		    			 {
		            		effet="effet_dessin_2_couleur" ;
		            		// The diagonal drawing uses threshold 50, so fewer pixels count as
		            		// edges than in the calque effect at 30; effet is restored after every
		            		// call.
		            		fct_dessin(  i  ,  j  , 50, 255, 0, 0)   ; 
		            		 effet=effet_copy                                ;
		    			 } 
		    		 } 
		            // Band spacing per name, from 35 to 130 pixels, chosen as in the calque
		            // effect.
		            int int_modulo_i_j=0 ;
		            if (effet.equals("effet_diagonal_1")     )  int_modulo_i_j=35  ;
		            if (effet.equals("effet_diagonal_2")     )  int_modulo_i_j=50  ;
		            if (effet.equals("effet_diagonal_3")     )  int_modulo_i_j=70  ;
		            if (effet.equals("effet_diagonal_4")     )  int_modulo_i_j=100 ;
		            if (effet.equals("effet_diagonal_5")     )  int_modulo_i_j=130 ;
		            for (int i=0;i<bitmap_copy.getWidth();i++)
		    		 {
		            	for (int j=0;j<bitmap_copy.getHeight();j++)
		    			 {
		            		 int int_color_pixel_i_j                         = bitmap_copy.getPixel(i, j) ;
		     			     int int_red_pixel_i_j                           = Color.red(int_color_pixel_i_j) ;
		                     int int_green_pixel_i_j                         = Color.green(int_color_pixel_i_j) ; 
		                     int int_blue_pixel_i_j                          = Color.blue(int_color_pixel_i_j) ;
                              
		            		 // Neighbour reads are limited to columns 10 to width − 10 so that
		            		 // offsets of up to nine stay inside the bitmap.
		            		 if (i>=10 && i<=bitmap_copy.getWidth()-10)
		            		 {
		            		   int int_color_pixel_1_i_j                       = bitmap_copy.getPixel(i-1, j) ;
		     			       int_red_pixel_1_i_j                             = Color.red(int_color_pixel_1_i_j) ;
		                       int_green_pixel_1_i_j                           = Color.green(int_color_pixel_1_i_j) ; 
		                       int_blue_pixel_1_i_j                            = Color.blue(int_color_pixel_1_i_j) ;
		                       int int_color_pixel_2_i_j                       = bitmap_copy.getPixel(i-2, j) ;
		     			       int_red_pixel_2_i_j                             = Color.red(int_color_pixel_2_i_j) ;
		                       int_green_pixel_2_i_j                           = Color.green(int_color_pixel_2_i_j) ; 
		                       int_blue_pixel_2_i_j                            = Color.blue(int_color_pixel_2_i_j) ;
		                       int int_color_pixel_3_i_j                       = bitmap_copy.getPixel(i-3, j) ;
		     			       int_red_pixel_3_i_j                             = Color.red(int_color_pixel_3_i_j) ;
		                       int_green_pixel_3_i_j                           = Color.green(int_color_pixel_3_i_j) ; 
		                       int_blue_pixel_3_i_j                            = Color.blue(int_color_pixel_3_i_j) ;
		                       int int_color_pixel_4_i_j                       = bitmap_copy.getPixel(i-4, j) ;
		     			       int_red_pixel_4_i_j                             = Color.red(int_color_pixel_4_i_j) ;
		                       int_green_pixel_4_i_j                           = Color.green(int_color_pixel_4_i_j) ; 
		                       int_blue_pixel_4_i_j                            = Color.blue(int_color_pixel_4_i_j) ;
		                       int int_color_pixel_5_i_j                       = bitmap_copy.getPixel(i-5, j) ;
		     			       int_red_pixel_5_i_j                             = Color.red(int_color_pixel_5_i_j) ;
		                       int_green_pixel_5_i_j                           = Color.green(int_color_pixel_5_i_j) ; 
		                       int_blue_pixel_5_i_j                            = Color.blue(int_color_pixel_5_i_j) ;
		                       int int_color_pixel_6_i_j                       = bitmap_copy.getPixel(i-6, j) ;
		     			       int_red_pixel_6_i_j                             = Color.red(int_color_pixel_6_i_j) ;
		                       int_green_pixel_6_i_j                           = Color.green(int_color_pixel_6_i_j) ; 
		                       int_blue_pixel_6_i_j                            = Color.blue(int_color_pixel_6_i_j) ;
		                       int int_color_pixel_7_i_j                       = bitmap_copy.getPixel(i-7, j) ;
		     			       int_red_pixel_7_i_j                             = Color.red(int_color_pixel_7_i_j) ;
		                       int_green_pixel_7_i_j                           = Color.green(int_color_pixel_7_i_j) ; 
		                       int_blue_pixel_7_i_j                            = Color.blue(int_color_pixel_7_i_j) ;
		                       int int_color_pixel_8_i_j                       = bitmap_copy.getPixel(i-8, j) ;
		     			       int_red_pixel_8_i_j                             = Color.red(int_color_pixel_8_i_j) ;
		                       int_green_pixel_8_i_j                           = Color.green(int_color_pixel_8_i_j) ; 
		                       int_blue_pixel_8_i_j                            = Color.blue(int_color_pixel_8_i_j) ;
		                       int int_color_pixel_9_i_j                       = bitmap_copy.getPixel(i-9, j) ;
		     			       int_red_pixel_9_i_j                             = Color.red(int_color_pixel_9_i_j) ;
		                       int_green_pixel_9_i_j                           = Color.green(int_color_pixel_9_i_j) ; 
		                       int_blue_pixel_9_i_j                            = Color.blue(int_color_pixel_9_i_j) ;
		                       
		                       int int_color_pixel_i_1_j                       = bitmap_copy.getPixel(i+1, j) ;
		     			       int_red_pixel_i_1                             = Color.red(int_color_pixel_i_1_j) ;
		                       int_green_pixel_i_1                           = Color.green(int_color_pixel_i_1_j) ; 
		                       int_blue_pixel_i_1                            = Color.blue(int_color_pixel_i_1_j) ;
		                       int int_color_pixel_i_2_j                       = bitmap_copy.getPixel(i+2, j) ;
		     			       int_red_pixel_i_2                             = Color.red(int_color_pixel_i_2_j) ;
		                       int_green_pixel_i_2                           = Color.green(int_color_pixel_i_2_j) ; 
		                       int_blue_pixel_i_2                            = Color.blue(int_color_pixel_i_2_j) ;
		                       int int_color_pixel_i_3_j                       = bitmap_copy.getPixel(i+3, j) ;
		     			       int_red_pixel_i_3                             = Color.red(int_color_pixel_i_3_j) ;
		                       int_green_pixel_i_3                           = Color.green(int_color_pixel_i_3_j) ; 
		                       int_blue_pixel_i_3                            = Color.blue(int_color_pixel_i_3_j) ;
		                       int int_color_pixel_i_4_j                       = bitmap_copy.getPixel(i+4, j) ;
		     			       int_red_pixel_i_4                             = Color.red(int_color_pixel_i_4_j) ;
		                       int_green_pixel_i_4                           = Color.green(int_color_pixel_i_4_j) ; 
		                       int_blue_pixel_i_4                            = Color.blue(int_color_pixel_i_4_j) ;
		                       int int_color_pixel_i_5_j                       = bitmap_copy.getPixel(i+5, j) ;
		     			       int_red_pixel_i_5                             = Color.red(int_color_pixel_i_5_j) ;
		                       int_green_pixel_i_5                           = Color.green(int_color_pixel_i_5_j) ; 
		                       int_blue_pixel_i_5                            = Color.blue(int_color_pixel_i_5_j) ;
		                       int int_color_pixel_i_6_j                       = bitmap_copy.getPixel(i+6, j) ;
		     			       int_red_pixel_i_6                             = Color.red(int_color_pixel_i_6_j) ;
		                       int_green_pixel_i_6                           = Color.green(int_color_pixel_i_6_j) ; 
		                       int_blue_pixel_i_6                            = Color.blue(int_color_pixel_i_6_j) ;
		                       int int_color_pixel_i_7_j                       = bitmap_copy.getPixel(i+7, j) ;
		     			       int_red_pixel_i_7                             = Color.red(int_color_pixel_i_7_j) ;
		                       int_green_pixel_i_7                           = Color.green(int_color_pixel_i_7_j) ; 
		                       int_blue_pixel_i_7                            = Color.blue(int_color_pixel_i_7_j) ;
		                       int int_color_pixel_i_8_j                       = bitmap_copy.getPixel(i+8, j) ;
		     			       int_red_pixel_i_8                             = Color.red(int_color_pixel_i_8_j) ;
		                       int_green_pixel_i_8                           = Color.green(int_color_pixel_i_8_j) ; 
		                       int_blue_pixel_i_8                            = Color.blue(int_color_pixel_i_8_j) ;
		                       int int_color_pixel_i_9_j                       = bitmap_copy.getPixel(i+9, j) ;
		     			       int_red_pixel_i_9                             = Color.red(int_color_pixel_i_9_j) ;
		                       int_green_pixel_i_9                           = Color.green(int_color_pixel_i_9_j) ; 
		                       int_blue_pixel_i_9                            = Color.blue(int_color_pixel_i_9_j) ;
		            		 }
		            		   int int_color_pixel_i_j_bitmap_copy_2           = bitmap_copy_2.getPixel(i, j) ;
		                       int int_red_pixel_i_j_bitmap_copy_2             = Color.red(int_color_pixel_i_j_bitmap_copy_2) ;
		                       int int_green_pixel_i_j_bitmap_copy_2           = Color.green(int_color_pixel_i_j_bitmap_copy_2) ;
		                       int int_blue_pixel_i_j_bitmap_copy_2            = Color.blue(int_color_pixel_i_j_bitmap_copy_2) ;
		                       // Edge pixels get their source colour back.
		                       if (int_red_pixel_i_j_bitmap_copy_2==255  && int_green_pixel_i_j_bitmap_copy_2==0)  
		                       { 
		                	      bitmap_copy_2.setPixel(i, j, Color.rgb( int_red_pixel_i_j,int_green_pixel_i_j,int_blue_pixel_i_j)) ; 
		                       }
		                       if (int_red_pixel_i_j_bitmap_copy_2==255 && int_green_pixel_i_j_bitmap_copy_2==255)  
		                       { 
		                    	   // Background pixels on the lattice i − j = k·m get the source
		                    	   // colour, widened by nine source pixels on each side away from
		                    	   // the margins, as in the calque effect.
		                    	   if (i%int_modulo_i_j==j%int_modulo_i_j) {
			                		  bitmap_copy_2.setPixel(i, j, Color.rgb( int_red_pixel_i_j,int_green_pixel_i_j,int_blue_pixel_i_j)) ; 
			                		  if (i>=10 && i<=bitmap_copy.getWidth()-10)
			                		  {
			                			  bitmap_copy_2.setPixel(i-1, j, Color.rgb( int_red_pixel_1_i_j,int_green_pixel_1_i_j,int_blue_pixel_1_i_j)) ; 
				                		  bitmap_copy_2.setPixel(i-2, j, Color.rgb( int_red_pixel_2_i_j,int_green_pixel_2_i_j,int_blue_pixel_2_i_j)) ; 
				                		  bitmap_copy_2.setPixel(i-3, j, Color.rgb( int_red_pixel_3_i_j,int_green_pixel_3_i_j,int_blue_pixel_3_i_j)) ; 
				                		  bitmap_copy_2.setPixel(i-4, j, Color.rgb( int_red_pixel_4_i_j,int_green_pixel_4_i_j,int_blue_pixel_4_i_j)) ; 
				                		  bitmap_copy_2.setPixel(i-5, j, Color.rgb( int_red_pixel_5_i_j,int_green_pixel_5_i_j,int_blue_pixel_5_i_j)) ; 
				                		  bitmap_copy_2.setPixel(i-6, j, Color.rgb( int_red_pixel_6_i_j,int_green_pixel_6_i_j,int_blue_pixel_6_i_j)) ; 
				                		  bitmap_copy_2.setPixel(i-7, j, Color.rgb( int_red_pixel_7_i_j,int_green_pixel_7_i_j,int_blue_pixel_7_i_j)) ; 
				                		  bitmap_copy_2.setPixel(i-8, j, Color.rgb( int_red_pixel_8_i_j,int_green_pixel_8_i_j,int_blue_pixel_8_i_j)) ; 
				                		  bitmap_copy_2.setPixel(i-9, j, Color.rgb( int_red_pixel_9_i_j,int_green_pixel_9_i_j,int_blue_pixel_9_i_j)) ; 
				                		  bitmap_copy_2.setPixel(i+1, j, Color.rgb( int_red_pixel_i_1,int_green_pixel_i_1,int_blue_pixel_i_1)) ; 
				                		  bitmap_copy_2.setPixel(i+2, j, Color.rgb( int_red_pixel_i_2,int_green_pixel_i_2,int_blue_pixel_i_2)) ; 
				                		  bitmap_copy_2.setPixel(i+3, j, Color.rgb( int_red_pixel_i_3,int_green_pixel_i_3,int_blue_pixel_i_3)) ; 
				                		  bitmap_copy_2.setPixel(i+4, j, Color.rgb( int_red_pixel_i_4,int_green_pixel_i_4,int_blue_pixel_i_4)) ; 
				                		  bitmap_copy_2.setPixel(i+5, j, Color.rgb( int_red_pixel_i_5,int_green_pixel_i_5,int_blue_pixel_i_5)) ; 
				                		  bitmap_copy_2.setPixel(i+6, j, Color.rgb( int_red_pixel_i_6,int_green_pixel_i_6,int_blue_pixel_i_6)) ; 
				                		  bitmap_copy_2.setPixel(i+7, j, Color.rgb( int_red_pixel_i_7,int_green_pixel_i_7,int_blue_pixel_i_7)) ; 
				                		  bitmap_copy_2.setPixel(i+8, j, Color.rgb( int_red_pixel_i_8,int_green_pixel_i_8,int_blue_pixel_i_8)) ; 
				                		  bitmap_copy_2.setPixel(i+9, j, Color.rgb( int_red_pixel_i_9,int_green_pixel_i_9,int_blue_pixel_i_9)) ; 
		                    		  } 
		                    	   } 
		                    	   else 
		                    	   { 
		                    		  // Other background pixels get each channel lightened by two
		                    		  // capped +30 steps: 100 becomes 160; for 230 the first step
		                    		  // is halved to 245 and the second would pass 255, so 245
		                    		  // stays.
		                    		  int_red_pixel_i_j                 =fct_color_addition_valeur_max_255( int_red_pixel_i_j,30) ;
		                    		  int_red_pixel_i_j                 =fct_color_addition_valeur_max_255( int_red_pixel_i_j,30) ;
		                    		  int_green_pixel_i_j                 =fct_color_addition_valeur_max_255( int_green_pixel_i_j,30) ;
		                    		  int_green_pixel_i_j                 =fct_color_addition_valeur_max_255( int_green_pixel_i_j,30) ;
		                    		  int_blue_pixel_i_j                 =fct_color_addition_valeur_max_255( int_blue_pixel_i_j,30) ;
		                    		  int_blue_pixel_i_j                 =fct_color_addition_valeur_max_255( int_blue_pixel_i_j,30) ;
		                    	     // Unlike the calque effect, the area between bands shows a
		                    	     // lightened source rather than white.
		                    	     bitmap_copy_2.setPixel(i, j, Color.rgb( int_red_pixel_i_j,int_green_pixel_i_j,int_blue_pixel_i_j)) ; 
		                    	   }
		                       } 
		    			   } 
		    		 } 
		            imageView1.setImageBitmap(bitmap_copy_2);
		          } 
		        //******************************************************
		        //* Effect  division verticale  :          *
		        if (effet.equals("effet_division_verticale")  )                                   
		        {
		            // Vertical stripes: the image is cut into nbr_ligne_v + 1 columns with no
		            // visible lines, and each column is tinted by its number modulo 3.
		            for (int i=0;i<bitmap_copy.getWidth();i++)
		    		 {
		            	for (int j=0;j<bitmap_copy.getHeight();j++)
		    			 {
				            int int_color_pixel_i_j                         = bitmap_copy.getPixel(i, j) ;
			     		    int int_red_pixel_i_j                           = Color.red(int_color_pixel_i_j) ;
			                int int_green_pixel_i_j                         = Color.green(int_color_pixel_i_j) ; 
			                int int_blue_pixel_i_j                          = Color.blue(int_color_pixel_i_j) ;
			                // Alpha is read and written back unchanged, so transparent areas stay
			                // transparent.
			                int int_alpha_pixel_i_j                         = Color.alpha(int_color_pixel_i_j) ;
				            // Line widths are passed as 0 and the row count as 0, so no pixel
				            // counts as on a line, there is a single row, and the piece number
				            // written to numero_morceau_pixel_i_j equals the column index from 1.
				            numero_morceau_de_pixel_i_j (i, j,bitmap_copy.getWidth(),bitmap_copy.getHeight(), nbr_ligne_v, 0 , 0, 0   )         ;
				         
				            // Pieces 3, 6, 9 and so on take a red-leaning tint: red +40, green and
				            // blue +10, each capped.
				            if (numero_morceau_pixel_i_j%3==0) 
				            {
				            	int_red_pixel_i_j                 =fct_color_addition_valeur_max_255( int_red_pixel_i_j,40) ;
			                    int_green_pixel_i_j               =fct_color_addition_valeur_max_255( int_green_pixel_i_j,10) ;
			                    int_blue_pixel_i_j                =fct_color_addition_valeur_max_255( int_blue_pixel_i_j,10) ;
				            } 
				            // Pieces 1, 4, 7 take a cyan-leaning tint. With width 900 and 2 lines,
				            // columns are 300 wide, so pixel 0 lies in piece 1 and pixel 450 in
				            // piece ceil(450 / 300) = 2.
				            if (numero_morceau_pixel_i_j%3==1) 
				            {
				            	int_red_pixel_i_j                 =fct_color_addition_valeur_max_255( int_red_pixel_i_j,10) ;
			                    int_green_pixel_i_j               =fct_color_addition_valeur_max_255( int_green_pixel_i_j,40) ;
			                    int_blue_pixel_i_j                =fct_color_addition_valeur_max_255( int_blue_pixel_i_j,40) ;
				            } 
				            // Pieces 2, 5, 8 take a green-leaning tint: red and blue +10, green
				            // +40.
				            if (numero_morceau_pixel_i_j%3==2) 
				            {
				            	int_red_pixel_i_j                 =fct_color_addition_valeur_max_255( int_red_pixel_i_j,10) ;
			                    int_green_pixel_i_j               =fct_color_addition_valeur_max_255( int_green_pixel_i_j,40) ;
			                    int_blue_pixel_i_j                =fct_color_addition_valeur_max_255( int_blue_pixel_i_j,10) ;
				            } 
			            	 bitmap_copy_2.setPixel(i, j, Color.argb(int_alpha_pixel_i_j, int_red_pixel_i_j, int_green_pixel_i_j, int_blue_pixel_i_j)) ;	                         
                   }	}
		            imageView1.setImageBitmap(bitmap_copy_2);
		        }
		      //******************************************************
		        //* Effect  division horizontale  :          *
		        if (effet.equals("effet_division_horizontale")  )                                   
		        {
		            // Horizontal stripes work the same way but along rows, using nbr_ligne_h.
		            for (int i=0;i<bitmap_copy.getWidth();i++)
		    		 {
		            	for (int j=0;j<bitmap_copy.getHeight();j++)
		    			 {
				            int int_color_pixel_i_j                         = bitmap_copy.getPixel(i, j) ;
			     		    int int_red_pixel_i_j                           = Color.red(int_color_pixel_i_j) ;
			                int int_green_pixel_i_j                         = Color.green(int_color_pixel_i_j) ; 
			                int int_blue_pixel_i_j                          = Color.blue(int_color_pixel_i_j) ;
			                int int_alpha_pixel_i_j                         = Color.alpha(int_color_pixel_i_j) ;
				            // With no vertical lines there is one column, so zone_i is 1 and the
				            // piece number is 1 + 1 × (zone_j − 1), which is simply the row index.
				            numero_morceau_de_pixel_i_j (i, j,bitmap_copy.getWidth(),bitmap_copy.getHeight(), 0, nbr_ligne_h   , 0, 0   )         ;
				         
				            // Same three tints as the vertical stripes, chosen by row number
				            // modulo 3.
				            if (numero_morceau_pixel_i_j%3==0) 
				            {
				            	int_red_pixel_i_j                 =fct_color_addition_valeur_max_255( int_red_pixel_i_j,40) ;
			                    int_green_pixel_i_j               =fct_color_addition_valeur_max_255( int_green_pixel_i_j,10) ;
			                    int_blue_pixel_i_j                =fct_color_addition_valeur_max_255( int_blue_pixel_i_j,10) ;
				            } 
				            if (numero_morceau_pixel_i_j%3==1) 
				            {
				            	int_red_pixel_i_j                 =fct_color_addition_valeur_max_255( int_red_pixel_i_j,10) ;
			                    int_green_pixel_i_j               =fct_color_addition_valeur_max_255( int_green_pixel_i_j,40) ;
			                    int_blue_pixel_i_j                =fct_color_addition_valeur_max_255( int_blue_pixel_i_j,40) ;
				            } 
				            if (numero_morceau_pixel_i_j%3==2) 
				            {
				            	int_red_pixel_i_j                 =fct_color_addition_valeur_max_255( int_red_pixel_i_j,10) ;
			                    int_green_pixel_i_j               =fct_color_addition_valeur_max_255( int_green_pixel_i_j,40) ;
			                    int_blue_pixel_i_j                =fct_color_addition_valeur_max_255( int_blue_pixel_i_j,10) ;
				            } 
			            	 bitmap_copy_2.setPixel(i, j, Color.argb(int_alpha_pixel_i_j, int_red_pixel_i_j, int_green_pixel_i_j, int_blue_pixel_i_j)) ;	                         
                  }	}
		            imageView1.setImageBitmap(bitmap_copy_2);
		        }
		        //******************************************************
		        //* Effect  translation  1:          *
		        if (effet.equals("effet_tras_1")  )                                   
		        {
		            // Channel swap with no other change: green and blue trade places.
		            for (int i=0;i<bitmap_copy.getWidth();i++)
		    		 {
		            	for (int j=0;j<bitmap_copy.getHeight();j++)
		    			 {
		            		int int_color_pixel_i_j                         = bitmap_copy.getPixel(i, j) ;
			     		    int int_red_pixel_i_j                           = Color.red(int_color_pixel_i_j) ;
			     		    int int_blue_pixel_i_j                           = Color.blue(int_color_pixel_i_j) ;
			                int int_green_pixel_i_j                         = Color.green(int_color_pixel_i_j) ; 
			                int int_alpha_pixel_i_j                         = Color.alpha(int_color_pixel_i_j) ;
				            // Color.argb takes alpha, red, green, blue in that order, so passing
				            // blue in the green slot and green in the blue slot swaps them: (10,
				            // 20, 30) becomes (10, 30, 20).
				            bitmap_copy_2.setPixel(i,  j, Color.argb(int_alpha_pixel_i_j, int_red_pixel_i_j, int_blue_pixel_i_j, int_green_pixel_i_j)) ; 
		    			 } 	
		    		 } 
		            imageView1.setImageBitmap(bitmap_copy_2);
		        }
		      //******************************************************
		        //* Effect  translation  2:          *
		        if (effet.equals("effet_tras_2")  )                                   
		        {
		            // Red and blue trade places: (10, 20, 30) becomes (30, 20, 10).
		            for (int i=0;i<bitmap_copy.getWidth();i++)
		    		 {
		            	for (int j=0;j<bitmap_copy.getHeight();j++)
		    			 {
		            		int int_color_pixel_i_j                         = bitmap_copy.getPixel(i, j) ;
			     		    int int_red_pixel_i_j                           = Color.red(int_color_pixel_i_j) ;
			     		    int int_blue_pixel_i_j                           = Color.blue(int_color_pixel_i_j) ;
			                int int_green_pixel_i_j                         = Color.green(int_color_pixel_i_j) ; 
			                int int_alpha_pixel_i_j                         = Color.alpha(int_color_pixel_i_j) ;
				            bitmap_copy_2.setPixel(i,  j, Color.argb(int_alpha_pixel_i_j, int_blue_pixel_i_j, int_green_pixel_i_j,  int_red_pixel_i_j)) ; 
		    			 } 	
		    		 } 
		            imageView1.setImageBitmap(bitmap_copy_2);
		        }
		      //******************************************************
		        //* Effect  translation  3:          *
		        if (effet.equals("effet_tras_3")  )                                   
		        {
		            // Red and green trade places: (10, 20, 30) becomes (20, 10, 30).
		            for (int i=0;i<bitmap_copy.getWidth();i++)
		    		 {
		            	for (int j=0;j<bitmap_copy.getHeight();j++)
		    			 {
		            		int int_color_pixel_i_j                         = bitmap_copy.getPixel(i, j) ;
			     		    int int_red_pixel_i_j                           = Color.red(int_color_pixel_i_j) ;
			     		    int int_blue_pixel_i_j                           = Color.blue(int_color_pixel_i_j) ;
			                int int_green_pixel_i_j                         = Color.green(int_color_pixel_i_j) ; 
			                int int_alpha_pixel_i_j                         = Color.alpha(int_color_pixel_i_j) ;
				            bitmap_copy_2.setPixel(i,  j, Color.argb(int_alpha_pixel_i_j, int_green_pixel_i_j, int_red_pixel_i_j,  int_blue_pixel_i_j)) ; 
		    			 } 	
		    		 } 
		            imageView1.setImageBitmap(bitmap_copy_2);
		        }
		      //******************************************************
		        //* Effect  translation  4:          *
		        if (effet.equals("effet_tras_4")  )                                   
		        {
		            // Channels rotate: new red is old blue, new green old red, new blue old green,
		            // so (10, 20, 30) becomes (30, 10, 20).
		            for (int i=0;i<bitmap_copy.getWidth();i++)
		    		 {
		            	for (int j=0;j<bitmap_copy.getHeight();j++)
		    			 {
		            		int int_color_pixel_i_j                         = bitmap_copy.getPixel(i, j) ;
			     		    int int_red_pixel_i_j                           = Color.red(int_color_pixel_i_j) ;
			     		    int int_blue_pixel_i_j                           = Color.blue(int_color_pixel_i_j) ;
			                int int_green_pixel_i_j                         = Color.green(int_color_pixel_i_j) ; 
			                int int_alpha_pixel_i_j                         = Color.alpha(int_color_pixel_i_j) ;
				            bitmap_copy_2.setPixel(i,  j, Color.argb(int_alpha_pixel_i_j, int_blue_pixel_i_j, int_red_pixel_i_j,  int_green_pixel_i_j)) ; 
		    			 } 	
		    		 } 
		            imageView1.setImageBitmap(bitmap_copy_2);
		        }
		        //******************************************************
		        //* Effect  translation  5:          *
		        if (effet.equals("effet_tras_5")  )                                   
		        {
		            // The other rotation: new red is old green, new green old blue, new blue old
		            // red, so (10, 20, 30) becomes (20, 30, 10).
		            for (int i=0;i<bitmap_copy.getWidth();i++)
		    		 {
		            	for (int j=0;j<bitmap_copy.getHeight();j++)
		    			 {
		            		int int_color_pixel_i_j                         = bitmap_copy.getPixel(i, j) ;
			     		    int int_red_pixel_i_j                           = Color.red(int_color_pixel_i_j) ;
			     		    int int_blue_pixel_i_j                           = Color.blue(int_color_pixel_i_j) ;
			                int int_green_pixel_i_j                         = Color.green(int_color_pixel_i_j) ; 
			                int int_alpha_pixel_i_j                         = Color.alpha(int_color_pixel_i_j) ;
				            bitmap_copy_2.setPixel(i,  j, Color.argb(int_alpha_pixel_i_j, int_green_pixel_i_j, int_blue_pixel_i_j,  int_red_pixel_i_j)) ;
		    			 } 	
		    		 } 
		            imageView1.setImageBitmap(bitmap_copy_2);
		        }
		        //******************************************************
		        //* pixeliser 1er type  :          *
		        if (effet.equals("effet_pixeliser_1")   )                                 
		        {
		            // Random noise: each pixel independently gets zero, one or two channels
		            // shifted by a random amount.
		            for (int i=0;i<bitmap_copy.getWidth();i++)
		    		 {
		            	for (int j=0;j<bitmap_copy.getHeight();j++)
		    			 {
		            		 int int_color_pixel_i_j                         = bitmap_copy.getPixel(i, j) ;
		     			     int int_red_pixel_i_j                           = Color.red(int_color_pixel_i_j) ;
		     			     int int_blue_pixel_i_j                           = Color.blue(int_color_pixel_i_j) ;
		                     int int_green_pixel_i_j                         = Color.green(int_color_pixel_i_j) ; 
		                     int int_alpha_pixel_i_j                         = Color.alpha(int_color_pixel_i_j) ;
		                     
		                     // A new Random is created for each pixel, and the two draws below
		                     // come from it.
		                     Random random_ran = new Random()                                  ; 	                   	     
	            			 // nextInt(7) gives 0 to 6: 0 leaves the pixel unchanged, 1 to 3
	            			 // change red, green or blue alone, and 4 to 6 change the pairs
	            			 // red-green, red-blue and green-blue.
	            			 int random_partie = random_ran.nextInt(7)                         ;       
		                	 // Shift between 30 and 49 inclusive, the same for every channel
		                	 // changed on this pixel.
		                	 int random_value = random_ran.nextInt(20)+30                      ;        
		                	 
		    			     if ( random_partie==1  )  
		    			     {
		    			    	 // A channel that would pass 255 goes down instead, one that stays
		    			    	 // below goes up, and one landing exactly on 255 is left alone:
		    			    	 // red 220 with 40 gives 180, red 100 with 40 gives 140, red 215
		    			    	 // with 40 stays 215.
		    			    	 if ( int_red_pixel_i_j + random_value > 255)  {int_red_pixel_i_j   = int_red_pixel_i_j- random_value ;}
		    			    	 else if ( int_red_pixel_i_j + random_value < 255)  {int_red_pixel_i_j   = int_red_pixel_i_j+ random_value ;}
		    			     }
		    			     if ( random_partie==2  )  
		    			     {
		    			    	 if ( int_green_pixel_i_j + random_value > 255)  {int_green_pixel_i_j   = int_green_pixel_i_j- random_value ;}
		    			    	 else if ( int_green_pixel_i_j + random_value < 255)  {int_green_pixel_i_j   = int_green_pixel_i_j+ random_value ;}
		    			     }
		    			     if ( random_partie==3  )  
		    			     {
		    			    	 if ( int_blue_pixel_i_j + random_value > 255)  {int_blue_pixel_i_j   = int_blue_pixel_i_j- random_value ;}
		    			    	 else if ( int_blue_pixel_i_j + random_value < 255)  {int_blue_pixel_i_j   = int_blue_pixel_i_j+ random_value ;}
		    			     }
		    			     // Because the shift goes down only when channel + shift passes 255,
		    			     // and the shift is at most 49, results stay between 0 and 255.
		    			     if ( random_partie==4  )  
		    			     { 
		    			    	 if ( int_red_pixel_i_j + random_value > 255)  {int_red_pixel_i_j   = int_red_pixel_i_j- random_value ;}
		    			    	 else if ( int_red_pixel_i_j + random_value < 255)  {int_red_pixel_i_j   = int_red_pixel_i_j+ random_value ;}
		    			    	 
		    			    	 if ( int_green_pixel_i_j + random_value > 255)  {int_green_pixel_i_j   = int_green_pixel_i_j- random_value ;}
		    			    	 else if ( int_green_pixel_i_j + random_value < 255)  {int_green_pixel_i_j   = int_green_pixel_i_j+ random_value ;}
		    			     }
		    			     if ( random_partie==5  )  
		    			     { 
		    			    	 if ( int_red_pixel_i_j + random_value > 255)  {int_red_pixel_i_j   = int_red_pixel_i_j- random_value ;}
		    			    	 else if ( int_red_pixel_i_j + random_value < 255)  {int_red_pixel_i_j   = int_red_pixel_i_j+ random_value ;}
		    			    	 
		    			    	 if ( int_blue_pixel_i_j + random_value > 255)  {int_blue_pixel_i_j   = int_blue_pixel_i_j- random_value ;}
		    			    	 else if ( int_blue_pixel_i_j + random_value < 255)  {int_blue_pixel_i_j   = int_blue_pixel_i_j+ random_value ;}
		    			     
		    			     }
		    			     if ( random_partie==6  )  
		    			     { 
		    			    	 if ( int_green_pixel_i_j + random_value > 255)  {int_green_pixel_i_j   = int_green_pixel_i_j- random_value ;}
		    			    	 else if ( int_green_pixel_i_j + random_value < 255)  {int_green_pixel_i_j   = int_green_pixel_i_j+ random_value ;}
		    			    	 if ( int_blue_pixel_i_j + random_value > 255)  {int_blue_pixel_i_j   = int_blue_pixel_i_j- random_value ;}
		    			    	 else if ( int_blue_pixel_i_j + random_value < 255)  {int_blue_pixel_i_j   = int_blue_pixel_i_j+ random_value ;}
		    			    	 
		    			     }
		    			    
				            // Alpha from the source is kept; only the colour channels carry the
				            // noise.
				            bitmap_copy_2.setPixel(i,  j, Color.argb(int_alpha_pixel_i_j,  int_red_pixel_i_j, int_green_pixel_i_j,  int_blue_pixel_i_j)) ; 
		    			 } 	
		    		 } 
		            imageView1.setImageBitmap(bitmap_copy_2);
		        }
		        //******************************************************
		        //* effet_carre  :                                                   *
		        if (effet.equals("effet_carre")   )                                 
		        {
		            // Grid with a checkerboard: line pixels take the line colours from the extras,
		            // and the pieces between them alternate between the source and a lightened
		            // source.
		            for (int i=0;i<bitmap_copy.getWidth();i++)
		    		 {
		            	for (int j=0;j<bitmap_copy.getHeight();j++)
		    			 {
		            		 // These two calls set zone_i, zone_j, str_i_on_line and str_j_on_line
		            		 // for this pixel, and the tests below read those fields, so the calls
		            		 // must come first.
		            		 fct_is_i_on_line( i ,bitmap_copy.getWidth(), nbr_ligne_v,width_ligne_v ) ;
		            		 fct_is_j_on_line(j,bitmap_copy.getHeight(), nbr_ligne_h,height_ligne_h) ; 
		            		 if (str_i_on_line=="non" && str_j_on_line=="non" )
		            		 {
		            			 // A piece whose column and row numbers differ in parity is
		            			 // lightened: piece (2, 1) is, piece (1, 1) keeps the source
		            			 // colour left in bitmap_copy_2 by the copy.
		            			 if (zone_i%2!=zone_j%2)
		            		     {
		            				  int int_color_pixel_i_j                         = bitmap_copy.getPixel(i, j) ;
			            		      int int_red_pixel_i_j                           = Color.red(int_color_pixel_i_j) ;
			                          int int_green_pixel_i_j                         = Color.green(int_color_pixel_i_j) ; 
			                          int int_blue_pixel_i_j                          = Color.blue(int_color_pixel_i_j) ;
			                          int int_alpha_pixel_i_j                         = Color.alpha(int_color_pixel_i_j) ;
			                         
			                          
			                          // Each channel gets a capped +20: 100 becomes 120, 240
			                          // becomes 250 because the full step would pass 255 and the
			                          // half step fits.
			                          int_red_pixel_i_j=fct_color_addition_valeur_max_255(int_red_pixel_i_j, 20)     ;
			                          int_green_pixel_i_j=fct_color_addition_valeur_max_255(int_green_pixel_i_j, 20) ;
			                          int_blue_pixel_i_j=fct_color_addition_valeur_max_255(int_blue_pixel_i_j, 20) ;
			                          
		            				  bitmap_copy_2.setPixel(i,  j, Color.argb(int_alpha_pixel_i_j,  int_red_pixel_i_j, int_green_pixel_i_j,  int_blue_pixel_i_j)) ;
		            			 }
		                	 }
		            		 // Vertical-line pixels take the color_*_ligne_v settings and
		            		 // horizontal-line pixels the color_*_ligne_h settings. Crossings get
		            		 // both sets added per channel, up to 255.
		            		 if (str_i_on_line=="oui" && str_j_on_line=="non" )
		            		 {
		                		  bitmap_copy_2.setPixel(i, j, Color.rgb( color_rouge_ligne_v  , color_vert_ligne_v , color_bleu_ligne_v )) ; 
		                	 }
		            		 if (str_i_on_line=="non" && str_j_on_line=="oui" )
		            		 {
		                		  bitmap_copy_2.setPixel(i, j, Color.rgb( color_rouge_ligne_h  , color_vert_ligne_h , color_bleu_ligne_h )) ; 
		                	 }  
		            		 if (str_i_on_line=="oui" && str_j_on_line=="oui" )
		            		 {
		                		  // With vertical red 200 and horizontal red 100, the crossing
		                		  // gets min(255, 300) = 255.
		                		  bitmap_copy_2.setPixel(i, j, Color.rgb(  Math.min(255, color_rouge_ligne_v +  color_rouge_ligne_h)  , Math.min(255, color_vert_ligne_v +  color_vert_ligne_h) , Math.min(255, color_bleu_ligne_v +  color_bleu_ligne_h) )) ; 
		                	 }  
		                	 
		    			 } 	
		    		 } 
		            imageView1.setImageBitmap(bitmap_copy_2);
		            // This is the last effect branch, so returning here leaves onCreate with
		            // nothing skipped.
		            return;
		        }
		}catch (FileNotFoundException e)                                          
		{  
			// Reached when the URI cannot be opened: the trace is printed, a long toast appears,
			// and the image view gets no bitmap.
			e.printStackTrace()                                                             ;
			Toast.makeText(this, " Cet effet nécessite une RAM de téléphone plus grande ", Toast.LENGTH_LONG).show();
		} 
	} 

	  //********************************************
	  //* récupération ligne selon i :         *
	public void fct_is_i_on_line (  int pixel_i, double width_img, int nbr_ligne_v, int width_ligne_v )
	{    
		  // Recomputes the column count and width from the arguments and stores them in the shared
		  // fields, replacing whatever onCreate or an earlier call set there.
		  if (nbr_ligne_v>=1)  {
			   nombre_morceaux_i          =  nbr_ligne_v+1                          ;
		       taille_morceau_i_width_v   = Math.floor((width_img-width_ligne_v*nbr_ligne_v)/(nombre_morceaux_i)) ;
	        }
	        if (nbr_ligne_v==0) {
	           nombre_morceaux_i          =  1                                      ;
	           taille_morceau_i_width_v   = width_img                  ;
	    	}
	        // Pixel 0 is put in column 1 directly; the formula below would give 0 for it.
	        if (pixel_i==0 ) { zone_i  = 1                                  ;  }
  		    if (pixel_i>0  )                                                                     
	        {                                                                                 
               // Column is the pixel index divided by one column-plus-line period, rounded up.
               // With 242-wide columns and 10-wide lines the period is 252: pixel 250 gives column
               // 1, pixel 253 gives column 2.
               zone_i  =  Math.ceil(pixel_i/(taille_morceau_i_width_v+width_ligne_v)) ;
            }                                                                          
	        // Offset inside the column's period: up to the column width the pixel is in the piece,
	        // beyond it on the line. Pixel 242 has offset 242 and is in the piece; pixel 250 has
	        // offset 250 and is on the line; pixel 252 gives ceil(1.0) = 1 and offset 252, also on
	        // the line.
	        if ((pixel_i-(zone_i-1)*(taille_morceau_i_width_v+width_ligne_v))<=taille_morceau_i_width_v )    { str_i_on_line  = "non"                                     ; }
			if ((pixel_i-(zone_i-1)*(taille_morceau_i_width_v+width_ligne_v))>taille_morceau_i_width_v    )    { str_i_on_line  = "oui"                                     ; }
	        // A pixel index equal to the full width is never on a line; the loops in onCreate stop
	        // at width − 1, so this matters only for other callers.
	        if (pixel_i==width_img                                      )                                         { str_i_on_line  = "non"                                  ; }
	} 
	
	  //********************************************
	  //* récupération ligne selon j :         *
	public void fct_is_j_on_line (int pixel_j,double height_img, int nbr_ligne_h,int height_ligne_h )
	{    
	     // Same computation as for columns, along the height, also stored in the shared fields.
	     if (nbr_ligne_h>=1) {
	       nombre_morceaux_j           =  nbr_ligne_h+1                       ;
	       taille_morceau_j_height_h   = Math.floor( (height_img-height_ligne_h*nbr_ligne_h) /(nombre_morceaux_j) )  ;
        }
         if (nbr_ligne_h==0) {
	       nombre_morceaux_j           =  1                                   ;
	       taille_morceau_j_height_h   = height_img                  ;
  	     } 	  
	     // Pixel 0 is put in row 1, which the rounded-up division would not give.
	     if (pixel_j==0                                       )               { zone_j    = 1                                  ; }
		 // With 390-high rows and 15-high lines the period is 405: pixel 400 gives row 1, pixel
		 // 406 row 2.
		 if (pixel_j>0                                        )               { zone_j    = Math.ceil(pixel_j/(taille_morceau_j_height_h+height_ligne_h))     ; }
         // Offset inside the row period decides piece or line: pixel 400 in row 1 has offset 400,
         // more than 390, so it lies on a line.
         if ((pixel_j-(zone_j-1)*(taille_morceau_j_height_h+height_ligne_h))<=taille_morceau_j_height_h ) { str_j_on_line    = "non"    ; }
	     if ((pixel_j-(zone_j-1)*(taille_morceau_j_height_h+height_ligne_h))>taille_morceau_j_height_h  ) { str_j_on_line    = "oui"    ; }
         // An index equal to the full height is forced off-line, like the width case for columns.
         if (pixel_j==height_img                                  )                    { str_j_on_line    = "non"    ; }
	} 
	        //********************************************************
	        //* récupération du numero de zone selon pixel_i_j :     *
	public void numero_morceau_de_pixel_i_j (int pixel_i, int pixel_j, double width_img, double height_img , int nbr_ligne_v, int nbr_ligne_h, int width_ligne_v, int height_ligne_h   )
	{    
	     //**********************************************
	       //* recherche ligne sur axe des i_v du pixel_i    *
		fct_is_i_on_line(pixel_i, width_img, nbr_ligne_v,  width_ligne_v) ;
		// A pixel on a vertical line belongs to no column; otherwise its column number is kept in
		// int_i_on_morceau.
		if ( str_i_on_line=="oui" )                                       {     str_i_on_morceau    = "non"    ;int_i_on_morceau=0     ;  }
		if ( str_i_on_line=="non" )                                       {     str_i_on_morceau    = "oui"    ;int_i_on_morceau=zone_i   ; }

	     //**********************************************
		 //* recherche ligne sur axe des j_h du pixel_j    *
		fct_is_j_on_line (pixel_j,height_img, nbr_ligne_h,height_ligne_h   ) ;
		// Same for rows; both halves must run before the piece number is decided below.
		if ( str_j_on_line=="oui"    )                                    {     str_j_on_morceau    = "non"    ; int_j_on_morceau=0        ;}
		if ( str_j_on_line=="non"    )                                    {     str_j_on_morceau    = "oui"    ; int_j_on_morceau=zone_j   ;}
		// Pixels on any line get piece number 0, so numbered pieces start at 1.
		if ( str_i_on_morceau=="non" ||  str_j_on_morceau=="non"                                   )    { numero_morceau_pixel_i_j    = 0   ;  }
		// Pieces are numbered row by row from 1: with 4 columns, the pixel in column 3 of row 2
		// gets 3 + 4 × 1 = 7.
		if ( str_i_on_morceau=="oui" &&  str_j_on_morceau=="oui"             )     { numero_morceau_pixel_i_j    = zone_i+nombre_morceaux_i*(zone_j-1)  ;  }
	}
	        
	        //****************************************************
	        //* début et fin des pixels du morceau x :                                    *
	        public void debut_et_fin_pixels_du_morceau_x (double numero_morceau_pixel_i_j, double width_img, double height_img ,  int nbr_ligne_v, int nbr_ligne_h, int width_ligne_v, int height_ligne_h  ) 
	  		{
	        	// Turns a piece number back into pixel bounds, the reverse of the numbering in
	        	// numero_morceau_de_pixel_i_j. Example: 4 columns of 242 with 10-pixel lines, and
	        	// rows of 390 with 20-pixel lines. Piece 10 is column (10 - 1) % 4 + 1 = 2 and row
	        	// ceil(10 / 4) = 3, so x runs from 252 to 494 and y from 820 to 1210.
	        	if (nbr_ligne_v>=1)  {
				   // Recomputes the grid geometry from the arguments, in the same way as
				   // fct_is_i_on_line and fct_is_j_on_line, and overwrites the shared fields.
				   nombre_morceaux_i          =  nbr_ligne_v+1                          ;
			       taille_morceau_i_width_v   = Math.floor((width_img-width_ligne_v*nbr_ligne_v)/(nombre_morceaux_i)) ;
		        }
		        if (nbr_ligne_v==0) {
		           nombre_morceaux_i          =  1                                      ;
		           taille_morceau_i_width_v   = width_img                  ;
		    	}
	        	if (nbr_ligne_h>=1) {
		            nombre_morceaux_j           =  nbr_ligne_h+1                       ;
		            taille_morceau_j_height_h   = Math.floor( (height_img-height_ligne_h*nbr_ligne_h) /(nombre_morceaux_j) )  ;
		         }
		          if (nbr_ligne_h==0) {
			        nombre_morceaux_j           =  1                                   ;
			        taille_morceau_j_height_h   = height_img                  ;
		  	     } 	
	  		     // The modulo on number − 1, plus 1, maps pieces 1 to 4, 5 to 8 and so on back to
	  		     // columns 1 to 4 when there are 4 columns.
	  		     double num_pos_du_morceau_sur_axe_i = (numero_morceau_pixel_i_j-1) % (nombre_morceaux_i) + 1                              ;
	  		     double num_pos_du_morceau_sur_axe_j = Math.ceil ( numero_morceau_pixel_i_j /(nombre_morceaux_i) )                           ;
	  		     // Start is the column's index times the column-plus-line period; the end adds one
	  		     // column width, matching the offset up to which fct_is_i_on_line reports a pixel
	  		     // as in the piece.
	  		     double_debut_i_du_morceau_x   =  (num_pos_du_morceau_sur_axe_i-1)*(taille_morceau_i_width_v+width_ligne_v)       ;
	  		     double_fin_i_du_morceau_x     =  double_debut_i_du_morceau_x+taille_morceau_i_width_v                           ;
	  		     // Rows use the same period rule with the row height and the horizontal line
	  		     // thickness.
	  		     double_debut_j_du_morceau_x   =  (num_pos_du_morceau_sur_axe_j-1)*(taille_morceau_j_height_h+height_ligne_h )           ;
	  		     double_fin_j_du_morceau_x     =  double_debut_j_du_morceau_x+taille_morceau_j_height_h                          ;
	  		}
  	   // *****************************************************************
  	   // *           effet dessin : détection des contours               *
  	   public void fct_dessin (  int int_pixel_i, int int_pixel_j, int int_valeur_detection_dessin_locale,int int_couleur_rouge_dessin,int int_couleur_vert_dessin,int int_couleur_bleu_dessin  )
	   {                                                                    
			// Darkening amount used only in the border branch for the strong and weak line-drawing
			// modes.
			int int_niveau_obscurite_dessin             = 20 ;  
			// Dimensions come from bitmap_copy, the unchanged source, which is also where every
			// neighbour below is read from.
			double double_width_img              = bitmap_copy.getWidth();
	  		double double_height_img             = bitmap_copy.getHeight();
	  		// Pixels within 10 of any edge are too close for the ±4 neighbour reads; in the strong
	  		// and weak line-drawing modes they are painted black, while the medium mode leaves
	  		// them as copied from the source.
	  		if ( (this.effet.equals("effet_dessin_1_fort")  || this.effet.equals("effet_dessin_1_faible") )  &&  ((int_pixel_i<10)  || (int_pixel_j<10) || (int_pixel_i> double_width_img-10)||  (int_pixel_j>double_height_img-10) )) 	
            {  
                int int_color_pixel_i_j                         = bitmap_copy.getPixel(int_pixel_i, int_pixel_j) ;
			    int int_red_pixel_i_j                           = Color.red(int_color_pixel_i_j) ;
			    int int_green_pixel_i_j                         = Color.green(int_color_pixel_i_j) ; 
			    int int_blue_pixel_i_j                          = Color.blue(int_color_pixel_i_j) ;
			    int int_alpha_pixel_i_j                         = Color.alpha(int_color_pixel_i_j) ;
			   
			                    int int_new_red=  int_red_pixel_i_j ;
			                    int_new_red = fct_color_soustraction_valeur_min_0(  int_new_red  , int_niveau_obscurite_dessin) ;
			                    int int_new_green=  int_green_pixel_i_j ;
			                    int_new_green = fct_color_soustraction_valeur_min_0(  int_new_green  , int_niveau_obscurite_dessin) ;
			                     int int_new_blue=  int_blue_pixel_i_j ;
			                    int_new_blue = fct_color_soustraction_valeur_min_0(  int_new_blue  , int_niveau_obscurite_dessin) ;
			                    
			                    bitmap_copy_2.setPixel(int_pixel_i, int_pixel_j, Color.rgb( 0, 0 , 0   )) ; 
            }
	  		// In the colour and automatic modes the border is painted white, so edge detection and
	  		// every effect built on this mode see a white frame.
	  		if ( (this.effet.equals("effet_dessin_2_couleur") || this.effet.equals("effet_dessin_2_automatique") )  &&  ((int_pixel_i<10)  || (int_pixel_j<10) || (int_pixel_i> double_width_img-10)||  (int_pixel_j>double_height_img-10) )) 	
	  		{
					bitmap_copy_2.setPixel(int_pixel_i, int_pixel_j, Color.rgb( 255, 255 , 255    )) ; 
	  		}
	  		// In the two inverted modes the border takes the drawing colour passed in, which is
	  		// also the background colour of those modes.
	  		if ( (this.effet.equals("effet_dessin_3_couleur") || this.effet.equals("effet_dessin_3_noir_blanc") )  &&  ((int_pixel_i<10)  || (int_pixel_j<10) || (int_pixel_i> double_width_img-10)||  (int_pixel_j>double_height_img-10) )) 	
	  		{
					bitmap_copy_2.setPixel(int_pixel_i, int_pixel_j, Color.rgb( int_couleur_rouge_dessin, int_couleur_vert_dessin , int_couleur_bleu_dessin )) ; 			                              
	  		}
			// Interior test: both coordinates at least 10 and at most size − 10, which keeps reads
			// from i − 4 to i + 4 and j − 4 to j + 4 inside the bitmap.
			if (int_pixel_i>=10 && int_pixel_j>=10 && (int_pixel_i+10)<=(int) double_width_img && (int_pixel_j+10)<=(int) double_height_img  )
	  		{
				// Nine pixels along the row, from four on the left to four on the right of the
				// current pixel; only their red channels enter the edge tests.
				int color_pixel_4_i                            = bitmap_copy.getPixel(int_pixel_i-4, int_pixel_j) ;
				int color_pixel_3_i                            = bitmap_copy.getPixel(int_pixel_i-3, int_pixel_j) ;
				int color_pixel_2_i                            = bitmap_copy.getPixel(int_pixel_i-2, int_pixel_j) ;
				int color_pixel_1_i                            = bitmap_copy.getPixel(int_pixel_i-1, int_pixel_j) ;
			    int color_pixel_0_i                            = bitmap_copy.getPixel(int_pixel_i, int_pixel_j) ;
				int color_pixel_i_1                            = bitmap_copy.getPixel(int_pixel_i+1, int_pixel_j) ;
				int color_pixel_i_2                            = bitmap_copy.getPixel(int_pixel_i+2, int_pixel_j) ;
				int color_pixel_i_3                            = bitmap_copy.getPixel(int_pixel_i+3, int_pixel_j) ;
				int color_pixel_i_4                            = bitmap_copy.getPixel(int_pixel_i+4, int_pixel_j) ;
				
				int int_red_pixel_4_i                              = Color.red(color_pixel_4_i) ;
				int int_red_pixel_3_i                              = Color.red(color_pixel_3_i) ;
				int int_red_pixel_2_i                              = Color.red(color_pixel_2_i) ;
				int int_red_pixel_1_i                              = Color.red(color_pixel_1_i) ;
				int int_red_pixel_0_i                              = Color.red(color_pixel_0_i) ;
				int int_red_pixel_i_1                              = Color.red(color_pixel_i_1) ;
				int int_red_pixel_i_2                              = Color.red(color_pixel_i_2) ;
				int int_red_pixel_i_3                              = Color.red(color_pixel_i_3) ;
				int int_red_pixel_i_4                              = Color.red(color_pixel_i_4) ;
				
			                          // The pixel's own green and blue are kept for the automatic
			                          // mode, which paints edges in the pixel's own colour.
			                          int int_green_pixel_0_i                         = Color.green(color_pixel_0_i) ; 
				                      int int_blue_pixel_0_i                          = Color.blue(color_pixel_0_i) ;
			                          
			                          // Nine pixels along the column, four above to four below,
			                          // for the vertical edge test.
			                          int color_pixel_4_j                            = bitmap_copy.getPixel(int_pixel_i, int_pixel_j-4) ;
						              int color_pixel_3_j                            = bitmap_copy.getPixel(int_pixel_i, int_pixel_j-3) ;
						              int color_pixel_2_j                            = bitmap_copy.getPixel(int_pixel_i, int_pixel_j-2) ;
						              int color_pixel_1_j                            = bitmap_copy.getPixel(int_pixel_i, int_pixel_j-1) ;
						              int color_pixel_0_j                            = bitmap_copy.getPixel(int_pixel_i, int_pixel_j) ;
						              int color_pixel_j_1                            = bitmap_copy.getPixel(int_pixel_i, int_pixel_j+1) ;
						              int color_pixel_j_2                            = bitmap_copy.getPixel(int_pixel_i, int_pixel_j+2) ;
						              int color_pixel_j_3                            = bitmap_copy.getPixel(int_pixel_i, int_pixel_j+3) ;
						              int color_pixel_j_4                            = bitmap_copy.getPixel(int_pixel_i, int_pixel_j+4) ;
						            
						              int int_red_pixel_4_j                              = Color.red(color_pixel_4_j) ;
						              int int_red_pixel_3_j                              = Color.red(color_pixel_3_j) ;
						              int int_red_pixel_2_j                              = Color.red(color_pixel_2_j) ;
						              int int_red_pixel_1_j                              = Color.red(color_pixel_1_j) ;
						              int int_red_pixel_0_j                              = Color.red(color_pixel_0_j) ;
						              int int_red_pixel_j_1                              = Color.red(color_pixel_j_1) ;
						              int int_red_pixel_j_2                              = Color.red(color_pixel_j_2) ;
						              int int_red_pixel_j_3                              = Color.red(color_pixel_j_3) ;
						              int int_red_pixel_j_4                              = Color.red(color_pixel_j_4) ;
				 // Line-drawing modes: a pixel is painted in the drawing colour when either test
				 // finds an edge, and otherwise keeps what bitmap_copy_2 already holds.
				 if (this.effet.equals("effet_dessin_1_fort") || this.effet.equals("effet_dessin_1_moyen") || this.effet.equals("effet_dessin_1_faible"))
				 {   		 		                                
					 // An edge means the right-hand reds outweigh the left-hand reds by more than
					 // the threshold: left four at 50 sum to 200, plus threshold 40 is 240,
					 // against four at 100 summing to 400, so this is an edge. Only a rise to the
					 // right counts; a drop does not.
					 if (int_red_pixel_4_i+  int_red_pixel_3_i+  int_red_pixel_2_i+  int_red_pixel_1_i+int_valeur_detection_dessin_locale
							    < int_red_pixel_i_1+  int_red_pixel_i_2+  int_red_pixel_i_3+  int_red_pixel_i_4 )  
                	 {
						  bitmap_copy_2.setPixel(int_pixel_i, int_pixel_j, Color.rgb( int_couleur_rouge_dessin , int_couleur_vert_dessin , int_couleur_bleu_dessin )) ; 
	                 } 
					 // The same test down the column: the four reds below must outweigh the four
					 // above plus the threshold.
					 if (int_red_pixel_4_j+  int_red_pixel_3_j+  int_red_pixel_2_j+  int_red_pixel_1_j+int_valeur_detection_dessin_locale
							    < int_red_pixel_j_1+  int_red_pixel_j_2+  int_red_pixel_j_3+  int_red_pixel_j_4 ) 
                	 {
						  bitmap_copy_2.setPixel(int_pixel_i, int_pixel_j, Color.rgb( int_couleur_rouge_dessin , int_couleur_vert_dessin , int_couleur_bleu_dessin )) ; 
	                 } 
				
				 } 
				 // Colour mode: the row test alone decides between the drawing colour and white,
				 // and the column test can only add more drawing-colour pixels, so every interior
				 // pixel ends as one of those two colours.
				 if (this.effet.equals("effet_dessin_2_couleur"))
				 {                            
					 if (int_red_pixel_4_i+  int_red_pixel_3_i+  int_red_pixel_2_i+  int_red_pixel_1_i+int_valeur_detection_dessin_locale
							    < int_red_pixel_i_1+  int_red_pixel_i_2+  int_red_pixel_i_3+  int_red_pixel_i_4)  
                	 {
						  bitmap_copy_2.setPixel(int_pixel_i, int_pixel_j, Color.rgb( int_couleur_rouge_dessin , int_couleur_vert_dessin , int_couleur_bleu_dessin )) ; 
	                 } 
					 else {
						  bitmap_copy_2.setPixel(int_pixel_i, int_pixel_j, Color.rgb( 255, 255 , 255    )) ; 
					 }
					 
				     if (int_red_pixel_4_j+  int_red_pixel_3_j+  int_red_pixel_2_j+  int_red_pixel_1_j+int_valeur_detection_dessin_locale
							    < int_red_pixel_j_1+  int_red_pixel_j_2+  int_red_pixel_j_3+  int_red_pixel_j_4) 
	                 {
						  bitmap_copy_2.setPixel(int_pixel_i, int_pixel_j, Color.rgb( int_couleur_rouge_dessin , int_couleur_vert_dessin , int_couleur_bleu_dessin )) ; 
	                 }                              
				 } 
				 // Automatic mode: edges keep the source pixel's own colour instead of a fixed
				 // one, and non-edges become white.
				 if (this.effet.equals("effet_dessin_2_automatique"))
				 {
				  	 if (int_red_pixel_4_i+  int_red_pixel_3_i+  int_red_pixel_2_i+  int_red_pixel_1_i+int_valeur_detection_dessin_locale
						    < int_red_pixel_i_1+  int_red_pixel_i_2+  int_red_pixel_i_3+  int_red_pixel_i_4 ) 
               	     {
					     bitmap_copy_2.setPixel(int_pixel_i, int_pixel_j, Color.rgb( int_red_pixel_0_i, int_green_pixel_0_i , int_blue_pixel_0_i    )) ; 
	                 }                           
					 else {
						  bitmap_copy_2.setPixel(int_pixel_i, int_pixel_j, Color.rgb( 255, 255 , 255    )) ; 
					 }
				 	 if (int_red_pixel_4_j+  int_red_pixel_3_j+  int_red_pixel_2_j+  int_red_pixel_1_j+int_valeur_detection_dessin_locale
				   			    < int_red_pixel_j_1+  int_red_pixel_j_2+  int_red_pixel_j_3+  int_red_pixel_j_4)  
                	 {
						  bitmap_copy_2.setPixel(int_pixel_i, int_pixel_j, Color.rgb( int_red_pixel_0_i , int_green_pixel_0_i   , int_blue_pixel_0_i    )) ; 
	                 } 
					     
				 }
				 // Inverted colour mode: edges become white and everything else takes the drawing
				 // colour.
				 if (this.effet.equals("effet_dessin_3_couleur"))
				 {                            
					 if (int_red_pixel_4_i+  int_red_pixel_3_i+  int_red_pixel_2_i+  int_red_pixel_1_i+int_valeur_detection_dessin_locale
							    < int_red_pixel_i_1+  int_red_pixel_i_2+  int_red_pixel_i_3+  int_red_pixel_i_4)  
	                 {
						  bitmap_copy_2.setPixel(int_pixel_i, int_pixel_j, Color.rgb( 255, 255 , 255    )) ; 
	                 } 
					 else {
						  bitmap_copy_2.setPixel(int_pixel_i, int_pixel_j, Color.rgb( int_couleur_rouge_dessin , int_couleur_vert_dessin , int_couleur_bleu_dessin )) ; 
					 } 
	                 
					 if (int_red_pixel_4_j+  int_red_pixel_3_j+  int_red_pixel_2_j+  int_red_pixel_1_j+int_valeur_detection_dessin_locale
							    < int_red_pixel_j_1+  int_red_pixel_j_2+  int_red_pixel_j_3+  int_red_pixel_j_4) 
	                 {
						  bitmap_copy_2.setPixel(int_pixel_i, int_pixel_j, Color.rgb( 255, 255 , 255    )) ; 
	                 }                              

					 
				 }
				 // Black-and-white inverted mode: edges white, everything else black, so the
				 // drawing colour passed in is used only for the border.
				 if (this.effet.equals("effet_dessin_3_noir_blanc"))
				 {
					  if (int_red_pixel_4_i+  int_red_pixel_3_i+  int_red_pixel_2_i+  int_red_pixel_1_i+int_valeur_detection_dessin_locale
							    < int_red_pixel_i_1+  int_red_pixel_i_2+  int_red_pixel_i_3+  int_red_pixel_i_4)  
	                  {
						  bitmap_copy_2.setPixel(int_pixel_i, int_pixel_j, Color.rgb( 255, 255 , 255    )) ; 
	                  }      
					  else {
						  bitmap_copy_2.setPixel(int_pixel_i, int_pixel_j, Color.rgb( 0, 0 , 0    )) ; 
					 } 
					  
					  if (int_red_pixel_4_j+  int_red_pixel_3_j+  int_red_pixel_2_j+  int_red_pixel_1_j+int_valeur_detection_dessin_locale
							    < int_red_pixel_j_1+  int_red_pixel_j_2+  int_red_pixel_j_3+  int_red_pixel_j_4) 
	                 {
						  bitmap_copy_2.setPixel(int_pixel_i, int_pixel_j, Color.rgb( 255, 255 , 255    )) ; 
	                 } 
					  
				  }
				 }   
	}                                     

  	   // *****************************************************************
  	   // *           return int valeur_old +couleur  max 255            *
  	   public int fct_color_addition_valeur_max_255(int int_color, int int_valeur)
  	   {  
  	               // A full step is added when the result stays at or below 255.
  	               if (int_color+int_valeur<=255) 
  	               {
  	            	   int_color=int_color+int_valeur ; 
  	               }
  	               else {
  	            	   // Otherwise half the step, rounded down, is tried: 250 + 10 fails, 250 + 5
  	            	   // = 255 fits. If even that passes 255 the colour is returned unchanged: 252
  	            	   // + 10 and 252 + 5 both fail, so 252 stays.
  	            	   if (int_color+Math.floor(int_valeur/2)<=255) 
  	            	   {
  	            		   int_color=int_color+(int) Math.floor(int_valeur/2) ; 
  	            	   }
  	               }     
  	               // The result is never above 255 for an input at or below 255, but it can stop
  	               // short of 255.
  	               return int_color ;
  	   } 
  	   // *****************************************************************
  	   // *           return int valeur_old -couleur  min 0            *
  	   public int  fct_color_soustraction_valeur_min_0(int int_color, int int_valeur)
  	   {  
  	               // Mirror of the addition: the full step is subtracted when the result stays at
  	               // or above 0.
  	               if (int_color-int_valeur>=0) 
  	               {
  	            	   int_color=int_color-int_valeur ; 
  	               }
  	               else {
  	            	   // Otherwise half the step is tried: 15 − 20 fails, 15 − 10 = 5 fits; for 5,
  	            	   // both 5 − 20 and 5 − 10 fail and 5 stays.
  	            	   if (int_color-Math.floor(int_valeur/2)>=0) 
  	            	   {
  	            		   int_color=int_color-(int) Math.floor(int_valeur/2) ; 
  	            	   }
  	               }     
  	               // The result is never below 0 for a non-negative input, but may stay above 0.
  	               return int_color ;
  	   } 
	//*******************************************************
           //* sauvegarde du Bitmap :                        *	 
	       public void fct_sauvegarder_bitmap()    {
	           // Any exception while saving, including a missing bitmap or an unwritable folder,
	           // is printed and the screen stays open.
	           try {
	        	     // The bitmap to save is built at bitmap_copy_2's own width and height, so the
	        	     // saved image has the size of the working image, which may be smaller than
	        	     // the original.
	        	     Bitmap bitmap_img_new_width_height_2 = Bitmap.createScaledBitmap(bitmap_copy_2, bitmap_copy_2.getWidth() , bitmap_copy_2.getHeight()    , false);
 			    	 String root = Environment.getExternalStorageDirectory().toString();
  		    	     // Saved images go to a folder named after the application at the root of
  		    	     // external storage; mkdirs creates it when missing and does nothing when it
  		    	     // exists.
  		    	     File myDir = new File(root +"/"+ str_app_name +"/");    	          myDir.mkdirs();
  		    	     // The file name carries a timestamp to the second in the pattern
  		    	     // yyyyMMdd_HHmmss, so two saves within the same second produce the same name.
  		    	     String var_timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
  		    	     String fname = "FenveTra-"+var_timestamp+".jpg";
  		    	     File file = new File (myDir, fname);
  		    	     // An existing file of the same name is deleted first, so a repeated save in
  		    	     // the same second replaces the earlier one.
  		    	     if (file.exists ()) file.delete ();  
	        		 Log.i("LOAD", root + fname);
  		    	     // The try-with-resources closes the stream when the block ends, including
  		    	     // when compress or flush throws.
  		    	     try    (FileOutputStream out = new FileOutputStream(file)) {
  		    	             // JPEG at quality 90; alpha is not kept in that format.
  		    	             bitmap_img_new_width_height_2.compress(Bitmap.CompressFormat.JPEG, 90, out)    ;
  		    	             out.flush()                                           ;
  		    	             out.close()                                           ;
  		    	 	         Toast.makeText(this,str_value_toast_sauvegarde_reussi, Toast.LENGTH_LONG).show();
  		    	             // After the toast, the same bitmap is also written to the private
  		    	             // application folder; any failure there is caught by the catch just
  		    	             // below.
  		    	             saveToInternalStorage (bitmap_img_new_width_height_2);}
  		    	     catch (Exception e) { e.printStackTrace(); }
  		    	     // Tell the media scanner about the new file so that it is immediately available to the user.
  		    	     MediaScannerConnection.scanFile(this,new String[] { file.toString() }, null,
     		    	     new MediaScannerConnection.OnScanCompletedListener() {
     		    	     // The scan callback only logs the scanned path and the URI the media
     		    	     // store gave the file.
     		    	     @Override public void onScanCompleted(String path, Uri uri) {
     		    	    	 Log.i("ExternalStorage", "Scanned " + path + ":");
     		    	    	 Log.i("ExternalStorage", "-> uri=" + uri);}
  	    	         });
	           }
	           catch (Exception e)              { e.printStackTrace(); }
	       }
	       /**
	        * Writes the bitmap into a folder private to the application and returns that folder's
	        * absolute path.
	        */
	       private String saveToInternalStorage( Bitmap bitmapImage){ ContextWrapper cw = new ContextWrapper(getApplicationContext())  ;
	            // répertoire privé "imageDir" de l'application, créé si besoin
	            File directory = cw.getDir("imageDir", Context.MODE_PRIVATE)   ;
	            // The file name is fixed, so every save overwrites the same private file.
	            File mypath=new File(directory,"profile.jpg")                  ;
	            FileOutputStream fos = null                      ;
	            try            {
	                // Compress writes PNG, which is lossless, so the quality value of 100 has no
	                // effect on the output.
	                fos = new FileOutputStream(mypath)           ;
	                // Use the compress method on the BitMap object to write image to the OutputStream
	                bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos)  ;
	            }
	            catch (Exception e)            { e.printStackTrace();}
	            // The stream is closed in a separate try so that a failure to write still reaches
	            // the close attempt; an exception from close is printed too.
	            try            {
	                fos.close()                                  ;}
			    catch(Exception ex) {		  ex.printStackTrace()        ;}
	            // The folder path is returned whether or not the write succeeded.
	            return directory.getAbsolutePath()               ; 
	        	}
  		 	/*******************************************************
  		 	 * Afficher interstitial                               * 
  		 	 ******************************************************/
  			public void fct_afficher_interstitial()
  			{
  				// show is attempted without checking whether an ad has loaded; when
  				// mInterstitialAd is null because ads are off, the resulting exception is
  				// swallowed and the save that follows still runs.
  				try { mInterstitialAd.show();}
  		    	catch (Exception ex) { }
  			}
			/******************************************************
			 * Click sur fleche retour du téléphone               * 
			 ******************************************************/
			 @SuppressLint("NewApi") @Override public void onBackPressed() { 
				    // Back goes to the Effects screen with the same image URI under the "imageUri"
				    // extra, then this activity finishes, so it is not left under the new one.
				    Intent next_activity_view_intent = new Intent(Voir_tester.this,Effects.class);
					next_activity_view_intent.putExtra("imageUri", public_uri_img);  
					startActivity(next_activity_view_intent) ; 
					super.finish();
					}
			 /******************************************************
				 * Click sur fleche retour du téléphone bis           * 
				 ******************************************************/
				 @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
					 // The back key is handled here as well, starting the same Effects screen with
					 // the same extra and finishing this activity.
					 if (keyCode == KeyEvent.KEYCODE_BACK) 
					 {
					    	Intent next_activity_view_intent = new Intent(Voir_tester.this,Effects.class);
							next_activity_view_intent.putExtra("imageUri", public_uri_img);  
							startActivity(next_activity_view_intent) ; 
							super.finish();
							// Returning true marks the key event as consumed, so the default back
							// handling of Activity.onKeyDown does not run for it.
							return true;
					 }
							// Every other key goes to the default Activity handling.
							return super.onKeyDown(keyCode, event) ;
					 }
}
