package fenveTra.picturesEffetcsOverlay;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

public class Fonctions_files extends Activity {


    public static Activity Static_activity_fonctions_files;



    //fonction qui permet de lire tout le fichier

    static int int_everything=0;

    /**
     * Example: a file holding "3;" is read as "3;" plus a line separator, split on ";" into ["3",
     * separator], and 3 is returned. A missing file or a non-numeric first field is swallowed, and
     * the method returns the static int_everything unchanged: the last value parsed in this
     * process, or 0 if none.
     */
    public static int fct_read_file_range_age(String str_app_location, String str_file){

        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/" + str_app_location + "/");
        // Creates the folder if it is absent so a later write can create the file; the boolean
        // result is ignored.
        myDir.mkdirs();

        //Get the text file
        try {
            File file_age_range = new File(root + "/" + str_app_location + "/" + str_file);

            String line;
            StringBuilder sb = new StringBuilder();
            try {
                BufferedReader read_file_1 = new BufferedReader(new FileReader(root + "/" + str_app_location + "/" + str_file));
                while ((line = read_file_1.readLine()) != null) {
                    sb.append(line);
                    sb.append(System.lineSeparator());
                }
                read_file_1.close();
                String everything = sb.toString();
                System.out.println(file_age_range.getCanonicalPath());
                String[] parts = everything.split(";");
                int_everything = Integer.valueOf(parts[0]);
                Log.i("fct", " up-alta : everything :" + everything); // Debug

            } catch (Exception e) {

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return int_everything;
    }








    /**
     * The old content is read only for logging; the FileWriter then truncates the file and writes
     * the value, so 2 becomes "2;". If reading fails, as when the file does not exist yet, the
     * catch opens a new writer and writes the same text.
     */
    public static void fct_write_age_range(int int_age_range,String str_app,String str_file) {
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/" + str_app + "/");
        myDir.mkdirs();
        BufferedWriter br = null;
        try {
            //Get the text file
            File file_age_range = new File(root + "/" + str_app + "/" + str_file);

            String line;
            StringBuilder sb = new StringBuilder();
            String everything = null;
            try {
                BufferedReader read_file_1 = new BufferedReader(new FileReader(root + "/" + str_app + "/" + str_file));
                while ((line = read_file_1.readLine()) != null) {
                    sb.append(line);
                    sb.append(System.lineSeparator());
                }
                read_file_1.close();
                everything = sb.toString();
                Log.i("fct", " up-alta : everything :" + everything); // Debug


                System.out.println(file_age_range.getCanonicalPath());


                //BufferedWriter for performance
                br = new BufferedWriter(new FileWriter(file_age_range));

                br.write(int_age_range+";");

            } catch (Exception e) {



                try {
                    file_age_range= new File(root + "/" + str_app + "/" + str_file);
                    System.out.println(file_age_range.getCanonicalPath());
                    //BufferedWriter for performance
                    br = new BufferedWriter(new FileWriter(file_age_range));

                    br.write(int_age_range+";");
                } catch (Exception e2) {
                    e2.printStackTrace();
                } }



        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing flushes the buffered text to the file; if no writer was opened, br is null
            // and the exception from close is swallowed.
            try {
                br.close();
            } catch (Exception e) {
            }
        }
    }










    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Static handle so Couleurs can finish this activity.
        Static_activity_fonctions_files=this;
    }










}
