/*
 * Shows one line about who made the app. It is Turkish when the shared "dil" preference is exactly
 * "tur", and English otherwise, including when the key was never saved.
 */
package something.about.hatay.capsmaker;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * This screen says who makes the app, in the language that the start screen saved.
 */
public class who_are extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.who_are);
        TextView yazi = (TextView) findViewById(R.id.yazi);

        // The file name must match the one the start screen writes to, or the language is lost.
        SharedPreferences settings = getSharedPreferences("PREFS_NAME", MODE_PRIVATE);
        if (settings.getString("dil", "tura").equals("tur")) {
            yazi.setText("Biz Hatay'dan küçük bir ekibiz. Bu uygulamayı sizin için yaptık.");
        } else {
            yazi.setText("We are a small team from Hatay. We made this app for you.");
        }
    }
}
