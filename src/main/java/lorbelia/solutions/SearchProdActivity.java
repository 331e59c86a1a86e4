/*
 * Runs the product search screen. On start it downloads four suggestion lists (main categories,
 * sub categories, child categories and product names) and joins them into the autocomplete field's
 * suggestions. Picking a suggestion loads matching products into a two-column grid. If a product
 * name equals the typed text, it opens that product's detail screen directly. It then classifies
 * the text into a level 1 to 4 (mCategory) and fetches size and colour options for that level as
 * checkboxes in a slide-in panel, and Apply sends the checked values to a filter request that
 * replaces the grid. Every response callback overwrites the shared fields status, message and
 * jObj.
 */
package lorbelia.solutions;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

import lorbelia.solutions.Interface.RetrofitInterface;
import lorbelia.solutions.adapter.CustomGridViewAdapter;
import lorbelia.solutions.models.FilterColor;
import lorbelia.solutions.models.FilterSize;
import lorbelia.solutions.models.PrefUtils;
import lorbelia.solutions.models.Product_Data;
import lorbelia.solutions.models.SearchProduct;
import lorbelia.solutions.models.User;

public class SearchProdActivity extends AppCompatActivity {

    private AutoCompleteTextView mAutoCompleteSearch;
    /**
     * These arrays are filled by the fillAutoView response, one entry per server list item, and
     * stay null until that response succeeds. loadProductsForKeyword reads them afterwards to work
     * out which list the search text belongs to.
     */
    private String[] mainCategories,subCategories,childCategories,productNames;
    private ImageView mImageViewRemoveText,mImageViewClose;
    private ProgressDialog loading,loadingFilter;
    /**
     * Each response callback resets these to null and "" before parsing, so a body that fails to
     * parse leaves status null and falls into the non-success branch.
     */
    private String status, message;
    private GridView mGridView;
    private ScrollView mScrollViewSearch;
    private ViewSwitcher mViewSwitcherSearch;
    private RelativeLayout mRelativeLayoutSearch;
    private SearchProduct searchedList, searchedList2;
    private User user;
    /**
     * Level 1 to 4 of the list the search text matched, sent as a string to the size, colour and
     * filter requests. It starts at 0 and is only ever assigned on a match, so text that matches
     * no list keeps the value from the previous search.
     */
    private int mCategory;
    private List<String> list,filterSizeList,filterColorList;
    /**
     * Holds the parsed body of whichever response arrived last; it is shared by all callbacks and
     * replaced by each one.
     */
    private JSONObject jObj;
    ArrayList<String> selectedCheckboxes;
    private FloatingActionButton mFloatingFilter;
    private FilterSize filterList;
    private FilterColor filterColorListType;
    private Product_Data product_data;
    private CustomGridViewAdapter adapterViewAndroid;
    private Button mButtonApply;
    /**
     * Built by the Apply button. Each element is an object with a single key, "size" or "color",
     * holding one checked checkbox label.
     */
    private JSONArray jsonArraySize,jsonArrayColor;
    /**
     * Scratch objects; a new one is created for every child view visited during Apply, and only
     * the ones for checked boxes are added to the arrays.
     */
    JSONObject objSize,objColor;
    /**
     * Plain-string copies of the checked labels, collected alongside the JSON arrays.
     */
    private ArrayList<String> selectedSizeList,selectedColorList;
    private LinearLayout mLinearLayoutSizeFilter,mLinearLayoutColorFilter,mLinearLayoutScroll;
    /**
     * Base URL shared by every RestAdapter this activity builds; each request method builds its
     * own adapter against it.
     */
    private static final String END_POINT = "http://store-api.example";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_prod);
        // Asks for the soft keyboard when the window opens, so the user can start typing in the
        // search field at once.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        );

        /*
         * Method creating resources references..
         */
        UIReferences();
        /*
         * Method creating event listeners..
         */
        UIEventListeners();
        // Makes sure the placeholder layout, not the empty grid, is showing before any results
        // exist.
        showSyncProgress(true);
        /*
         * Create search view on Items..
         */
        fillAutoView();
    }
    /**
     * Method creating resources references..
     */
    private void UIReferences() {
        /*
         * Progress Dialog init..
         */
        loading = new ProgressDialog(this, R.style.MyTheme);
        // The dialog cannot be cancelled, so it only goes away when a request callback dismisses
        // it.
        loading.setCancelable(false);
        // The filter request uses its own dialog, so its show and dismiss calls are kept apart
        // from those of the suggestion and keyword requests.
        loadingFilter = new ProgressDialog(this, R.style.MyTheme);
        loadingFilter.setCancelable(false);
        /*
         * Autocompletetextview reference
         */
        mAutoCompleteSearch = (AutoCompleteTextView) findViewById(R.id.autoCompleteSearch);
        /*
         * Imageview reference
         */
        mImageViewRemoveText = (ImageView) findViewById(R.id.imageViewRemoveText);

        mGridView = (GridView) findViewById(R.id.expandable_listview);
        // Products are laid out two per row.
        mGridView.setNumColumns(2);
        mViewSwitcherSearch = (ViewSwitcher) findViewById(R.id.viewSwitcherSearch);
        mRelativeLayoutSearch = (RelativeLayout) findViewById(R.id.relativeLayoutSearch);
        mFloatingFilter = (FloatingActionButton)
                findViewById(R.id.floatingFilterButton);
        // reference of linearlayout for filter
        mLinearLayoutSizeFilter = (LinearLayout) findViewById(R.id.sizeFilter);
        // These containers start empty. Checkboxes are added to them at run time by
        // fetchFilterDetails and fetchColorFilterDetails, and the Apply button reads them back by
        // walking the children.
        mLinearLayoutColorFilter = (LinearLayout) findViewById(R.id.colorFilter);
        /*
         * Button reference for Apply filter
         */
        mButtonApply = (Button) findViewById(R.id.buttonSet);
        // The close icon hides the filter panel without sending any request.
        mImageViewClose = (ImageView) findViewById(R.id.close);

    }
    /**
     * Method creating event listeners..
     */
    private void UIEventListeners() {

        mImageViewRemoveText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clears only the typed text; the suggestion adapter and the current grid stay as
                // they are.
                mAutoCompleteSearch.setText("");
            }
        });
        mAutoCompleteSearch
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // By the time this runs, the chosen suggestion string is already in the
                        // field, so the text read on the next line is that suggestion.
                        product_data = new Product_Data();
                        loadProductsForKeyword(mAutoCompleteSearch.getText().toString());

                    }
                });

        mFloatingFilter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Slides the filter panel in and hides the button while the panel is open; Apply
                // or Close brings the button back.
                Animation bottomUp = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.right_to_left);
                final ViewGroup hiddenPanel = (ViewGroup)findViewById(R.id.hidden_panel);
                hiddenPanel.startAnimation(bottomUp);
                hiddenPanel.setVisibility(View.VISIBLE);
                mFloatingFilter.setVisibility(View.GONE);

            }
        });
        mButtonApply.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Animation bottomUp = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.left_to_right);
                final ViewGroup hiddenPanel = (ViewGroup)findViewById(R.id.hidden_panel);
                hiddenPanel.startAnimation(bottomUp);
                hiddenPanel.setVisibility(View.GONE);
                mFloatingFilter.setVisibility(View.VISIBLE);
                // New lists and arrays are made on each Apply, so selections from an earlier Apply
                // are not carried over.
                selectedSizeList = new ArrayList<String>();
                selectedColorList = new ArrayList<String>();
                jsonArraySize=new JSONArray();
                // Children that are not CheckBoxes are skipped, and each checked box adds one
                // object. For example, with "S" and "L" checked the array becomes
                // [{"size":"S"},{"size":"L"}].
                for (int i = 0; i < mLinearLayoutSizeFilter.getChildCount(); i++) {

                    View view = mLinearLayoutSizeFilter.getChildAt(i);
                    objSize = new JSONObject();
                    if (view instanceof CheckBox) {
                        CheckBox cb = (CheckBox) view;
                        if (cb.isChecked()) {

                            selectedSizeList.add(cb.getText().toString());
                            try {
                                objSize.put("size", "" + cb.getText().toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            jsonArraySize.put(objSize);

                        }
                    }
                }
                // Builds the colour array from the colour container in the same way; "Red" checked
                // gives [{"color":"Red"}].
                jsonArrayColor=new JSONArray();
                for (int i = 0; i < mLinearLayoutColorFilter.getChildCount(); i++) {

                    View view = mLinearLayoutColorFilter.getChildAt(i);
                    objColor = new JSONObject();
                    if (view instanceof CheckBox) {
                        CheckBox cb = (CheckBox) view;
                        if (cb.isChecked()) {

                            selectedColorList.add(cb.getText().toString());
                            try {
                                objColor.put("color", "" + cb.getText().toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            jsonArrayColor.put(objColor);
                        }
                    }
                }
                // Both arrays were just created, so this comes down to whether at least one box is
                // checked. With nothing checked, the panel closes and the grid keeps its current
                // results.
                if ((jsonArraySize!=null && jsonArraySize.length()>0)|| (jsonArrayColor != null && jsonArrayColor.length()>0)) {
                    fetchFilteredProducts();
                }
            }
        });
        mImageViewClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hides the panel with the same slide-out animation as Apply, but reads no
                // checkboxes.
                Animation bottomUp = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.left_to_right);
                final ViewGroup hiddenPanel = (ViewGroup)findViewById(R.id.hidden_panel);
                hiddenPanel.startAnimation(bottomUp);
                hiddenPanel.setVisibility(View.GONE);
                mFloatingFilter.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Sends the checked size and colour arrays, mCategory as a string and the trimmed search text.
     * On status "1" with a non-empty product list it installs a new grid adapter. It adds no click
     * listener of its own; the one set by loadProductsForKeyword reads product_data at click time,
     * and this method overwrites product_data, so clicked positions map into the filtered list.
     */
    private void fetchFilteredProducts() {
        final RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(END_POINT).build();

        // Any exception from showing the dialog is swallowed, so the request is still sent.
        try {
            loadingFilter.show();
        } catch (Exception e) {
        }

        RetrofitInterface service = restAdapter.create(RetrofitInterface.class);
        service.FetchFilteredProductList("start", jsonArraySize, jsonArrayColor,mCategory+"",mAutoCompleteSearch.getText().toString().trim(), new Callback<Response>() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void success(Response response, Response responseAsJson) {
                // The body is read as raw bytes twice, once for the log and once for parsing. The
                // cast expects Retrofit's byte-array body type.
                Log.e("status", new String(((TypedByteArray) response.getBody()).getBytes()));
                String json = new String(((TypedByteArray) response.getBody()).getBytes());
                jObj = new JSONObject();
                status = null;
                message = "";
                try {
                    jObj = new JSONObject(json);

                    status = jObj.getString("status");
                    // status is assigned before message is read, so a body with "status" but no
                    // "message" still keeps its status even though getString throws here.
                    message = jObj.getString("message");
                    Log.e("Response", "" + status);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Dismissed before branching, so the dialog closes whether the status is success
                // or not.
                loadingFilter.dismiss();
                if ("1".equals(status)) {
                    Gson gson = new GsonBuilder().create();
                    // The same body is parsed again by Gson into the typed model the grid adapter
                    // needs.
                    product_data = gson.fromJson(json, Product_Data.class);
                    if (product_data.getProduct()!=null && product_data.getProduct().size()>0){
                        // The view switches to the grid only when there are products; an empty
                        // result leaves the screen as it was.
                        showSyncProgress(false);
                        adapterViewAndroid = new CustomGridViewAdapter(SearchProdActivity.this, product_data.getProduct());
                        mGridView.setAdapter(adapterViewAndroid);
                        mGridView.setFocusable(false);

                    }
                } else {

                    String msg = "";
                    try {
                        // If parsing failed, jObj is the empty object created above, getString
                        // throws, and the toast shows an empty message.
                        msg = jObj.getString("message");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(SearchProdActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A network failure only logs and closes the dialog; no message is shown to the
                // user.
                Log.d("error", error.toString());
                loadingFilter.dismiss();
            }
        });
    }

    /**
     * The ViewSwitcher flips between the placeholder layout and the grid. Passing true makes sure
     * the placeholder is shown and false makes sure the grid is shown. showNext is called only
     * when the other child is current, so calling twice with the same argument changes nothing.
     */
    private void showSyncProgress(boolean show) {
        if (show) {
            if (mViewSwitcherSearch.getCurrentView() == mGridView) {
                mViewSwitcherSearch.showNext();
            }
        } else {
            if (mViewSwitcherSearch.getCurrentView() == mRelativeLayoutSearch) {
                mViewSwitcherSearch.showNext();
            }
        }
    }
    @Override
    public void onBackPressed() {
            // Back always opens NavigationActivity and finishes this screen, instead of returning
            // to whatever screen came before.
            startActivity(new Intent(SearchProdActivity.this, NavigationActivity.class));
            finish();
    }

    /**
     * Downloads the four suggestion lists, copies the display string out of each item, and
     * installs the joined list as the autocomplete adapter. This must succeed before
     * loadProductsForKeyword can classify text, because that method reads the arrays filled here.
     */
    public void fillAutoView() {
        final RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(END_POINT).build();

        try {
            loading.show();
        } catch (Exception e) {
        }

        RetrofitInterface service = restAdapter.create(RetrofitInterface.class);
        service.SearchProductList("start", new Callback<Response>() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void success(Response response, Response responseAsJson) {
                Log.e("status", new String(((TypedByteArray) response.getBody()).getBytes()));
                String json = new String(((TypedByteArray) response.getBody()).getBytes());
                jObj = new JSONObject();
                status = null;
                message = "";
                try {
                    jObj = new JSONObject(json);

                    status = jObj.getString("status");
                    message = jObj.getString("message");
                    Log.e("Response", "" + status);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                loading.dismiss();
                if ("1".equals(status)) {
                    Gson gson = new GsonBuilder().create();
                    // The sizes of all four lists are read without null checks, so the success
                    // body needs to contain every list.
                    searchedList = gson.fromJson(json, SearchProduct.class);
                    // Adds up the four list sizes for the log only. For example, 3 + 5 + 2 + 10
                    // gives 20 suggestions in total.
                    int lastIndex0=searchedList.getSearchedList1().size()+searchedList.getSearchedList2().size()+searchedList.getSearchedList3().size()+searchedList.getSearchedList4().size();
                    // Each array is sized to its list, so positions match the list items one to
                    // one.
                    mainCategories = new String[searchedList.getSearchedList1().size()];
                    subCategories = new String[searchedList.getSearchedList2().size()];
                    childCategories = new String[searchedList.getSearchedList3().size()];
                    productNames = new String[searchedList.getSearchedList4().size()];

                    if (searchedList != null && searchedList.getSearchedList1().size() > 0) {
                        for (int i = 0; i < searchedList.getSearchedList1().size(); i++) {
                            mainCategories[i] = searchedList.getSearchedList1().get(i).getMainCat();
                        }
                    }

                    // lastIndex, lastIndex2 and lastIndex3 are the individual list sizes and are
                    // used only in log lines.
                    int lastIndex = searchedList.getSearchedList1().size();
                    Log.i("lastIndex1 ", "" + lastIndex);
                    if (searchedList != null && searchedList.getSearchedList2().size() > 0) {
                        for (int i = 0; i < searchedList.getSearchedList2().size(); i++) {
                            subCategories[i] = searchedList.getSearchedList2().get(i).getPcat1();
                        }
                    }
                    int lastIndex2 = searchedList.getSearchedList2().size();
                    Log.i("lastIndex2 ", "" + lastIndex2);
                    if (searchedList != null && searchedList.getSearchedList3().size() > 0) {
                        for (int i = 0; i < searchedList.getSearchedList3().size(); i++) {
                            childCategories[i] = searchedList.getSearchedList3().get(i).getPcat2();
                        }
                    }
                    int lastIndex3 = searchedList.getSearchedList3().size();
                    Log.i("lastIndex3 ", "" + lastIndex3);
                    if (searchedList != null && searchedList.getSearchedList4().size() > 0) {
                        for (int i = 0; i < searchedList.getSearchedList4().size(); i++) {
                            productNames[i] = searchedList.getSearchedList4().get(i).getProdName();
                        }
                    }
                    Log.i("lang size ", lastIndex0+" "+mainCategories.length);
                    // Joins the lists in a fixed order: main, sub, child, then product names,
                    // keeping duplicates. For example, ["Men"] + ["Shirts"] + ["Formal"] +
                    // ["Oxford Shirt"] gives four suggestions in that order.
                    list = new LinkedList<String>(Arrays.asList(mainCategories));
                    list.addAll(Arrays.asList(subCategories));
                    list.addAll(Arrays.asList(childCategories));
                    list.addAll((Arrays.asList(productNames)));

                    final ArrayAdapter adapter_main = new ArrayAdapter(getApplicationContext(),
                            R.layout.dialog_single_choice, list);
                    // With a threshold of 1, suggestions start appearing after the first typed
                    // character.
                    mAutoCompleteSearch.setThreshold(1);
                    mAutoCompleteSearch.setAdapter(adapter_main);
                } else {

                    try {
                        // The value read here is discarded; the toast shows the message saved
                        // during parsing.
                        jObj.getString("user");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(SearchProdActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d("error", error.toString());
                loading.dismiss();
            }
        });
    }
    /**
     * Loads products for the chosen suggestion and fills the grid. It opens the detail screen for
     * any product whose name equals the text, sets mCategory, then starts the size and colour
     * requests and installs the grid's click handler. These steps run only when the response has
     * status "1" and a non-empty product list.
     */
    public void loadProductsForKeyword(final String key) {
        final RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(END_POINT).build();

        try {
            loading.show();
        } catch (Exception e) {
        }

        final RetrofitInterface service = restAdapter.create(RetrofitInterface.class);
        Log.i("keyword ",key+" "+mCategory);
        service.LoadProductsForKeyword("start", key, new Callback<Response>() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void success(final Response response, Response responseAsJson) {
                Log.e("status", new String(((TypedByteArray) response.getBody()).getBytes()));
                final String json = new String(((TypedByteArray) response.getBody()).getBytes());
                jObj = new JSONObject();
                status = null;
                message = "";
                try {
                    jObj = new JSONObject(json);

                    status = jObj.getString("status");
                    message = jObj.getString("message");
                    Log.e("Response", "" + status);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                loading.dismiss();
                if ("1".equals(status)) {
                    // Hides the keyboard once results arrive, so the grid is not covered.
                    View view = getCurrentFocus();
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    Gson gson = new GsonBuilder().create();
                    product_data = gson.fromJson(json, Product_Data.class);

                    if (product_data.getProduct()!=null && product_data.getProduct().size()>0){
                       showSyncProgress(false);
                          adapterViewAndroid = new CustomGridViewAdapter(SearchProdActivity.this, product_data.getProduct());
                        mGridView.setAdapter(adapterViewAndroid);
                        mGridView.setFocusable(false);
                        // Notifies the adapter right after it is set; it has no effect beyond the
                        // fresh adapter's first draw.
                        adapterViewAndroid.notifyDataSetChanged();
                        // Open the detail page when the search text is a listed product name
                        for(int i=0;i<product_data.getProduct().size();i++) {
                            final String listed_name=product_data.getProduct().get(i).getProduct_name();
                            // productNames must already hold the suggestions from fillAutoView.
                            // Matching ignores case, so "oxford shirt" matches "Oxford Shirt".
                            // Every matching product starts its own detail activity.
                            if(productNames.length>0) {
                                String product_name = mAutoCompleteSearch.getText().toString();
                                if (listed_name.equalsIgnoreCase(product_name)) {
                                    Log.i("pos ",""+i);
                                    Intent mIntent = new Intent(SearchProdActivity.this, ProductDetailActivity.class);
                                    // The product id is saved through PrefUtils before the detail
                                    // activity starts; the only extra added to the intent is
                                    // "from" = 11.
                                    PrefUtils.setPro_ID(product_data.getProduct().get(i).getProduct_id(), SearchProdActivity.this);
                                    mIntent.putExtra("from", 11);
                                    startActivity(mIntent);
                                }
                            }
                        }

                        mLinearLayoutSizeFilter.removeAllViews();
                        // Work out which suggestion list the search text came from
                        for (final String name : mainCategories) {
                            // The four loops run in order and each match overwrites mCategory, so
                            // text found in more than one list ends at the highest level. For
                            // example, "Shirts" in both the sub-category and product-name lists
                            // gives 4.
                            if (mAutoCompleteSearch.getText().toString().equalsIgnoreCase(name)) {
                                mCategory = 1;
                                break;
                            }
                        }
                        for (int i = 0; i < subCategories.length; i++) {
                            final String name = subCategories[i];
                            if (mAutoCompleteSearch.getText().toString().equalsIgnoreCase(name)) {
                                mCategory = 2;
                                break;
                            }
                        }
                        for (int i = 0; i < childCategories.length; i++) {
                            final String name = childCategories[i];
                            if (mAutoCompleteSearch.getText().toString().equalsIgnoreCase(name)) {

                                mCategory = 3;
                                break;
                            }
                        }
                        for (int i = 0; i < productNames.length; i++) {
                            final String name = productNames[i];
                            if (mAutoCompleteSearch.getText().toString().equalsIgnoreCase(name)) {

                                mCategory = 4;
                                break;
                            }
                        }
                        // The filter button appears only after a successful, non-empty product
                        // load.
                        mFloatingFilter.setVisibility(View.VISIBLE);
                        mLinearLayoutSizeFilter.removeAllViews();
                        // The size and colour requests are sent one after the other without
                        // waiting for each other. Each reads mCategory and the search text at call
                        // time and adds checkboxes to its own container, which was cleared just
                        // before.
                        fetchFilterDetails();
                        mLinearLayoutColorFilter.removeAllViews();
                        fetchColorFilterDetails();
                        // The listener reads product_data when clicked, not when set, so it
                        // follows whichever response last assigned that field.
                        mGridView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent mIntent = new Intent(SearchProdActivity.this, ProductDetailActivity.class);
                                PrefUtils.setPro_ID(product_data.getProduct().get(position).getProduct_id(),SearchProdActivity.this);
                                mIntent.putExtra("from",11);
                                startActivity(mIntent);
                            }
                        });
                    }else{
                        // With an empty product list the view still switches to the grid, but the
                        // adapter is not replaced, so any earlier results stay on screen.
                        showSyncProgress(false);
                    }
                } else {

                    try {
                        jObj.getString("user");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(SearchProdActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d("error", error.toString());
                // On network failure the dialog is closed and the error is only logged.
                loading.dismiss();
            }
        });

    }

    /**
     * Requests colour options for the current level and search text, and adds one styled checkbox
     * to the colour container for each non-null entry whose color1 is not "". No progress dialog
     * is shown for this request.
     */
    private void fetchColorFilterDetails() {

        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(END_POINT).build();
        RetrofitInterface getFilterOption = restAdapter.create(RetrofitInterface.class);
        Log.i("cat ",mCategory+"");
        getFilterOption.FetchColorList("start",mCategory+"",mAutoCompleteSearch.getText().toString().trim(), new Callback<Response>() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void success(Response response, Response responseAsString) {
                Log.e("status", new String(((TypedByteArray) response.getBody()).getBytes()));
                String json = new String(((TypedByteArray) response.getBody()).getBytes());
                jObj = new JSONObject();
                status = null;
                message = "";
                try {
                    jObj = new JSONObject(json);

                    status = jObj.getString("status");
                    message = jObj.getString("message");
                    // Parsing is inside the try, so a body without "status" or "message" skips
                    // building checkboxes. When both keys exist, checkboxes are built whatever the
                    // status value is.
                    filterColorListType = new GsonBuilder().create().fromJson(json, FilterColor.class);

                    if (filterColorListType.getColorList() != null && filterColorListType.getColorList().size() > 0) {
                        for (int i = 0; i < filterColorListType.getColorList().size(); i++) {
                            if (filterColorListType.getColorList().get(i) != null && !"".equals(filterColorListType.getColorList().get(i).getColor1())) {
                                // The checkbox is created with a themed context so checkBoxStyle
                                // applies, and its text appearance is set to the same style right
                                // after.
                                CheckBox cb = new CheckBox(new ContextThemeWrapper(getApplicationContext(),
                                        R.style.checkBoxStyle));
                                cb.setText("" + filterColorListType.getColorList().get(i).getColor1());
                                cb.setTextColor(getResources().getColor(R.color.black));
                                cb.setTextAppearance(getApplicationContext(), R.style.checkBoxStyle);
                                // The font is loaded from assets again for every checkbox added.
                                Typeface font = Typeface.createFromAsset(SearchProdActivity.this.getAssets(), "MavenPro-Regular.ttf");
                                cb.setTypeface(font);
                                mLinearLayoutColorFilter.addView(cb);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Any status other than "1", including null after a failed parse, shows the saved
                // message as a toast; in the null case that message is "".
                if (!"1".equals(status)) {
                    try {
                        jObj.getString("message");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(SearchProdActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the colour container stays empty, so the panel shows no colour
                // options.
                Log.d("error", error.toString());

            }
        });
    }

    /**
     * Requests size options for the current level and search text. Unlike the colour request,
     * checkboxes are added only when the status is "1", one for each non-null entry whose size1 is
     * not "".
     */
    private void fetchFilterDetails() {

        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(END_POINT).build();
        RetrofitInterface getFilterOption = restAdapter.create(RetrofitInterface.class);
        Log.i("cat ",mCategory+"");
        getFilterOption.FetchSizeList("start",mCategory+"",mAutoCompleteSearch.getText().toString().trim(), new Callback<Response>() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void success(Response response, Response responseAsString) {
                Log.e("status", new String(((TypedByteArray) response.getBody()).getBytes()));
                String json = new String(((TypedByteArray) response.getBody()).getBytes());
                jObj = new JSONObject();
                status = null;
                message = "";
                try {
                    jObj = new JSONObject(json);

                    status = jObj.getString("status");
                    message = jObj.getString("message");
                    filterList = new GsonBuilder().create().fromJson(json, FilterSize.class);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if ("1".equals(status)) {

                        // filterList is assigned only when parsing succeeds, so this branch reads
                        // the object from the current response.
                        if (filterList.getSizeList() != null && filterList.getSizeList().size() > 0) {
                            for (int i = 0; i < filterList.getSizeList().size(); i++) {
                                if (filterList.getSizeList().get(i) != null && !"".equals(filterList.getSizeList().get(i).getSize1())) {
                                    Log.i("filter size set", "" + filterList.getSizeList().get(i));
                                    CheckBox cb = new CheckBox(new ContextThemeWrapper(getApplicationContext(),
                                            R.style.checkBoxStyle));
                                    cb.setText("" + filterList.getSizeList().get(i).getSize1());
                                    cb.setTextColor(getResources().getColor(R.color.black));
                                    cb.setTextAppearance(getApplicationContext(), R.style.checkBoxStyle);
                                    Typeface font = Typeface.createFromAsset(SearchProdActivity.this.getAssets(), "MavenPro-Regular.ttf");
                                    cb.setTypeface(font);
                                    // Boxes are appended in server order; the container was
                                    // cleared by the caller, so each keyword load shows only its
                                    // own sizes.
                                    mLinearLayoutSizeFilter.addView(cb);

                                }

                            }
                        }
                } else {

                    try {
                        jObj.getString("message");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A non-success status shows the server message; after a failed parse, status
                    // is null and the message is "".
                    Toast.makeText(SearchProdActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the size container stays empty and nothing is shown to the user.
                Log.d("error", error.toString());

            }
        });
    }

}
