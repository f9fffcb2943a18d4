package zalvitix.asiri.com.scienceanimen;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Lesson screen. It shows the page named by the intent's "key" extra, an HTML5 simulation under
 * file:///android_asset/anim/, in a WebView with JavaScript on.
 */
public class loader extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("key"));
    }
}
