/*
 * Shows a two-column grid of products for a category, subcategory and child subcategory chosen
 * earlier and read back from preferences. The first page loads from the server on start, and
 * further pages load each time the user taps load more. onCreate reads the stored selection, binds
 * the views and checks the connection, then either requests the first page or shows an alert. The
 * first-page callback keeps the product list in product_data, builds the grid adapter over it and
 * installs the item-click and load-more handlers. Each load-more request sends the last shown
 * product's id and appends the returned page to product_data's list.
 */
package lorbelia.solutions;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

import lorbelia.solutions.Interface.RetrofitInterface;
import lorbelia.solutions.NetworkChecking.ConnectionDetector;
import lorbelia.solutions.Singleton.Constants;
import lorbelia.solutions.adapter.CustomGridViewAdapter;
import lorbelia.solutions.models.Category_DataArray;
import lorbelia.solutions.models.PrefUtils;
import lorbelia.solutions.models.Product_Data;
import lorbelia.solutions.models.Product_Data1;

public class CategoryWiseProductActivity extends AppCompatActivity {
    Toolbar toolbar;
    ProgressDialog loading;
    /**
     * Total product count reported by the server, kept as a string and compared with the loaded
     * list size to decide whether load more stays visible.
     */
    String total;
    private ImageView back;
    FrameLayout cart_activity;
    TextView count;
    String product_ID;
    /**
     * Status of the latest response; only "1" lets a response change the list.
     */
    String status;

    ConnectionDetector cd;
    Boolean isInternetPresent;
    private GridView productList;
    private TextView emptyElement;

    /**
     * Stored selection positions used to pick the three category names sent with each request.
     */
    private int catPosition;
    private int subCatPosition;
    private int cat3Pos;

    /**
     * Holds every product loaded so far; load-more pages are appended to its list, and the
     * item-click handler indexes into it.
     */
    Product_Data product_data;
    /**
     * Holds only the most recent load-more page, before it is appended to product_data.
     */
    Product_Data1 product_data1;
    String id;
    /**
     * Sent unchanged as the first argument of both product requests.
     */
    private String category="1";
    String cat1;
    String cat2="";
    String cat3="";
    private int childCatrgoryPosition;
    Category_DataArray category_dataArray;

    CustomGridViewAdapter adapterViewAndroid;


