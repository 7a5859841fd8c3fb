/*
 * Opens each screen the start screen launches, using the intent the start screen sends, and checks
 * what it shows and starts. This covers the photo screen's camera and gallery results and its
 * cancel toast, the other-apps screen's labels and store search, and the who-made-it text, in both
 * languages. Native graphics mode makes bitmaps real, so images written to files can be decoded
 * again and their pixels read.
 */
package something.about.hatay.capsmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The screens that the start screen opens, each started from the intent that MainActivity sends. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {

    /**
     * Builds the target screen from the intent the tap produced, so extras such as "kamera" and
     * "dil" come from the start screen and are not written by hand.
     */
    static <T extends Activity> T open(int button, Class<T> screen, boolean turkish) {
        // Both keys as the language button saves them.
        MainActivityTest.prefs().edit().putBoolean("dilim", turkish).putString("dil", turkish ? "tur" : "tura").commit();
        MainActivity main = MainActivityTest.start();
        MainActivityTest.click(main, button);
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Writes a 7 by 5 all-red PNG and returns its file URI. PNG is lossless, so the quality
     * argument is ignored and every pixel reads back red.
     */
    static Uri writeImage(File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * A width of 7 and a red pixel at (3, 2), inside the 7 by 5 image, show that the screen
     * decoded the file from writeImage.
     */
    static void assertShowsImage(take_photo screen) {
        Bitmap shown = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.foto)).getDrawable()).getBitmap();
        assertEquals(7, shown.getWidth());
        assertEquals(Color.RED, shown.getPixel(3, 2));
    }

    @Test
    public void cameraWritesIntoAFileAndTheScreenShowsIt() throws Exception {
        take_photo screen = open(R.id.kamera_cek, take_photo.class, false);
        // The request take_photo made while it was created. Its EXTRA_OUTPUT is the file the
        // screen will read back.
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.getAction());
        Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("file", output.getScheme());
        // Writes the image where the camera app would, then returns OK with no data intent,
        // because the camera branch reads the file and not the result's data.
        writeImage(new File(output.getPath()));
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, null);
        assertShowsImage(screen);
    }

    @Test
    public void galleryPickIsShown() throws Exception {
        take_photo screen = open(R.id.gallery_cek, take_photo.class, false);
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, asked.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, asked.getData());
        Uri picked = writeImage(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png"));
        // The gallery branch reads the URI from the result's data, so the picked file's URI goes
        // there.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(picked));
        assertShowsImage(screen);
    }

    @Test
    public void cancelledPhotoToastsInTheLanguage() {
        take_photo screen = open(R.id.kamera_cek, take_photo.class, false);
        // A cancelled result only shows a toast in the language of the "dil" extra, and the screen
        // stays open.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("No photo was chosen.", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        screen = open(R.id.gallery_cek, take_photo.class, true);
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("Fotoğraf seçilmedi.", ShadowToast.getTextOfLatestToast());
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void othersSearchesTheStoreInTheSavedLanguage() {
        others screen = open(R.id.cikis_button, others.class, false);
        assertEquals("Our other apps", text(screen, R.id.baslik));
        screen.findViewById(R.id.magaza).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The search term is the package name without its last segment.
        assertEquals("market://search?q=something.about.hatay", intent.getDataString());

        screen = open(R.id.cikis_button, others.class, true);
        assertEquals("Diğer Applerimiz", text(screen, R.id.baslik));
        assertEquals("Mağazada göster", ((Button) screen.findViewById(R.id.magaza)).getText().toString());
        // Now that unresolvable intents throw, the tap shows the toast instead of starting
        // anything.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        screen.findViewById(R.id.magaza).performClick();
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void whoAreSpeaksTheSavedLanguage() {
        assertEquals("We are a small team from Hatay. We made this app for you.",
                text(open(R.id.who_are_imageview, who_are.class, false), R.id.yazi));
        assertEquals("Biz Hatay'dan küçük bir ekibiz. Bu uygulamayı sizin için yaptık.",
                text(open(R.id.who_are_imageview, who_are.class, true), R.id.yazi));
    }
}
