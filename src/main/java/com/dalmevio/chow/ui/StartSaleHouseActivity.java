/*
 * Introduces the steps of selling a house and starts the sale. A step indicator is built from two
 * string arrays, labels and per-step points, with the first step marked current. The start button
 * opens the sell-a-house form and then finishes this screen.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.SingleControl;
import com.galmerel.widget.stepview.StepView;

/**
 * 售房流程. NavigateManager.gotoStartSaleHouse opens it with no extras. Shows the steps of selling
 * a house, the first one current, and starts the sell-a-house form.
 */
public class StartSaleHouseActivity extends BaseActivity<SingleControl> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_sale_house);
        initActionBar(true, R.string.screen_title_start_sale_house);
        StepView stepView = (StepView) findViewById(R.id.sv_sale_steps);
        // Colours are looked up from resources here. setCompletedPosition(0) makes the first label
        // the current step.
        stepView.setLabels(getResources().getStringArray(R.array.sale_house_steps))
                .setLabelPoint(getResources().getStringArray(R.array.sale_house_step_points))
                .setBarColorIndicator(getResources().getColor(R.color.font_black_3))
                .setCurrentColorIndicator(getResources().getColor(R.color.main_color))
                .setCompletedPosition(0)
                .drawView();
        Button btnStart = (Button) findViewById(R.id.btn_start_sale);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() runs right after starting the form, so back from the form returns to
                // the screen before this one.
                NavigateManager.gotoAddSaleHouse(StartSaleHouseActivity.this, false);
                finish();
            }
        });
    }
}