    LinearLayout loadmore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_wise_product);
        // UIReferences overwrites this with the real connection check, so it must run before the
        // test below.
        isInternetPresent = false;
        UIReferences();
        UIEventListeners();
        // tool looks up the badge inside the toolbar, so it needs the toolbar that UIReferences
        // assigns.
        tool();
        if (isInternetPresent) {
            // Internet Connection is Present
            // make HTTP requests
            getProduct_List();

        } else {
            // Internet connection is not present
            // Ask user to connect to Internet
            cd.showAlertDialog(CategoryWiseProductActivity.this, "Internet Connection", "You don't have internet connection.", true);

        }
    }



    /**
     * Resolves the stored selection into three names: the positions are stored as strings and
     * parsed, so non-numeric text throws NumberFormatException, and a position past the end of its
     * list throws IndexOutOfBoundsException. Example: positions 2, 0 and 1 take cat1 from category
     * 2, cat2 from its subcategory 0, and cat3 from that subcategory's child 1.
     */
    private void UIReferences() {
        category_dataArray=PrefUtils.getcategory_DataArray(this);
        catPosition=Integer.parseInt(category_dataArray.getCategoryPosition());
        subCatPosition=Integer.parseInt(category_dataArray.getSubCategoryPosition());
        loadmore=(LinearLayout)findViewById(R.id.loadmore);
        emptyElement=(TextView)findViewById(R.id.emptyElement);
        // Stays hidden until a successful response has no product list.
        emptyElement.setVisibility(View.GONE);
        cat3Pos=category_dataArray.getCat3Pos();
        cat1=category_dataArray.getCategoryArrayList().get(catPosition).getPcat();
        cat2=category_dataArray.getCategoryArrayList().get(catPosition).getSubCategoryArrayList().get(subCatPosition).getPcat11();
        cat3=category_dataArray.getCategoryArrayList().get(catPosition).getSubCategoryArrayList().get(subCatPosition).getChildSubCategoryArrayList().get(cat3Pos).getPacat2();

        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView back_txt = (TextView)toolbar.findViewById(R.id.textViewTitle);
        back_txt.setText("PRODUCTS");
        back = (ImageView)toolbar.findViewById(R.id.back);


        cd = new ConnectionDetector(this);
        // The connection is checked once here; only onCreate reads the result.
        isInternetPresent = cd.isConnectingToInternet();
        cart_activity=(FrameLayout)toolbar.findViewById(R.id.cart_activity);

        productList=(GridView)findViewById(R.id.productList);
        productList.setNumColumns(2);


    }

    private void UIEventListeners() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CategoryWiseProductActivity.this.onBackPressed();
            }
        });
        cart_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cart opens whenever a stored cart list exists, even an empty one; only a
                // missing list shows the toast.
                if(PrefUtils.getCartList(CategoryWiseProductActivity.this)!=null) {
                    Intent i= new Intent(CategoryWiseProductActivity.this, CartActivity.class);
                    startActivity(i);
                }
                else {
                    CustomToast("Your Shopping Cart is empty. ");
                }
            }
        });
    }

    /**
     * Requests the first page for the selected categories and rebuilds the grid from it. A new
     * RestAdapter is built on every call.
     */
    private void getProduct_List() {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("http://shop.example")
                .build();
        // A failure while showing the dialog is swallowed so the request is still sent.
        try {
            loading = new ProgressDialog(CategoryWiseProductActivity.this);
            loading.setMessage("Please Wait Loading data ....");
            loading.show();
            loading.setCancelable(false);
        } catch (Exception c) {
        }

        RetrofitInterface retrofitInterface = restAdapter.create(RetrofitInterface.class);
        retrofitInterface.Get_cat_wise_prolist(category,cat1,cat2,cat3,"go", new Callback<Response>() {
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public void success(Response response, Response response2) {
                // The body is read once as raw bytes; the cast expects it to be a TypedByteArray.
                TypedByteArray typedByteArray = (TypedByteArray) response.getBody(); //Consume once TypedByteArray
                String jsonString = new String(typedByteArray.getBytes());

                // If parsing fails, status stays null and the list is left as it was.
                status = null;
                try {
                    // Malformed JSON or a missing key raises JSONException; status is assigned
                    // before total, so a body with status but no total keeps the new status and
                    // leaves total at its earlier value.
                    JSONObject jo = new JSONObject(jsonString);
                     status = jo.getString("status");
                    total = jo.getString("total");


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Written with the literal first so a null status skips the block.
                if ("1".equals(status)) {

                    Gson gson = new GsonBuilder().create();
                    // The same body is parsed a second time, into the model, and saved so other
                    // screens can read it.
                    product_data = gson.fromJson(jsonString, Product_Data.class);
                    PrefUtils.setProduct_Data(product_data, CategoryWiseProductActivity.this);

                    // A response with status "1" but no product list shows the empty text instead
                    // of a grid.
                    if (product_data.getProduct() != null) {
                        adapterViewAndroid = new CustomGridViewAdapter(CategoryWiseProductActivity.this,product_data.getProduct());
                        productList.setAdapter(adapterViewAndroid);
                        productList.setFocusable(false);
                        emptyElement.setVisibility(View.GONE);
                    } else {
                        emptyElement.setVisibility(View.VISIBLE);
                    }
                    productList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {
                            Intent i = new Intent(CategoryWiseProductActivity.this,ProductDetailActivity.class);
                            i.putExtra("from", Constants.ACTIVITY_SUB_CAT);
                            // The chosen product's id goes through PrefUtils; the Intent carries
                            // only the "from" marker.
                            PrefUtils.setPro_ID(product_data.getProduct().get(position).getProduct_id(),CategoryWiseProductActivity.this);
                            startActivity(i);

                        }
                    });

                    loadmore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Uses the last loaded product's id as the cursor for the next page;
                            // with 20 products loaded it is the id at index 19.
                            id=product_data.getProduct().get(product_data.getProduct().size() - 1).getProduct_id();
                            getProduct_List1(id);

                        }

                    });
                    // Load more hides when the total equals the loaded count as text, or when
                    // there is no list. Example: total "45" with 20 loaded compares "45" with
                    // "20", so the button stays visible until 45 are loaded.
                    if(product_data.getProduct() == null || total.equalsIgnoreCase(""+product_data.getProduct().size())) {
                        loadmore.setVisibility(View.GONE);
                    }
                    else
                    {
                        loadmore.setVisibility(View.VISIBLE);

                    }
                }
                // Runs whether or not the status was "1", so the dialog always closes after a
                // response.
                loading.dismiss();

            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the grid keeps whatever it showed before.
                loading.dismiss();
            }
        });


    }

    /**
     * Fetches the page after product_id and appends it to product_data's list. It uses
     * product_data and adapterViewAndroid from the first page, and the load-more button gets its
     * click handler only inside that first-page callback.
     */
    private void getProduct_List1(String product_id) {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("http://shop.example")
                .build();

        try {
            loading = new ProgressDialog(CategoryWiseProductActivity.this);
            loading.setMessage("Please Wait Loading data ....");
            loading.show();
            loading.setCancelable(false);
        } catch (Exception c) {
        }

        RetrofitInterface retrofitInterface = restAdapter.create(RetrofitInterface.class);
        retrofitInterface.Get_prolist_load(category,cat1,cat2,cat3,product_id,"go", new Callback<Response>() {
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public void success(Response response, Response response2) {
                TypedByteArray typedByteArray = (TypedByteArray) response.getBody(); //Consume once TypedByteArray
                String jsonString = new String(typedByteArray.getBytes());

                // Reset so a body that fails to parse leaves the list as it was.
                status = null;
                try {
                    JSONObject jo = new JSONObject(jsonString);
                    status = jo.getString("status");
                    total = jo.getString("total");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if ("1".equals(status)) {

                    Gson gson = new GsonBuilder().create();
                    product_data1 = gson.fromJson(jsonString, Product_Data1.class);


                    // New products are added after the existing ones, then the whole list is saved
                    // again.
                    product_data.getProduct().addAll(product_data1.getProduct());
                    PrefUtils.setProduct_Data(product_data, CategoryWiseProductActivity.this);
                    // Same hiding rule as the first page, using the total from this response.
                    if(total.equalsIgnoreCase(""+product_data.getProduct().size())) {
                        loadmore.setVisibility(View.GONE);
                    }
                    else
                    {
                        loadmore.setVisibility(View.VISIBLE);
                    }
                    // Tells the grid to redraw after the append.
                    adapterViewAndroid.notifyDataSetChanged();
                }
                loading.dismiss();
            }
            @Override
            public void failure(RetrofitError error) {
                loading.dismiss();
            }
        });

    }

    /**
     * Sets the toolbar badge to the stored cart's item count, or 0 when no cart is stored.
     */
    public void tool() {
        CartListArray cartListArray= PrefUtils.getCartList(CategoryWiseProductActivity.this);
        if(PrefUtils.getCartList(CategoryWiseProductActivity.this)!=null) {
            count = (TextView) toolbar.findViewById(R.id.count);
            count.setText(cartListArray.getCartListArrayList().size() + "");
        }
        else
        {
            count = (TextView) toolbar.findViewById(R.id.count);
            count.setText(0+ "");
        }

    }
    /**
     * Shows a short, vertically centered toast built from the custom layout with the launcher icon
     * and the given text.
     */
    protected void CustomToast(String msg) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_custom, (ViewGroup) findViewById(R.id.toast_layout_root));

        ImageView image = (ImageView) layout.findViewById(R.id.image);
        image.setImageResource(R.mipmap.ic_launcher);
        TextView text = (TextView) layout.findViewById(R.id.text);

        text.setText(msg);

        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the badge so cart changes made on other screens show on return.
        tool();
    }

    @Override
    public void onBackPressed() {
        // Only finishes this screen, returning to whatever screen opened it.
        CategoryWiseProductActivity.this.finish();
    }
}
