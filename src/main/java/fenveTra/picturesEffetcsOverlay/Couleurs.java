package fenveTra.picturesEffetcsOverlay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/**
 * Screen where touching the image picks an RGB colour. The colour is forwarded with the image URI
 * and the effect name to Voir_tester.
 */
public class Couleurs extends Activity {


    public ImageView imageView_couleurs;
    public TextView text_label_couleurs,text_show_color_in_background;
    public Button button_continuer_couleurs;

    public int int_rouge,int_vert,int_bleu;

    public Uri uri_img;
    public String effet;
    public int int_valeur_detection_dessin;

    public static Activity Static_activity_couleurs;

    RelativeLayout layout_admob_adView_banner;






    private InterstitialAd mInterstitialAd;
    private AdView mAdView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_couleurs);



        // Published so other activities can finish this instance.
        Static_activity_couleurs=this;




        // Each finish() sits in its own try so a null reference to an unopened screen does not
        // stop the rest.
        try {
            Settings.Static_activity_settings.finish();
        }
        catch (Exception e){

        }

        try {
            Fonctions_files.Static_activity_fonctions_files.finish();
        }
        catch (Exception e){

        }

        try {
            Voir_tester_effet_squares.Static_activity_voir_tester_effet_squares.finish();
        }
        catch (Exception e){

        }

        try {
            Voir_tester_effet_outils.Static_activity_voir_tester_effet_outils.finish();
        }
        catch (Exception e){

        }

        try {
            Voir_tester.Static_activity_voir_tester.finish();
        }
        catch (Exception e){

        }









        //region read file age range
        String str_app_location = this.getString(R.string.app_location); // le path root de l'application sur external storage
        String str_name_file_age_number = this.getString(R.string.file_age_range); //nom du fichier contenant l'age de l'utilisateur





        // Returns the first ';'-separated number in the age file. When the read fails it returns
        // the last value Fonctions_files stored, initially 0.
        int int_age_range = Fonctions_files.fct_read_file_range_age(str_app_location,str_name_file_age_number);
        //endregion



        //region list code admob
        String value_app_id_admob;
        String value_code_admob_banner;
        String value_code_admob_interstitial;
        //endregion








        //if de l'age
        if(int_age_range==2 || int_age_range==3) {
            //region admob ads
            value_app_id_admob = this.getString(R.string.app_id_admob);
            value_code_admob_banner = this.getString(R.string.code_admob_banner);
            value_code_admob_interstitial = this.getString(R.string.code_admob_interstitial);
            //endregion


            //**********************************************************************************************
            //region BANNER AD
            //**********************************************************************************************
            //region ad

            try {

                MobileAds.initialize(this, value_app_id_admob);

                AdView adView;
                adView = new AdView(this);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(value_code_admob_banner);

                mAdView = findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
            } catch (Exception e) {
                e.printStackTrace();


            }


            //endregion


            //region interstitial

            MobileAds.initialize(this, value_app_id_admob);

            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(value_code_admob_interstitial);
            mInterstitialAd.loadAd(new AdRequest.Builder().build());

            //attente des pubs
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Code to be executed when an ad request fails.
                    if (int_interstitial < 3) {
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                        int_interstitial++;
                    }

                    // Each failed load reloads once immediately and starts a new polling thread.
                    // That thread posts to the UI thread every 100 ms and runs until the three
                    // reloads are spent or the screen is finishing.
                    Thread thread_failed_interstitial = new Thread() {
                        @Override
                        public void run() {
                            while (!isInterrupted() && int_interstitial < 3 && !isFinishing()) {
                                try {
                                    Thread.sleep(100);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Couleurs.this.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {

                                                    // The increment runs on the UI thread, so threads
                                                    // cannot race on the counter. After three reloads
                                                    // in total, the threads end.
                                                    if (int_interstitial < 3) {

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
                    // Code to be executed when the ad is displayed.
                }

                public void onAdClicked() {
                    // Code to be executed when the user clicks on an ad.
                }

                @Override
                public void onAdLeftApplication() {
                    // Code to be executed when the user has left the app.
                }

                @Override
                public void onAdClosed() {
                    // Code to be executed when when the interstitial ad is closed.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());


                }
            });

            //endregion


            //endregion

            //**********************************************************************************************
            //FIN AD
            //**********************************************************************************************

        }
        else {
            //region Banner ad

            mAdView = findViewById(R.id.adView);

            layout_admob_adView_banner=findViewById(R.id.layout_admob_adView);
            layout_admob_adView_banner.removeView(mAdView);

            //endregion

        }












        text_label_couleurs = findViewById(R.id.label_couleurs);

        imageView_couleurs = findViewById(R.id.imageView_couleurs);

        text_show_color_in_background = findViewById(R.id.text_show_color_in_background);

        button_continuer_couleurs=findViewById(R.id.button_continuer_couleurs);



        //set textes
        String value_label_couleurs = this.getString(R.string.couleurs);
        String value_button_continuer_couleurs = this.getString(R.string.button_continuer);
        text_label_couleurs.setText(value_label_couleurs);
        button_continuer_couleurs.setText(value_button_continuer_couleurs);

        //initialize vars
        int_rouge=0;
        int_vert=0;
        int_bleu=0;












        //*** tous les listeners


        //region listener sur l'image afin de récuperer la couleur
        imageView_couleurs.setDrawingCacheEnabled(true);
        imageView_couleurs.buildDrawingCache(true);
        imageView_couleurs.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Only DOWN and MOVE sample a colour. UP leaves the last picked colour in place.
                if(event.getAction()== MotionEvent.ACTION_MOVE||event.getAction()==MotionEvent.ACTION_DOWN){

                    Bitmap bitmap_couleurs = imageView_couleurs.getDrawingCache();

                    int x = (int)event.getX();
                    int y = (int)event.getY();
                    // ignore touches that fall outside the cached image
                    if (bitmap_couleurs == null || x < 0 || y < 0
                            || x >= bitmap_couleurs.getWidth() || y >= bitmap_couleurs.getHeight()) {
                        return true;
                    }

                    int pixel = bitmap_couleurs.getPixel( x, y );
            /*pixel is an ARGB value. Naming 4 values from 0 to 3, you will
            get R from byte 2, G from byte 1 and B from byte 0*/
                    int_rouge = Color.red(pixel);
                    int_vert = Color.green(pixel);
                    int_bleu = Color.blue(pixel);


                    text_show_color_in_background.setBackgroundColor(Color.rgb(int_rouge,int_vert,int_bleu));

                }

                // Returning true consumes the gesture, so MOVE events keep arriving.
                return true;}
        });
        //endregion

    //* intent / bundle / extras
    final Intent intent_recu = getIntent();
    intent_recu.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
    final Bundle extras = intent_recu.getExtras();

    uri_img = intent_recu.getParcelableExtra("uri_img");
    effet= intent_recu.getStringExtra("effet");
    // The detection value is read and forwarded only when present, so Voir_tester receives no key
    // when it was absent.
    if(extras.containsKey("int_valeur_detection_dessin")){
        int_valeur_detection_dessin=intent_recu.getExtras().getInt("int_valeur_detection_dessin");
    }


        button_continuer_couleurs.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {


                try {
                    // show() throws when ads were not set up. The exception is ignored so
                    // navigation still proceeds.
                    mInterstitialAd.show();
                }
                catch (Exception e){

                }

            try {

                Intent intent_a_envoyer = new Intent(Couleurs.this, Voir_tester.class);

                intent_a_envoyer.putExtra("uri_img", uri_img);

                intent_a_envoyer.putExtra("effet", effet);

                if(extras.containsKey("int_valeur_detection_dessin")){
                    intent_a_envoyer.putExtra("int_valeur_detection_dessin",int_valeur_detection_dessin);
                }
                // Each component is 0..255. All three stay 0 (black) if the image was never
                // touched.
                intent_a_envoyer.putExtra("couleur_rouge_dessin",int_rouge);
                intent_a_envoyer.putExtra("couleur_vert_dessin",int_vert);
                intent_a_envoyer.putExtra("couleur_bleu_dessin",int_bleu);

                startActivity(intent_a_envoyer);


            }
            catch (Exception e){
                e.printStackTrace();
            }



        }



    });


    }


    /**
     * Counts interstitial reloads after failures. It is shared across all failures and never
     * reset.
     */
    int int_interstitial=0;
}
