/*
 * Loads an image from the content URI in the launching intent, shrinks a working copy according to
 * total device RAM, and lets the user stamp a line of text on it, choosing the string, its color,
 * size and position. The working copy in bitmap_ram_memory is never drawn on: each edit handler
 * changes one field and then calls fct_effet_texts, which takes fresh copies and redraws from
 * scratch, so edits never pile up on the pixels. Saving writes the current result as a JPEG under
 * external storage and as a PNG in the app's private directory. Banner and interstitial ads load
 * only for stored age ranges 2 and 3. Back returns to Effects with the same URI.
 */
package fenveTra.picturesEffetcsOverlay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Voir_tester_effet_texts extends Activity 
{
	/**
	 * Decoded full-size image; only read once, to build bitmap_ram_memory.
	 */
	private Bitmap bitmap_img ;
	private Bitmap bitmap_copy ;
	private Bitmap bitmap_resultat ;
	/**
	 * RAM-scaled source image, rebuilt only in fct_ram_memory and copied before every redraw.
	 */
	private Bitmap bitmap_ram_memory ;

	public ImageView imageView1;
	int int_interstitial=0;
	private AdView mAdView;
	private InterstitialAd mInterstitialAd;
	public String str_value_toast_sauvegarde_reussi;
	public String effet;
	public Uri public_uri_img;
	public long long_total_memory;
	
	/**
	 * Holds the live instance so other screens can finish it, the same way onCreate finishes
	 * theirs below.
	 */
	public static Activity Static_activity_voir_tester_effet_texts=null;
	
	/**
	 * Text color channels; all start at 0, so text is drawn black until a color is picked.
	 */
	private int int_color_r_text=0;
	private int int_color_g_text=0;
	private int int_color_b_text=0;
	String str_quel_text_afficher="Enter Your Text";
	
	/**
	 * Pixels added to the base font size of width/10; the buttons change it without any bound.
	 */
	int int_taille_text=0;
	/**
	 * Position steps, each worth one twentieth of the image width or height, counted from a
	 * default of 5 steps.
	 */
	int int_pos_x_text=0;
	int int_pos_y_text=0;
	int int_rot_text=0;

	Button button_your_text;Button button_agrandir;Button button_reduire; public Button button_sauvegarder;
	Button button_arrow_left;Button button_arrow_right;Button button_arrow_up_2;Button button_arrow_down_2;
	TextView text_heading_text_1;TextView text_heading_text_2;TextView text_heading_text_3;TextView text_heading_text_4;TextView text_heading_text_5;
	EditText text_your_text;TextView label_your_text;
	ImageView image_couleur_text;
	ImageView image_couleur_text_picked;

	public TextView label_information_sauvegarder; String str_app_name="";
	
	RelativeLayout layout_admob_adView_banner;
	public int ecran_height;
	public int ecran_width;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		try
	       {
	    	   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) 
	       		{
	    		   setContentView(R.layout.activity_voir_tester_effet_texts_min_api_3);
	       		}
	       }
	       catch(Exception e)
	       {

	       }
		// Each finish sits in its own try, so a screen whose static reference is null only skips
		// that one call.
		Static_activity_voir_tester_effet_texts=this;
		try
	       {
			Settings.Static_activity_settings.finish();
	       }
	       catch(Exception e)
	       {

	       }
		try
	       {
			Couleurs.Static_activity_couleurs.finish();
	       }
	       catch(Exception e)
	       {

	       }
		
		try
	       {
			Fonctions_files.Static_activity_fonctions_files.finish();
	       }
	       catch(Exception e)
	       {

	       }
		
		try
	       {
			Voir_tester_effet_outils.Static_activity_voir_tester_effet_outils.finish();
	       }
	       catch(Exception e)
	       {

	       }
		
		try
	       {
			Voir_tester.Static_activity_voir_tester.finish();
	       }
	       catch(Exception e)
	       {

	       }
		
		
		String str_app_location = getString(R.string.app_location); String str_file_age_range = getString(R.string.file_age_range);
		// The ad branch runs only for the values 2 and 3; any other value removes the banner view
		// from its layout.
		int int_age_saved = Fonctions_files.fct_read_file_range_age( str_app_location,  str_file_age_range);
		
		if((int_age_saved==2)||(int_age_saved==3))
		{
			String str_value_app_id_admob = getString(R.string.app_id_admob);
			String str_value_code_admob_banner = getString(R.string.code_admob_banner);
			String str_value_code_admob_interstitial = getString(R.string.code_admob_interstitial);
			try
			{
				MobileAds.initialize(this, str_value_app_id_admob); 
		        AdView adView = new AdView(this); 
		        adView.setAdSize(AdSize.BANNER); 
		        adView.setAdUnitId(str_value_code_admob_banner);
				// The banner that receives the request is the one declared in the layout.
				mAdView = findViewById(R.id.adView);
				AdRequest adRequest = new AdRequest.Builder()
				.build();
				mAdView.loadAd(adRequest);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			
			
			MobileAds.initialize(this, str_value_app_id_admob);
			// The interstitial is requested now so it has a chance to be ready when the save
			// button is pressed.
			mInterstitialAd = new InterstitialAd(this);
			mInterstitialAd.setAdUnitId(str_value_code_admob_interstitial);
			mInterstitialAd.loadAd(new AdRequest.Builder().build());
			mInterstitialAd.setAdListener(new AdListener() 
			{
				public void onAdLoaded() 
				{

				}

				// Every failure starts another polling thread. The shared int_interstitial counter
				// caps the extra reloads at three for the life of the activity, not three per
				// thread. The loop runs until they are spent or the screen is finishing.
				public void onAdFailedToLoad(int errorCode) 
				{
					if(int_interstitial<3)
					{
						mInterstitialAd.loadAd(new AdRequest.Builder().build());
						int_interstitial += 1;
					}
					Thread thread_failed_interstitial = new Thread() 
					{
						@Override
						public void run()
						{
							// Polls every 100 ms and posts each reload to the UI thread, where the
							// ad object and the counter are also used by the callbacks.
							while (!isInterrupted() && int_interstitial<3 && !isFinishing()) 
							{
								try
								{ 
									Thread.sleep(100); 
									runOnUiThread(new Runnable() 
									{
										@Override
										public void run() 
										{
											// Already on the UI thread here, so the inner Runnable
											// runs at once. The counter is checked again because
											// several posts can be queued before one runs.
											runOnUiThread(new Runnable()
											{
												public void run() 
												{
													if(int_interstitial<3)
													{
														mInterstitialAd.loadAd(new AdRequest.Builder().build());
														int_interstitial += 1;
													}
												}
											});

										}
									});  
								}
								catch (InterruptedException e) 
								{
									e.printStackTrace();
								}
							}
						}
					}; 
					thread_failed_interstitial.start();
				}

				public void onAdOpened() 
				{

				}

				public void onAdClicked()
				{

				}

				public void onAdLeftApplication()
				{ 

				}

				public void onAdClosed() 
				{
					// Asks for a new ad after each close, so a later save can show another one.
					mInterstitialAd.loadAd(new AdRequest.Builder().build());
				}
			});

		}
		else
		{
			mAdView = findViewById(R.id.adView);
			layout_admob_adView_banner =  findViewById(R.id.layout_admob_adView); layout_admob_adView_banner.removeView(mAdView);
		}
		
		
		final DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		ecran_height = displayMetrics.heightPixels;
		ecran_width = displayMetrics.widthPixels;
		
		imageView1 = findViewById(R.id.imageView1);
		button_sauvegarder= findViewById(R.id.button_sauvegarder); 
		label_information_sauvegarder= findViewById(R.id.label_information_sauvegarder);
		text_heading_text_1= findViewById(R.id.text_heading_text_1); text_heading_text_2= findViewById(R.id.text_heading_text_2); text_heading_text_3= findViewById(R.id.text_heading_text_3); text_heading_text_4= findViewById(R.id.text_heading_text_4); text_heading_text_5= findViewById(R.id.text_heading_text_5);
		image_couleur_text= findViewById(R.id.image_couleur_bordure); image_couleur_text_picked= findViewById(R.id.image_couleur_bordure_picked);
		
		button_agrandir= findViewById(R.id.button_agrandir); button_reduire= findViewById(R.id.button_reduire);
		button_arrow_left= findViewById(R.id.button_arrow_left); button_arrow_right= findViewById(R.id.button_arrow_right); button_arrow_up_2= findViewById(R.id.button_arrow_up_2); button_arrow_down_2= findViewById(R.id.button_arrow_down_2);
		label_your_text = findViewById(R.id.label_your_text); text_your_text = findViewById(R.id.text_your_text); button_your_text = findViewById(R.id.button_your_text);
		
		String str_entrez_votre_text = getString(R.string.label_entrez_votre_text);label_your_text.setText(str_entrez_votre_text);
		
		try
		{
			Intent intent = getIntent();
			Bundle extras = intent.getExtras();
			// Kept so the back handlers can return the same image to Effects.
			Uri uri_img = intent.getParcelableExtra("uri_img"); public_uri_img=uri_img;
			// With no extras, getExtras returns null and this line throws, so fct_ram_memory is
			// skipped, bitmap_ram_memory stays null and every redraw fails silently in its catch.
			if(extras.containsKey("effet"))
			{
				effet = intent.getStringExtra("effet");
			}
			fct_ram_memory();
		}
		catch(Exception e)
		{

		}
		
		
		// Preset labels only replace the string. Color, size and position stay as they were.
		text_heading_text_1.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				str_quel_text_afficher = "Love";
				fct_effet_texts();
			}
		});
		
		text_heading_text_2.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				str_quel_text_afficher = "Miss You";
				fct_effet_texts();
			}
		});
		
		text_heading_text_3.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				str_quel_text_afficher = "Happy";
				fct_effet_texts();
			}
		});
		
		text_heading_text_4.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				str_quel_text_afficher = "2020";
				fct_effet_texts();
			}
		});
		
		text_heading_text_5.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				str_quel_text_afficher = "Stay Safe";
				fct_effet_texts();
			}
		});

		// The drawing cache gives a bitmap of the view as rendered, so a touch can read the color
		// under the finger.
		image_couleur_text.setDrawingCacheEnabled(true);
		image_couleur_text.buildDrawingCache(true);
		image_couleur_text.setOnTouchListener(new View.OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event) 
			{
				if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_DOWN) 
				{
					try
					{
						Bitmap bitmap_couleurs = image_couleur_text.getDrawingCache();
						// Touch coordinates are view-relative and index the cache directly;
						// dragging past the edge makes getPixel throw, which is caught and
						// ignored.
						int pixel = bitmap_couleurs.getPixel((int)event.getX(), (int)event.getY());
						int_color_r_text = Color.red(pixel); int_color_g_text = Color.green(pixel); int_color_b_text = Color.blue(pixel);
						image_couleur_text_picked.setBackgroundColor(Color.rgb(int_color_r_text, int_color_g_text, int_color_b_text));
						fct_effet_texts();
					}
					catch(Exception e)
					{
						
					}
					
				}
				// Returning true keeps the MOVE events coming after DOWN, so dragging keeps
				// updating the color.
				return  true;
			}
		});

		button_your_text.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				str_quel_text_afficher = text_your_text.getText().toString();
				fct_effet_texts();
			}
		});
		
		button_agrandir.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// For example, on an 800-pixel-wide working image the base size is 80, so after
				// three presses the text is drawn at 83 pixels.
				int_taille_text += 1;
				fct_effet_texts();
			}
		});
		
		button_reduire.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				int_taille_text -= 1;
				fct_effet_texts();
			}
		});
		
		button_arrow_left.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Example with width 800: step 0 gives x = 800*5/20 = 200, and one press right
				// gives 800*6/20 = 240.
				int_pos_x_text -= 1;
				fct_effet_texts();
			}
		});
		
		button_arrow_right.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				int_pos_x_text += 1;
				fct_effet_texts();
			}
		});
		
		button_arrow_up_2.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				int_pos_y_text -= 1;
				fct_effet_texts();
			}
		});
		
		button_arrow_down_2.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				int_pos_y_text += 1;
				fct_effet_texts();
			}
		});
		
		button_sauvegarder.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// The ad is shown first. A missing or unready ad is swallowed inside, so the save
				// always follows.
				fct_afficher_interstitial();
				fct_sauvegarder_bitmap();
			}
		});
		
		String str_value_button_sauvegarder = getString(R.string.button_sauvegarder);
		String str_value_textView_information_sauvegarder = getString(R.string.textView_information_sauvegarder);
		str_value_toast_sauvegarde_reussi = getString(R.string.toast_sauvegarde_reussi);
		
		button_sauvegarder.setText(str_value_button_sauvegarder);
		
		str_app_name = getString(R.string.app_name);
		label_information_sauvegarder.setText(str_value_textView_information_sauvegarder+" "+str_app_name);
		
		fct_effet_texts();
	}
	
	/**
	 * Reads total RAM, decodes the intent image, and picks a scale so that pixel count compared
	 * with RAM stays under a target ratio.
	 */
	private void fct_ram_memory()
	{
		try
		{
		     double tot = 0.00;
		     RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "r");
		     // Only the first line of /proc/meminfo is read. On Linux that is MemTotal, given in
		     // kB.
		     String load = reader.readLine();
		     Pattern p = Pattern.compile("(\\d+)");
		     Matcher m = p.matcher(load);
		     String value = "";
		     // Keeps the last run of digits on the line, which is the number before the unit.
		     while (m.find()) {
		            value = m.group(1);
		     }
		     reader.close();
		     tot = Double.parseDouble(value);
		     long_total_memory=(long)tot;   
		}
		catch (IOException ex)
		{
		       ex.printStackTrace();
		}

		Intent intent = getIntent();
		Uri uri_img = intent.getParcelableExtra("uri_img");
		InputStream imageStream = null;

		try {
		    imageStream = getContentResolver().openInputStream(uri_img);
		} catch (FileNotFoundException e) {
		    e.printStackTrace();
		}
		
		bitmap_img = BitmapFactory.decodeStream(imageStream);
		try {
		    imageStream.close();
		} catch (Exception e) {
		    e.printStackTrace();
		}
		
		int int_nbr_pixel_img = (bitmap_img.getWidth()*bitmap_img.getHeight());
		// int by int division, so the ratio is truncated before it becomes a float. If the RAM
		// read failed and left 0, this throws and the exception reaches the catch in onCreate.
		float float_facteur_memory = int_nbr_pixel_img/(int) long_total_memory;
		float float_facteur_memory_voulu = (float) 0.4;
		
		// A zero ratio means fewer pixels than kB of RAM. It is computed again at ten times the
		// precision, with a target of 1.
		if(float_facteur_memory==0)
		{
			float_facteur_memory = (int_nbr_pixel_img*10)/(int) long_total_memory;
			float_facteur_memory_voulu = 1;
		}
		
		try
		{
			// Example: 12,000,000 pixels and 3,000,000 kB give a ratio of 4, above 0.4, so both
			// sides are scaled by 0.4/4 = 0.1. With 1,000,000 pixels the ratio is 0, the retry
			// gives 3, above 1, so both sides are scaled by 1/3. Below 300,000 pixels the retry is
			// still 0 and the image is copied at full size.
			if(float_facteur_memory<=float_facteur_memory_voulu)
			{
				bitmap_ram_memory = bitmap_img.copy(Bitmap.Config.ARGB_8888, true);
			}
			
			if(float_facteur_memory>float_facteur_memory_voulu)
			{
				bitmap_ram_memory = Bitmap.createScaledBitmap(bitmap_img, (int)((bitmap_img.getWidth()*float_facteur_memory_voulu)/float_facteur_memory) , (int)((bitmap_img.getHeight()*float_facteur_memory_voulu)/float_facteur_memory),false);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Two mutable copies, so the drawing always starts from the clean scaled image.
	 */
	public void fct_charger_img()
	{
		bitmap_copy = bitmap_ram_memory.copy(Bitmap.Config.ARGB_8888, true);
		bitmap_resultat = bitmap_ram_memory.copy(Bitmap.Config.ARGB_8888, true);
	}
	
	private void fct_effet_texts()
	{
		try
		{
			
			fct_charger_img();
			Bitmap bitmap__image_reduite_effet_text ;
			
			// A 30% thumbnail; images narrower or shorter than 4 pixels give a zero size here, and
			// the resulting exception aborts the redraw.
			bitmap__image_reduite_effet_text=Bitmap.createScaledBitmap(bitmap_copy,(int)(bitmap_copy.getWidth()*0.3), (int)(bitmap_copy.getHeight()*0.3), false);

			// Sums each channel over every thumbnail pixel, then integer-divides by the pixel
			// count to get the channel averages.
			int int_total_pixels_i_j = bitmap__image_reduite_effet_text.getWidth()*bitmap__image_reduite_effet_text.getHeight(); int int_somme_des_rouge=0; int int_somme_des_vert=0; int int_somme_des_bleu=0;
			for(int i=0;i<bitmap__image_reduite_effet_text.getWidth();i++)
			{
				for(int j=0;j<bitmap__image_reduite_effet_text.getHeight();j++)
				{
					int color_pixel_i_j = bitmap__image_reduite_effet_text.getPixel(i, j);   
					int red_pixel_i_j = Color.red(color_pixel_i_j); int green_pixel_i_j = Color.green(color_pixel_i_j); int blue_pixel_i_j = Color.blue(color_pixel_i_j); 
					int_somme_des_rouge=int_somme_des_rouge+red_pixel_i_j; int_somme_des_vert=int_somme_des_vert+green_pixel_i_j; int_somme_des_bleu=int_somme_des_bleu+blue_pixel_i_j;
				}
			}
			int moyenne_rouge =  int_somme_des_rouge/int_total_pixels_i_j; int moyenne_vert = int_somme_des_vert/int_total_pixels_i_j; int moyenne_bleu = int_somme_des_bleu/int_total_pixels_i_j;
			
			
			
			Canvas canvas_bitmap_copy = new Canvas(bitmap_copy);
			// The base size follows image width, so text keeps the same relative size whatever
			// scale fct_ram_memory chose.
			Paint paint_text = new Paint(); paint_text.setColor(Color.rgb(int_color_r_text, int_color_g_text, int_color_b_text)); paint_text.setTextSize((bitmap_copy.getWidth()/(10))+int_taille_text);
			Matrix matrix_rotate_1;
			matrix_rotate_1 = new Matrix();
			// x is the left edge and y is the baseline, each (step+5)/20 of the image size, so the
			// default puts the text a quarter of the way in on both axes.
			canvas_bitmap_copy.drawText(str_quel_text_afficher.toString(), (bitmap_copy.getWidth()*(int_pos_x_text+5))/20,(bitmap_copy.getHeight()*(int_pos_y_text+5))/20,paint_text);
			
			// The save reads bitmap_resultat, so it must point at the bitmap that has the text,
			// not at the clean copy made in fct_charger_img.
			bitmap_resultat=bitmap_copy;
			imageView1.setImageBitmap(bitmap_copy);
		}
		catch(Exception e)
		{

		}
	}

	/**
	 * Draws the source shifted by the given offsets onto a blank bitmap of the same size and
	 * config, then builds the result from that with the same translation matrix. Returns null if
	 * any step throws.
	 */
	private Bitmap fct_canvas_bitmap_translation(Bitmap bitmap_to_translate,int int_horizontal,int int_vertical)
	{
		Bitmap bitmap_to_return = null;
		try
		{
			Bitmap alteredBitmap = Bitmap.createBitmap(bitmap_to_translate.getWidth(), bitmap_to_translate.getHeight(), bitmap_to_translate.getConfig());
		    final Canvas canvas2 = new Canvas(alteredBitmap);
		    final Paint paint2 = new Paint();
		    final Matrix matrix_rotate_3 = new Matrix();
		    matrix_rotate_3.setTranslate(int_horizontal,int_vertical); 
		    canvas2.drawBitmap(bitmap_to_translate, matrix_rotate_3, paint2);
		    bitmap_to_return = Bitmap.createBitmap(alteredBitmap, 0, 0, bitmap_to_translate.getWidth(), bitmap_to_translate.getHeight(), matrix_rotate_3, true); 
		}
		catch(Exception e)
		{
			
		}
	    return bitmap_to_return;
	}

	public void fct_sauvegarder_bitmap()
	{
		try 
		{
			Bitmap bitmap_img_new_width_height = null;
			// Same-size scale, giving the bitmap that both save targets write.
			bitmap_img_new_width_height = Bitmap.createScaledBitmap(bitmap_resultat, bitmap_resultat.getWidth(), bitmap_resultat.getHeight(), false);

			String root = Environment.getExternalStorageDirectory().toString();
			// Folder named after the app under external storage; mkdirs does nothing when it
			// already exists.
			File myDir = new File(root +"/"+ str_app_name +"/");    
			myDir.mkdirs();
			// Names are timestamped to the second, so two saves in the same second hit the same
			// name and the older file is deleted first.
			String var_timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
			String fname = "FenveTra-"+ var_timestamp +".jpg";
			File file = new File (myDir, fname);
			if (file.exists ()) file.delete (); 
			Log.i("LOAD", root + fname);
			try (FileOutputStream out = new FileOutputStream(file))
			{
				// JPEG at quality 90. The success toast and the private PNG copy happen only if
				// this block does not throw.
				bitmap_img_new_width_height.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.flush();
				out.close();
				
				Toast.makeText(this, str_value_toast_sauvegarde_reussi, Toast.LENGTH_LONG).show();
				saveToInternalStorage(bitmap_img_new_width_height);
			} 
			catch (Exception e)
			{
				e.printStackTrace();
			}
			// Asks the media scanner to index the new file so galleries list it. This runs even
			// when the write above failed.
			MediaScannerConnection.scanFile(this, new String[] { file.toString() }, null,
					new MediaScannerConnection.OnScanCompletedListener() 
			{
				public void onScanCompleted(String path, Uri uri) 
				{
					Log.i("ExternalStorage", "Scanned " + path + ":");
					Log.i("ExternalStorage", "-> uri=" + uri);
				}
			});
		} 
		catch (Exception e1) 
		{
			e1.printStackTrace();
		}
		
		
	}
	
	/**
	 * Writes a lossless PNG to the app-private "imageDir" directory under one fixed name, so each
	 * save overwrites the last copy. Returns the directory path.
	 */
	private String saveToInternalStorage(Bitmap bitmapImage)
	{
	    ContextWrapper cw = new ContextWrapper(getApplicationContext());
	    File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
	    File mypath=new File(directory,"profile.jpg");

	    FileOutputStream flux_sortie = null;
	    try 
	    {
	        flux_sortie = new FileOutputStream(mypath);
	        bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, flux_sortie);
	    } 
	    catch (Exception e) 
	    {
	        e.printStackTrace();
	    }
	    finally 
	    {
	        try 
	        {
	            // If the stream never opened it is null here, and the resulting exception is
	            // caught and printed.
	            flux_sortie.close();
	        } 
	        catch (Exception e) 
	        {
	            e.printStackTrace();
	        }
	    }
	    return directory.getAbsolutePath();
	}
	
	public void fct_afficher_interstitial()
	{
		try
		{
			// With ads disabled the field is null, and the exception is swallowed here.
			mInterstitialAd.show();
		}
		catch(Exception e)
		{
			
		}
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() 
	{
		Intent intent = new Intent(this, Effects.class);
		// The extra key is "imageUri", not the "uri_img" key this screen reads on the way in.
		intent.putExtra("imageUri", public_uri_img);
		startActivity(intent);
		super.finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
	    switch (keyCode) 
	    {
	    // The back key is consumed here on key down, and it takes the same route to Effects as
	    // onBackPressed.
	    case KeyEvent.KEYCODE_BACK:
	    	Intent intent = new Intent(this, Effects.class);
			intent.putExtra("imageUri", public_uri_img);
			startActivity(intent);
			super.finish();
	        return true;
	    default:
	        return super.onKeyDown(keyCode, event);
	    }
	}
}
