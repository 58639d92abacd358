/*
 * Shows an about screen. The activity places AboutFragment in its container. The fragment loads
 * preference rows from an XML resource, sets a version summary and sends clicks on four rows to
 * onPreferenceClick, which opens a web page with an ACTION_VIEW intent.
 */
package com.eltetia.android.plan.planlist.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import androidx.appcompat.widget.Toolbar;

import com.eltetia.android.plan.R;
import com.luojilab.component.basicres.BaseActivity;

public class AboutActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // replace() runs on every onCreate, including re-creation after a configuration change, so
        // a fresh fragment takes the place of whatever fragment the system restored.
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.container, new AboutFragment())
                .commit();
    }

    @Override
    protected void initToolBarView(Toolbar toolbar) {
        toolbar.setTitle(getString(R.string.about));
    }

    @Override
    protected int findLayoutId() {
        return R.layout.activity_about;
    }

    /**
     * Declared static so the framework can re-create it through its no-argument constructor when
     * the activity is restored.
     */
    public static class AboutFragment extends PreferenceFragment implements Preference.OnPreferenceClickListener {
        private Preference versionPref;
        private Preference privacyPolicyPref;
        private Preference userAgreementPref;
        private Preference ratePref;
        private Preference developerPref;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            addPreferencesFromResource(R.xml.preference_about);
            versionPref = findPreference("version");
            privacyPolicyPref = findPreference("privacyPolicy");
            userAgreementPref = findPreference("userAgreement");
            ratePref = findPreference("rate");
            developerPref = findPreference("developer");

            // Each findPreference result is null-checked because a key missing from the XML
            // returns null; that row is then skipped instead of crashing onCreate.
            if (versionPref != null) {
                versionPref.setSummary("v 1.0.0");
            }
            if (privacyPolicyPref != null) {
                privacyPolicyPref.setOnPreferenceClickListener(this);
            }
            if (userAgreementPref != null) {
                userAgreementPref.setOnPreferenceClickListener(this);
            }
            if (ratePref != null) {
                ratePref.setOnPreferenceClickListener(this);
            }
            if (developerPref != null) {
                developerPref.setOnPreferenceClickListener(this);
            }
        }

        @Override
        public boolean onPreferenceClick(Preference preference) {
            // The key checks are separate ifs, and each key opens at most one page. A key matching
            // none opens nothing, yet true is still returned, marking the click as handled.
            if (preference.getKey().equals("privacyPolicy")) {
                openUrl("http://www.planner.example/timeplan/%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96.html");
            }
            if (preference.getKey().equals("userAgreement")) {
                openUrl("http://www.planner.example/timeplan/%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE.html");
            }
            if (preference.getKey().equals("rate")) {
                openUrl("https://play.google.com/store/apps/details?id=com.eltetia.android.plan");
            }
            if (preference.getKey().equals("developer")) {
                openUrl("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID");
            }
            return true;
        }

        /**
         * If no installed app can handle the parsed URI, startActivity throws
         * ActivityNotFoundException.
         */
        private void openUrl(String url) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
    }
}
