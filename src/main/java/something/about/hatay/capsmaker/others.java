/*
 * Shows a title and one button in Turkish or English, picked from the "dil" preference that the
 * start screen's language button writes. A tap on the button asks the device's store app to search
 * for this app's package name without its last segment.
 */
package something.about.hatay.capsmaker;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

/**
 * This screen lists the maker's other apps: its button opens the store's search for the maker's
 * package prefix. It is not finished, so Back returns to the start screen.
 */
public class others extends AppCompatActivity {

    TextView baslik;
    Button magaza;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.others);
        baslik = (TextView) findViewById(R.id.baslik);
        magaza = (Button) findViewById(R.id.magaza);

        SharedPreferences settings = getSharedPreferences("PREFS_NAME", MODE_PRIVATE);
        // Only the exact value "tur" gives Turkish. A missing key reads as "tura", and any other
        // value gives English.
        if (settings.getString("dil", "tura").equals("tur")) {
            baslik.setText("Diğer Applerimiz");
            magaza.setText("Mağazada göster");
        } else {
            baslik.setText("Our other apps");
            magaza.setText("Show in the store");
        }

        magaza.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cuts the package name at its last dot, so something.about.hatay.capsmaker
                // becomes the search term something.about.hatay.
                String paket = getPackageName().substring(0, getPackageName().lastIndexOf('.'));
                Intent myApp = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + paket));
                try {
                    startActivity(myApp);
                } catch (ActivityNotFoundException e) {
                    // When no installed app handles market: links, startActivity throws, and the
                    // tap ends in this toast instead of a crash.
                    Toast.makeText(others.this, " unable to find market app", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
