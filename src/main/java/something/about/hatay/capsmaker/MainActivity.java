/*
 * Runs the app's start screen. It binds five buttons and two images, asks for camera and storage
 * permission, loads a banner ad and an interstitial ad, and labels the buttons in English or
 * Turkish from a saved preference. Every click handler first requests a fresh interstitial. If an
 * ad is already loaded it is shown and the button's action runs from the ad's close listener;
 * otherwise the action runs at once. The current language lives in no field: handlers read it back
 * from the camera button's label, where "Take photo" means English.
 */
package something.about.hatay.capsmaker;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.lang.reflect.Method;

/**
 * Keeps the view references, the banner and the one interstitial that all click handlers share;
 * the language state is carried only by the button labels and the "PREFS_NAME" preferences.
 */
public class MainActivity extends AppCompatActivity  {

    /**
     * Log tag used only by the error log in PermissionCamera.
     */
    public static final String TAG = "MainActivity";
    /**
     * These labels are written in two places, buttonlar at startup and the language toggle.
     * kamera_cek's label also serves as the language flag that the camera, share, language and
     * gallery handlers compare against "Take photo" or "Fotoğraf Çek".
     */
    Button share,cikis_button,gallery_cek,kamera_cek,language;
    ImageView deneme,who_are_imageview;
    private AdView mAdView;
    /**
     * A single instance for the whole activity. Each click calls loadAd on it again and installs a
     * new AdListener, which replaces the previous one, so only the action of the most recently
     * clicked control runs when an ad is closed.
     */
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before tanımla, because findViewById only finds views in the layout inflated
        // here.
        setContentView(R.layout.activity_main);

        // Must run before the who_are listener and buttonlar, which dereference the fields bound
        // here; calling them first would throw a NullPointerException.
        tanımla();

        // Runs on every onCreate, but it only prompts when the camera permission is still missing.
        PermissionCamera();
        // Initialises the ads SDK with the app id before the banner and interstitial loads below.
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        mAdView = (AdView) findViewById(R.id.adView);
        // A default request with no extra targeting, built fresh for the banner.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Built with the application context rather than the activity; the startup show and the
        // click handlers all use this same object.
        mInterstitialAd = new InterstitialAd(getApplicationContext());
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        // loadAd starts an asynchronous load, so the isLoaded check right after it shows an ad
        // only if one is ready at that moment. Nothing retries later, so the startup ad often does
        // not appear.
        requestNewInterstitial();
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

