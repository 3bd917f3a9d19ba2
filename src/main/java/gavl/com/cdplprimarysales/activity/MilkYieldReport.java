/*
 * Sets up the milk yield report screen by binding a RecyclerView and two spinners, route and cc,
 * from its layout.
 */
package gavl.com.cdplprimarysales.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;

import gavl.com.cdplprimarysales.R;

public class MilkYieldReport extends AppCompatActivity {
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView rv_milkYieldReport;
    private Spinner sp_route, sp_cc;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_milk_yield_report);
        initialzeViews();

    }

    private void initialzeViews() {
        rv_milkYieldReport = (RecyclerView) findViewById(R.id.rv_service_reports);
        sp_route = (Spinner) findViewById(R.id.sp_route);
        sp_cc = (Spinner) findViewById(R.id.sp_cc);
        // A LinearLayoutManager lists items vertically by default, and a RecyclerView needs a
        // layout manager before it can show any rows.
        layoutManager = new LinearLayoutManager(MilkYieldReport.this);
        rv_milkYieldReport.setLayoutManager(layoutManager);
    }


}
