/*
 * Shows the subcategories of the category picked earlier as a grid. A Category_DataArray stored in
 * PrefUtils carries the chosen category index in, and on tap carries the chosen subcategory index
 * on to the child screen. The toolbar cart badge is refreshed from the stored cart list on
 * creation and on every resume, so it reflects items added on other screens.
 */
package lorbelia.solutions;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import lorbelia.solutions.adapter.SubCategoryAdapter;
import lorbelia.solutions.models.Category;
import lorbelia.solutions.models.Category_DataArray;
import lorbelia.solutions.models.PrefUtils;

public class SubCategoryActivity extends AppCompatActivity {


    private Toolbar toolbar;
    private GridView subCategryList;
    private SubCategoryAdapter subCategoryAdapter;
    private Category_DataArray category_dataArray;
    private int positionOfCategory;
    private ImageView back;
    private CartListArray myCartListArray;
    TextView count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView mTitle = (TextView) toolbar.findViewById(R.id.textViewTitle);
        mTitle.setText("SUB CATEGORY");

        // Must run after the toolbar is assigned, because the back view is looked up inside the
        // toolbar.
        UIReferences();
        UIEventListeners();
        tool();

        category_dataArray = PrefUtils.getcategory_DataArray(this);
        Log.e("pos", category_dataArray.getCategoryPosition());
        // The index is stored as a string. For example, "2" selects the third category, and a
        // non-numeric value throws NumberFormatException.
        positionOfCategory = Integer.parseInt(category_dataArray.getCategoryPosition());
        subCategryList = (GridView) findViewById(R.id.subCategryList);
        // The adapter gets only that category's subcategory list.
        subCategoryAdapter = new SubCategoryAdapter(this, category_dataArray.getCategoryArrayList().get(positionOfCategory).getSubCategoryArrayList());
        subCategryList.setAdapter(subCategoryAdapter);
        subCategryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(SubCategoryActivity.this, ChildOfSubCategoryActivity.class);
                // The tapped index is saved back into preferences as a string, for example 0
                // becomes "0", before the child screen starts. That way the child screen can read
                // it from there.
                category_dataArray.setSubCategoryPosition(position + "");
                PrefUtils.setcategory_Data(category_dataArray, SubCategoryActivity.this);
                startActivity(i);

            }
        });
    }

    private void UIReferences() {
        back = (ImageView) toolbar.findViewById(R.id.back);
    }

    private void UIEventListeners() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Recounts on resume, so returning from a screen that changed the cart updates the badge.
        tool();
    }
    void tool(){
        myCartListArray=PrefUtils.getCartList(SubCategoryActivity.this);
        // A null cart means nothing has been stored, so the badge shows "0". A stored list of 3
        // items shows "3".
        if (PrefUtils.getCartList(SubCategoryActivity.this) != null) {
            count = (TextView) toolbar.findViewById(R.id.count);

            count.setText(myCartListArray.getCartListArrayList().size() + "");
        } else {
            count = (TextView) toolbar.findViewById(R.id.count);
            count.setText("0");
        }
    }
    @Override
    public void onBackPressed() {
        // Closes this screen and returns to whatever launched it.
        finish();
    }
}