        // The close action here is empty, so dismissing an ad shown at startup leaves the user on
        // this screen. The first click on any control replaces this listener.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

            }
        });

        // Like the buttons below, this sets its own ad listener, so closing an ad shown here opens
        // the who_are screen.
        who_are_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestNewInterstitial();
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    // who_are is started without finish(), so pressing back there returns to this
                    // screen.
                    Intent myIntent = new Intent(MainActivity.this.getApplicationContext(), who_are.class);
                    MainActivity.this.startActivity(myIntent);
                }

                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        Intent myIntent = new Intent(MainActivity.this.getApplicationContext(), who_are.class);
                        MainActivity.this.startActivity(myIntent);
                    }
                });

            }
        });





        buttonlar();


    }

    /**
     * Sets the five button labels from the saved "dilim" flag, shows a welcome toast, then
     * installs the click handlers for the five buttons. It is called once from onCreate, after
     * tanımla has bound the fields.
     */
    private void buttonlar() {
        // The file name "PREFS_NAME" must match the one used by the language toggle below, or the
        // saved language will not be read back.
        SharedPreferences settings = getSharedPreferences("PREFS_NAME", MODE_PRIVATE);
        // A missing key yields false, so a first launch shows English until the language button is
        // used.
        boolean dilim = settings.getBoolean("dilim", false);
        if (!dilim) {
            // The toast appears on every onCreate, including when the user comes back after
            // take_photo finished this activity.
            Toast.makeText(this, "Welcome to your app.", Toast.LENGTH_SHORT).show();
            kamera_cek.setText("Take photo");
            gallery_cek.setText("Take photo from gallery");
            language.setText("Change language");
            cikis_button.setText("Our other apps");
            share.setText("Scoring me :)");

        } else if (dilim) {
            Toast.makeText(this, "Hoşgeldiniz.", Toast.LENGTH_SHORT).show();
            kamera_cek.setText("Fotoğraf Çek");
            gallery_cek.setText("Galeriden fotoğraf seç");
            language.setText("Dil değiştir.");
            cikis_button.setText("Diğer Applerimiz");
            share.setText("Puanla beni.");
        }




        // Opens take_photo for the camera. The "kamera" extra is "kamera", and the "dil" extra
        // follows the label currently shown.
        kamera_cek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestNewInterstitial();
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    // Example: after switching to Turkish the label reads "Fotoğraf Çek", which is
                    // not "Take photo", so "dil" is sent as "tur"; with English labels it is
                    // "tura".
                    if (!kamera_cek.getText().toString().equals("Take photo")) {
                        Intent myıntent = new Intent(MainActivity.this.getApplicationContext(), take_photo.class);
                        myıntent.putExtra("kamera", "kamera");
                        myıntent.putExtra("dil", "tur");
                        startActivity(myıntent);
                        // Finishing removes this screen from the back stack, so leaving take_photo
                        // does not return here. A later visit runs onCreate again and rereads the
                        // saved language.
                        finish();
                    } else {
                        Intent myıntent = new Intent(MainActivity.this.getApplicationContext(), take_photo.class);
                        myıntent.putExtra("kamera", "kamera");
                        myıntent.putExtra("dil", "tura");
                        startActivity(myıntent);
                        finish();
                    }
                }

                // Repeats the no-ad branch so that, when an ad was shown, the language is read
                // from the label at the moment the ad closes.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        if (!kamera_cek.getText().toString().equals("Take photo")) {
                            Intent myıntent = new Intent(MainActivity.this.getApplicationContext(), take_photo.class);
                            myıntent.putExtra("kamera", "kamera");
                            myıntent.putExtra("dil", "tur");
                            startActivity(myıntent);
                            finish();
                        } else {
                            Intent myıntent = new Intent(MainActivity.this.getApplicationContext(), take_photo.class);
                            myıntent.putExtra("kamera", "kamera");
                            myıntent.putExtra("dil", "tura");
                            startActivity(myıntent);
                            finish();
                        }
                    }
                });

            }
        });


        // Shows a rating dialog in the current language; its positive button sends the user to the
        // store through launchMarket.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestNewInterstitial();
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    // Only the two exact labels are handled: "Take photo" gives the English dialog
                    // and "Fotoğraf Çek" the Turkish one. Both buttonlar and the toggle set
                    // exactly one of these, but any other text would show no dialog.
                    if (kamera_cek.getText().toString().equals("Take photo")) {
                        // The dialog is built from the clicked view's context rather than the
                        // application context used for the intents, because a dialog must attach
                        // to a window that the activity owns.
                        new AlertDialog.Builder(view.getContext()).setTitle("Hello My Friend")
                                .setIcon(R.drawable.logo)
                                .setMessage("Thanks for prefer to scrolling to us. You can give the stars how much do you want but, We want to little thing . İf You thing our mobile app is too bad. Share this reasons why on comment section. As You did this : This mobile app will be more productive and flexible. Have a nice day bro.")
                                .setPositiveButton("Scoring", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Leaves the dialog open behind the store app;
                                        // launchMarket reports a missing store app with a toast.
                                        launchMarket();
                                    }
                                })
                                .setNegativeButton("Back to the screen", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Closing is the only effect; nothing is saved or logged.
                                        dialogInterface.dismiss();
                                    }
                                })
                                .show();
                    } else if (kamera_cek.getText().toString().equals("Fotoğraf Çek")) {
                        new AlertDialog.Builder(view.getContext()).setTitle("Merhaba Dostum")
                                .setIcon(R.drawable.logo)
                                .setMessage("Bizi puanlamayı tercih ettiğin için size teşekkür ederiz.  Bizi istediğin gibi puanlayabilirsin fakat senden ufak bir ricamız var. Eğer uygulamayı kötü bulursan bunun sebebini yorum bölümüne yazmanı istiyoruz. Böylelikle ilerleyen güncellemelerle uygulamamız daha rahat fonksiyonel ve kullanım olarak daha kolay olur. İyi eğlenceler kanka.")
                                .setPositiveButton("Puanla", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        launchMarket();
                                    }
                                })
                                .setNegativeButton("Geri dön", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                })
                                .show();
                    }
                }

                // The listener captures the clicked view, so the dialog can still get its context
                // after the ad closes.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        if (kamera_cek.getText().toString().equals("Take photo")) {
                            // Same English dialog as in the no-ad branch, shown only after the
                            // interstitial is dismissed.
                            new AlertDialog.Builder(view.getContext()).setTitle("Hello My Friend")
                                    .setIcon(R.drawable.logo)
                                    .setMessage("Thanks for prefer to scrolling to us. You can give the stars how much do you want but, We want to little thing . İf You thing our mobile app is too bad. Share this reasons why on comment section. As You did this : This mobile app will be more productive and flexible. Have a nice day bro.")
                                    .setPositiveButton("Scoring", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            launchMarket();
                                        }
                                    })
                                    .setNegativeButton("Back to the screen", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    })
                                    .show();
                        } else if (kamera_cek.getText().toString().equals("Fotoğraf Çek")) {
                            // Same Turkish dialog as in the no-ad branch, shown only after the
                            // interstitial is dismissed.
                            new AlertDialog.Builder(view.getContext()).setTitle("Merhaba Dostum")
                                    .setIcon(R.drawable.logo)
                                    .setMessage("Bizi puanlamayı tercih ettiğin için size teşekkür ederiz.  Bizi istediğin gibi puanlayabilirsin fakat senden ufak bir ricamız var. Eğer uygulamayı kötü bulursan bunun sebebini yorum bölümüne yazmanı istiyoruz. Böylelikle ilerleyen güncellemelerle uygulamamız daha rahat fonksiyonel ve kullanım olarak daha kolay olur. İyi eğlenceler kanka.")
                                    .setPositiveButton("Puanla", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            launchMarket();
                                        }
                                    })
                                    .setNegativeButton("Geri dön", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    })
                                    .show();
                        }
                    }
                });
            }
        });



        // Flips the labels between English and Turkish and saves the choice. The flip is based on
        // the camera label, so each completed click switches to the other language.
        language.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestNewInterstitial();
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    // This toggles the language in place and saves both keys. "dilim" is the
                    // boolean that buttonlar reads at startup. "dil" stores the same choice as
                    // "tur" or "tura", matching the "dil" extra passed to take_photo. commit()
                    // writes synchronously, so the choice is stored before the click returns.
                    if (kamera_cek.getText().toString().equals("Take photo")) {
                        kamera_cek.setText("Fotoğraf Çek");
                        gallery_cek.setText("Galeriden fotoğraf seç");
                        language.setText("Dil değiştir.");
                        cikis_button.setText("Diğer Applerimiz");
                        share.setText("Puanla beni");
                        // The same "PREFS_NAME" file that buttonlar reads, so the next onCreate
                        // starts in the language chosen here.
                        SharedPreferences settings = MainActivity.this.getSharedPreferences("PREFS_NAME", MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putBoolean("dilim", true);
                        editor.putString("dil", "tur");
                        editor.commit();
                    } else {
                        kamera_cek.setText("Take photo");
                        gallery_cek.setText("Take photo from gallery");
                        language.setText("Change language");
                        cikis_button.setText("Our other apps");
                        share.setText("Scoring me :)");
                        // Saving false makes buttonlar choose English on the next start, matching
                        // its default for a first launch.
                        SharedPreferences settings = MainActivity.this.getSharedPreferences("PREFS_NAME", MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putBoolean("dilim", false);
                        editor.putString("dil", "tura");
                        editor.commit();
                    }
                }

                // Closing an ad shown here toggles the language as the no-ad branch above does.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // The label is read when the ad closes, so the direction of the flip
                        // depends on the labels at that moment, not at the time of the click.
                        if (kamera_cek.getText().toString().equals("Take photo")) {
                            kamera_cek.setText("Fotoğraf Çek");
                            gallery_cek.setText("Galeriden fotoğraf seç");
                            language.setText("Dil değiştir.");
                            cikis_button.setText("Diğer Applerimiz");
                            share.setText("Puanla beni");
                            SharedPreferences settings = MainActivity.this.getSharedPreferences("PREFS_NAME", MODE_PRIVATE);
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putBoolean("dilim", true);
                            editor.putString("dil", "tur");
                            editor.commit();
                        } else {
                            kamera_cek.setText("Take photo");
                            gallery_cek.setText("Take photo from gallery");
                            language.setText("Change language");
                            cikis_button.setText("Our other apps");
                            share.setText("Scoring me :)");
                            SharedPreferences settings = MainActivity.this.getSharedPreferences("PREFS_NAME", MODE_PRIVATE);
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putBoolean("dilim", false);
                            editor.putString("dil", "tura");
                            editor.commit();
                        }
                    }
                });
            }
        });

        // Same flow as the camera handler. The only difference is the "kamera" extra, which is
        // "kam" here and "kamera" there, so take_photo can tell which button started it.
        gallery_cek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestNewInterstitial();
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {

                    // Example: with English labels the camera label equals "Take photo", so the
                    // else branch sends "dil" as "tura".
                    if (!kamera_cek.getText().toString().equals("Take photo")) {
                        Intent myıntent = new Intent(MainActivity.this.getApplicationContext(), take_photo.class);
                        myıntent.putExtra("kamera", "kam");
                        myıntent.putExtra("dil", "tur");
                        startActivity(myıntent);
                        // As with the camera button, this screen is closed, so take_photo does not
                        // return here on back.
                        finish();
                    } else {
                        Intent myıntent = new Intent(MainActivity.this.getApplicationContext(), take_photo.class);
                        myıntent.putExtra("kamera", "kam");
                        myıntent.putExtra("dil", "tura");
                        startActivity(myıntent);
                        finish();
                    }
                }

                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // The close action rereads the label so the "dil" extra matches the
                        // language shown when the ad closes.
                        if (!kamera_cek.getText().toString().equals("Take photo")) {
                            Intent myıntent = new Intent(MainActivity.this.getApplicationContext(), take_photo.class);
                            myıntent.putExtra("kamera", "kam");
                            myıntent.putExtra("dil", "tur");
                            startActivity(myıntent);
                            finish();
                        } else {
                            Intent myıntent = new Intent(MainActivity.this.getApplicationContext(), take_photo.class);
                            myıntent.putExtra("kamera", "kam");
                            myıntent.putExtra("dil", "tura");
                            startActivity(myıntent);
                            finish();
                        }
                    }
                });


            }
        });


        // Opens the others screen. It does not call finish(), so back returns here, unlike the
        // camera and gallery buttons.
        cikis_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestNewInterstitial();
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Intent myIntent = new Intent(MainActivity.this.getApplicationContext(), others.class);
                    MainActivity.this.startActivity(myIntent);
                }


                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        Intent myIntent = new Intent(MainActivity.this.getApplicationContext(), others.class);
                        MainActivity.this.startActivity(myIntent);
                    }
                });
            }
        });
    }

    /**
     * Prepares the camera and file flow at startup. On API 24 and later it turns off the
     * strict-mode check on file URIs. On API 23 and later it asks for the camera and storage
     * permissions when the camera permission is missing.
     */
    private void PermissionCamera(){
        try {

            // The StrictMode method is not part of the public SDK, so it is looked up by name
            // through reflection. If the lookup or the call fails, the trace is printed and
            // startup continues.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                // Lets file:// URIs be passed to other apps without a FileUriExposedException
                try{
                    Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                    m.invoke(null);
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }

            }

            // checkSelfPermission only exists from API 23. Below that level permissions are
            // granted at install, so no request is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                if (checkSelfPermission(Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED)
                {
                    // Both permissions are asked for in one request, as a second request made
                    // while the first is pending is dropped, and only when the camera permission
                    // is missing. The storage permission is never requested on its own.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

                }
            }
        } catch (Exception e) {
            // Any failure is logged under TAG instead of being thrown, so onCreate goes on to set
            // up the ads and the buttons.
            Log.e(TAG, "PermissionCamera: " + e.toString());
        }
    }

    /**
     * Binds every field from activity_main. Each ID must exist in that layout with a matching
     * widget type, or the field stays null or the cast fails.
     */
    private void tanımla(){
        share=(Button) findViewById(R.id.share);
        cikis_button=(Button) findViewById(R.id.cikis_button);
        gallery_cek=(Button) findViewById(R.id.gallery_cek);
        kamera_cek=(Button) findViewById(R.id.kamera_cek);
        language=(Button) findViewById(R.id.language);
        deneme = (ImageView) findViewById(R.id.deneme);
        who_are_imageview = (ImageView) findViewById(R.id.who_are_imageview);
    }

    private void launchMarket() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent myApp = new Intent(Intent.ACTION_VIEW, uri);
        try {
            // If no installed app handles the market scheme, startActivity throws
            // ActivityNotFoundException, and a long toast is shown instead of crashing.
            startActivity(myApp);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds a new default AdRequest on each call and starts loading it into the shared
     * interstitial. Every click handler calls this before checking isLoaded.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }



}
