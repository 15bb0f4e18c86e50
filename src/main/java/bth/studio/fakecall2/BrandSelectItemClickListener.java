/*
 * Saves the chosen call-screen style under the UI_Call preference when a list row is tapped, then
 * closes the settings activity.
 */
package bth.studio.fakecall2;

import android.view.View;
import android.widget.AdapterView;

import unnamed.PrefsHelper;

class BrandSelectItemClickListener implements AdapterView.OnItemClickListener {

    final SettingActivity activity;

    BrandSelectItemClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Row position picks the style: 0 samsung, 1 mobiistar, 2 sony, 3 asus, 4 oppo. Any other
        // position saves nothing and leaves the activity open, so the list order must match these
        // cases.
        switch (position) {
            case 0:
                PrefsHelper.putString(activity.getApplicationContext(), "UI_Call", "samsung");
                activity.finish();
                break;
            case 1:
                PrefsHelper.putString(activity.getApplicationContext(), "UI_Call", "mobiistar");
                activity.finish();
                break;
            case 2:
                PrefsHelper.putString(activity.getApplicationContext(), "UI_Call", "sony");
                activity.finish();
                break;
            case 3:
                PrefsHelper.putString(activity.getApplicationContext(), "UI_Call", "asus");
                activity.finish();
                break;
            case 4:
                PrefsHelper.putString(activity.getApplicationContext(), "UI_Call", "oppo");
                activity.finish();
                break;
        }
    }
}
