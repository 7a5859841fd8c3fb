package something.about.hatay.capsmaker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;

/**
 * This screen gets a photo from the camera ("kamera" extra "kamera") or the gallery ("kam") and
 * shows it. The "dil" extra is "tur" for Turkish and "tura" for English.
 */
public class take_photo extends AppCompatActivity {

    ImageView foto;
    File dosya;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.take_photo);
        foto = (ImageView) findViewById(R.id.foto);

        // The intent must carry this extra. Any value other than "kamera" opens the gallery.
        if (getIntent().getStringExtra("kamera").equals("kamera")) {
            // The camera app writes the photo into this file. MainActivity's StrictMode call lets
            // the file:// URI leave this app.
            dosya = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
            Intent myıntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            myıntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(dosya));
            // Request code 1 marks the camera and 0 the gallery. onActivityResult tells the two
            // apart only by this number.
            startActivityForResult(myıntent, 1);
        } else {
            Intent myıntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(myıntent, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick only toasts. The screen stays open with no image.
        if (resultCode != RESULT_OK) {
            // The language comes from the "dil" extra, not from the saved settings, so the extra
            // must be present.
            if (getIntent().getStringExtra("dil").equals("tur")) {
                Toast.makeText(this, "Fotoğraf seçilmedi.", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "No photo was chosen.", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 1) {
            // The camera returns no data when EXTRA_OUTPUT is set, so the photo is read back from
            // the file passed to it.
            foto.setImageURI(Uri.fromFile(dosya));
        } else {
            foto.setImageURI(data.getData());
        }
    }
}
