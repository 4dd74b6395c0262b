/*
 * Loads the URL passed by the caller into a WebView under a toolbar naming the current company and
 * employee; onCreate sets the layout, then the toolbar, then the view.
 */
package net.dortato.zainmalonga.digibox_pos_phone.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Client;
import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Employee;
import net.dortato.zainmalonga.digibox_pos_phone.AppVM;
import net.dortato.zainmalonga.digibox_pos_phone.R;
import net.dortato.zainmalonga.digibox_pos_phone.utils.ToolbarUtil;
import net.dortato.zainmalonga.digibox_pos_phone.utils.Tools;

/**
 * Shows the web page given in the ARG_WEB_URL extra, such as a MoMo or card payment page. Links
 * open in the same view.
 */
public class WebViewActivity extends AppCompatActivity {
    public static final String ARG_WEB_URL = "web_url";

    WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        initToolbar();

        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient set, a tapped link would be handed to another app instead of
        // loading here.
        webView.setWebViewClient(new WebViewClient());

        String url = getIntent().getStringExtra(ARG_WEB_URL);
        // With no extra the view stays blank and the activity stays open.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    private void initToolbar() {
        Tools.setSystemBarColor(this, R.color.colorPrimaryDark);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        // A layout without this toolbar gets only the status bar colour.
        if (mToolbar != null) {
            ToolbarUtil.setElevation(mToolbar);

            Client company = AppVM.getCompany();
            Employee employee = AppVM.getEmployee();

            // If either value is null the toolbar keeps the title it already had; otherwise the
            // subtitle reads "phone - first, last".
            if (company != null && employee != null) {
                mToolbar.setTitle(company.getName());
                mToolbar.setSubtitle(employee.getPhone() + " - " + employee.getFirst_name() + ", " + employee.getLast_name());
            }
        }
    }
}
