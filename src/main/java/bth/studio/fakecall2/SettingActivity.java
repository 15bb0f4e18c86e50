/*
 * Lists the names from R.array.brands. A tap on a name goes to BrandSelectItemClickListener, which
 * saves the choice under "UI_Call". That value is read by MainActivity.startFakeCall and
 * MainActivity.refresh.
 */
package bth.studio.fakecall2;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The choice of call screen, saved as "UI_Call" by BrandSelectItemClickListener.
 */
public class SettingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // The tests pass lowercase values such as "samsung" through PrefsHelper, so the value that
        // gets saved must match the cases in startFakeCall.
        ListView brandList = findViewById(R.id.brandList);
        brandList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.brands)));
        brandList.setOnItemClickListener(new BrandSelectItemClickListener(this));
    }
}
