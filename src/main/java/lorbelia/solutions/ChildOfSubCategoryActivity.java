/*
 * Lists the child subcategories of the category and subcategory selected earlier, as a grid.
 * onCreate binds the views, reads the stored selection, and builds the adapter from the matching
 * nested list. A tap stores the chosen child's index back into the same selection object and saves
 * it, then opens CategoryWiseProductActivity, which reads that index to pick its third category
 * name.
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

import lorbelia.solutions.adapter.ChildOfSubCategoryAdapter;
import lorbelia.solutions.models.Category_DataArray;
import lorbelia.solutions.models.PrefUtils;

public class ChildOfSubCategoryActivity extends AppCompatActivity {
    private Toolbar toolbar;
    TextView count;
    private ImageView back;
    private GridView subCategryList;
    private int positionOfCategory;
    private int positionOfSubCategory;
    private Category_DataArray category_dataArray;
    private ChildOfSubCategoryAdapter childOfSubCategoryAdapter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the subcategory screen's layout; only the adapter and click handling differ.
        setContentView(R.layout.activity_sub_category);
        UIReferences();
        UIEventListeners();
        // Runs before the selection is read because it needs only the toolbar bound in
        // UIReferences.
        tool();
        category_dataArray = PrefUtils.getcategory_DataArray(ChildOfSubCategoryActivity.this);
        Log.e("pos", category_dataArray.getCategoryPosition());
        // Positions are stored as strings; non-numeric text makes parseInt throw and stops the
        // screen from opening.
        positionOfCategory=Integer.parseInt(category_dataArray.getCategoryPosition());
        positionOfSubCategory=Integer.parseInt(category_dataArray.getSubCategoryPosition());
        // Example: category position 1 and subcategory position 3 show the child list of
        // subcategory 3 inside category 1.
        childOfSubCategoryAdapter=new ChildOfSubCategoryAdapter(ChildOfSubCategoryActivity.this,category_dataArray.getCategoryArrayList().get(positionOfCategory).getSubCategoryArrayList().get(positionOfSubCategory).getChildSubCategoryArrayList());
        subCategryList.setAdapter(childOfSubCategoryAdapter);
    }

    private void UIReferences() {
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView back_txt = (TextView)toolbar.findViewById(R.id.textViewTitle);
        back_txt.setText("SUB CATEGORY");
        back = (ImageView)toolbar.findViewById(R.id.back);
        subCategryList=(GridView)findViewById(R.id.subCategryList);
    }
    private void UIEventListeners() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChildOfSubCategoryActivity.this.onBackPressed();
            }
        });

        subCategryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the index both as an int and as a string, then saves the object before
                // starting the next screen, which reads the int form back when it opens.
                category_dataArray.setCat3Pos(position);
                category_dataArray.setChildSubCategory(position+"");
                PrefUtils.setcategory_Data(category_dataArray,ChildOfSubCategoryActivity.this);
                Intent i = new Intent(ChildOfSubCategoryActivity.this, CategoryWiseProductActivity.class);
                startActivity(i);

            }
        });

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the cart badge when returning from a later screen.
        tool();
    }

    /**
     * Sets the toolbar badge to the stored cart's item count, or 0 when no cart is stored.
     */
    void tool() {
        CartListArray cartListArray = PrefUtils.getCartList(ChildOfSubCategoryActivity.this);
        if (PrefUtils.getCartList(ChildOfSubCategoryActivity.this) != null) {
            count = (TextView) toolbar.findViewById(R.id.count);
            count.setText(cartListArray.getCartListArrayList().size() + "");
        } else {
            count = (TextView) toolbar.findViewById(R.id.count);
            count.setText(0 + "");
        }

    }

    @Override
    public void onBackPressed() {
        // Only finishes, returning to the subcategory screen beneath.
        ChildOfSubCategoryActivity.this.finish();
    }
}
