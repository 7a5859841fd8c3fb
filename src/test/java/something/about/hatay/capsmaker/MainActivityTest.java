/*
 * Drives the start screen under Robolectric and checks what it shows and launches in both
 * languages. This covers the labels and welcome toast, the permission request, the language toggle
 * and both preferences it writes, the photo buttons' intents, the rating dialog, the two info
 * screens, and how a loaded interstitial delays each tap's action until the ad closes. Tests seed
 * preferences before start() where needed and read launched intents off the activity's shadow.
 */
package something.about.hatay.capsmaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Runs the activity through create, start and resume and makes it visible, so everything done
     * on launch has happened when this returns.
     */
    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The same file the app's screens read, so values written here are what the next started
     * activity sees. ScreensTest reuses it.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("PREFS_NAME", Context.MODE_PRIVATE);
    }

    static String label(MainActivity activity, int id) {
        return ((Button) activity.findViewById(id)).getText().toString();
    }

    static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void firstStartIsEnglishAndAsksForCameraAndStorage() {
        MainActivity activity = start();
        assertEquals("Take photo", label(activity, R.id.kamera_cek));
        assertEquals("Take photo from gallery", label(activity, R.id.gallery_cek));
        assertEquals("Change language", label(activity, R.id.language));
        assertEquals("Our other apps", label(activity, R.id.cikis_button));
        assertEquals("Scoring me :)", label(activity, R.id.share));
        assertEquals("Welcome to your app.", ShadowToast.getTextOfLatestToast());
        // With neither permission granted, the activity asks for both in one request, camera
        // first.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void grantedCameraAsksForNothing() {
        // With CAMERA already granted, no request is made at all, even though storage is still not
        // granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertNull(shadowOf(start()).getLastRequestedPermission());
    }

    @Test
    public void savedTurkishStartsTurkish() {
        // Only the boolean "dilim" is seeded, with no "dil" string, which shows the start screen
        // takes its language from "dilim".
        prefs().edit().putBoolean("dilim", true).commit();
        MainActivity activity = start();
        assertEquals("Fotoğraf Çek", label(activity, R.id.kamera_cek));
        assertEquals("Diğer Applerimiz", label(activity, R.id.cikis_button));
        assertEquals("Puanla beni.", label(activity, R.id.share));
        assertEquals("Hoşgeldiniz.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void languageButtonFlipsSavesAndIsReadBack() {
        MainActivity activity = start();
        click(activity, R.id.language);
        assertEquals("Fotoğraf Çek", label(activity, R.id.kamera_cek));
        assertEquals("Dil değiştir.", label(activity, R.id.language));
        assertTrue(prefs().getBoolean("dilim", false));
        assertEquals("tur", prefs().getString("dil", null));
        // A fresh activity started after the click comes up in Turkish, so the choice survives a
        // restart through the saved preference.
        assertEquals("Galeriden fotoğraf seç", label(start(), R.id.gallery_cek));

        // A second click flips back to English and rewrites "dil" as "tura", the value the other
        // screens treat as English.
        click(activity, R.id.language);
        assertEquals("Take photo", label(activity, R.id.kamera_cek));
        assertEquals("Our other apps", label(activity, R.id.cikis_button));
        assertEquals("tura", prefs().getString("dil", null));
        assertEquals("Change language", label(start(), R.id.language));
    }

    /**
     * Checks that the tapped button starts take_photo with the camera-or-gallery extra and the
     * language extra, and that the start screen finishes behind it.
     */
    static void assertTakePhoto(MainActivity activity, int button, String kamera, String dil) {
        click(activity, button);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(take_photo.class.getName(), intent.getComponent().getClassName());
        assertEquals(kamera, intent.getStringExtra("kamera"));
        assertEquals(dil, intent.getStringExtra("dil"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void photoButtonsStartTakePhotoInTheLabelsLanguage() {
        assertTakePhoto(start(), R.id.kamera_cek, "kamera", "tura");
        assertTakePhoto(start(), R.id.gallery_cek, "kam", "tura");
        prefs().edit().putBoolean("dilim", true).commit();
        assertTakePhoto(start(), R.id.kamera_cek, "kamera", "tur");
        assertTakePhoto(start(), R.id.gallery_cek, "kam", "tur");
    }

    /**
     * The title is the only sign here of which language the dialog was built in.
     */
    static AlertDialog rate(MainActivity activity, String title) {
        click(activity, R.id.share);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        return dialog;
    }

    @Test
    public void ratingDialogOpensTheStoreOrToastsWithoutOne() {
        MainActivity activity = start();
        rate(activity, "Hello My Friend").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Dialog button clicks arrive as a message on the main looper, so it is idled before the
        // started intent or the dialog's state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=something.about.hatay.capsmaker", intent.getDataString());

        // After the switch the dialog has the Turkish title, so it follows the language current at
        // each tap.
        click(activity, R.id.language);
        AlertDialog dialog = rate(activity, "Merhaba Dostum");
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!dialog.isShowing());

        // From here Robolectric throws ActivityNotFoundException for intents no installed activity
        // resolves, as on a device without a store app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        rate(activity, "Merhaba Dostum").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherAppsAndWhoAreOpenTheirScreens() {
        MainActivity activity = start();
        click(activity, R.id.cikis_button);
        assertEquals(others.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Unlike the photo buttons, this button leaves the start screen open.
        assertTrue(!activity.isFinishing());
        click(activity, R.id.who_are_imageview);
        assertEquals(who_are.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * An interstitial that always reports itself loaded and keeps the listener the activity gives
     * it, so a test can close the ad by hand. The constructor shown ignores its context, so null
     * is enough.
     */
    static class LoadedAd extends InterstitialAd {
        AdListener listener;

        LoadedAd() {
            super(null);
        }

        @Override
        public boolean isLoaded() {
            return true;
        }

        @Override
        public void setAdListener(AdListener adListener) {
            listener = adListener;
        }
    }

    @Test
    public void closingAnAdRunsTheTappedAction() {
        MainActivity activity = start();
        LoadedAd ad = new LoadedAd();
        activity.mInterstitialAd = ad;
        click(activity, R.id.who_are_imageview);
        // The tap only shows the ad. The who_are screen is started from the listener's onAdClosed.
        ad.listener.onAdClosed();
        assertEquals(who_are.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // With a loaded ad, the language click changes nothing yet. The labels and the saved
        // "dilim" flip only when the ad closes.
        click(activity, R.id.language);
        assertEquals("Take photo", label(activity, R.id.kamera_cek));
        ad.listener.onAdClosed();
        assertEquals("Fotoğraf Çek", label(activity, R.id.kamera_cek));
        assertTrue(prefs().getBoolean("dilim", false));
    }
}
