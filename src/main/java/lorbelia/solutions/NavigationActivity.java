/*
 * Runs the shop's home screen: a navigation drawer with a category list, a two-column product grid
 * with paged "load more", an auto-advancing image slider and a cart badge. onCreate finds the
 * views, attaches the listeners and, when online, requests the category list; that response always
 * goes on to request the first product page, and each "load more" click appends the next page
 * using the last product's id as the cursor. The slider images come from a separate request, and a
 * Timer flips pages until onDestroy cancels it. Callbacks share the status, total, id and
 * product_data fields, and selections reach other screens through PrefUtils rather than intent
 * extras.
 */
package lorbelia.solutions;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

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
import lorbelia.solutions.adapter.CategoryAdapter;
import lorbelia.solutions.adapter.CustomGridViewAdapter;
import lorbelia.solutions.adapter.CustomListViewAdapter;
import lorbelia.solutions.adapter.SliderAdapterFromWeb;
import lorbelia.solutions.models.Category_Data;
import lorbelia.solutions.models.Category_DataArray;
import lorbelia.solutions.models.PrefUtils;
import lorbelia.solutions.models.Product_Data;
import lorbelia.solutions.models.Product_Data1;
import lorbelia.solutions.models.SlidingImagesType;
import lorbelia.solutions.models.User;

/**
 * Handles drawer menu selections itself, which is why it is registered as the NavigationView's
 * listener in onCreate.
 */
public class NavigationActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    private GridView gridView;
    private ImageView mButtonSearch;
    private ListView cat_listview;
    private String Cat_Id;
    private JSONObject jObj;
    private SharedPreferences mPref;
    private Category_Data category_data;
    private Category_DataArray category_dataArray;
    private Product_Data product_data;
    private LinearLayout loadmore;
    private ConnectionDetector connectionDetector;
    private boolean isInternetPresent;
    private ProgressDialog loading;
    private FrameLayout cart_activity;
    private TextView count;
    private CustomGridViewAdapter adapterViewAndroid;
    private CategoryAdapter categoryAdapter;
    /**
     * status is reset to null at the start of every response and only set once the body parses, so
     * a parse failure always fails the "1".equals(status) checks; total holds the server's product
     * count as a string, and id holds the last loaded product's id for paging.
     */
    private String status,total,id;
    /**
     * Category filter sent with every product request; it keeps this initial value because nothing
     * in this class reassigns it.
     */
    private String category = "0";

    private String rootUrl;
    private RecyclerView recyclerViewProduct;
    RecyclerView.LayoutManager recylerViewLayoutManager;
    CustomGridViewAdapter recyclerViewAdapter;
    /**
     * Sent as a query value together with category and cat2; only its default value is ever used
     * in this class.
     */
    String cat1;
    String cat2 = "";
    private CustomListViewAdapter listViewAdapter;
    private DrawerLayout drawer;
    private LinearLayout home,logout,share,contact_us,order_history;
    TextView name,email,loginLogout;
    Toolbar toolbar;
    private LinearLayout link;
    private RelativeLayout mRelativeLayoutSlider;
    /**
     * Filled only by the slider response and read by SliderTimer to know where to wrap; it stays
     * null until that response arrives.
     */
    private ArrayList<String> sliderlist;
    /**
     * Created only once slider images load; onDestroy cancels it so the task stops firing after
     * the activity is gone.
     */
    private Timer timer;
    private SlidingImagesType slidingImagesType;
    ViewPager viewPager;
    List<Integer> offerImages;
    TabLayout indicator;
    private TextView mTextViewCity,mTextViewStoreName;
    List<String> colorName;
    private LinearLayout mlinearLayoutCity;
    /**
     * product_data2 receives each extra page before its items are appended to product_data.
     */
    private Product_Data product_data1;
    private Product_Data1 product_data2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        // The toolbar must be assigned before UIReferences runs, because the cart button and count
        // badge are looked up inside the toolbar.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Views are bound before UIListeners attaches handlers to them; reversing these two calls
        // would dereference null fields.
        UIReferences();
        UIListeners();
        // A separate local reference is used here for the toggle; the drawer field was already set
        // in UIReferences and the two point at the same layout view.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState makes the hamburger icon match the drawer's current open or closed state.
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        connectionDetector = new ConnectionDetector(NavigationActivity.this);
        // Connectivity is checked once, at creation; the category and product chain only starts
        // when online, while the slider request below is sent either way.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            getCat_List1();
        } else {
            connectionDetector.showAlertDialog(NavigationActivity.this,
                    "Internet Connection",
                    "You don't have internet connection.", true);

        }
        // Sets the cart badge now; onResume sets it again so it also reflects changes made on
        // other screens.
        tool();
        loadSlidingImages();

    }


    /**
     * Wrapper kept as the single entry point for the slider; all the work is done by
     * loadImageRestService.
     */
    private void loadSlidingImages() {
        loadImageRestService();
    }
    private void loadImageRestService() {
        // A new RestAdapter and service proxy are built per request here, as in every other
        // request method of this activity.
        final String url="http://shop-api.example";
        RestAdapter adapter = new RestAdapter.Builder().setEndpoint(url).build();
        RetrofitInterface retrofitInterface = adapter.create(RetrofitInterface.class);
        retrofitInterface.LoadSlidingImages("start", new Callback<Response>() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void success(Response result, Response response) {
                // The raw body bytes are turned into a String with the platform's default charset
                // and then parsed by hand to read status before any model mapping.
                String resultString = new String(((TypedByteArray) result.getBody()).getBytes());
                JSONObject jObj = null;
                status = null;
                try {
                    jObj = new JSONObject(resultString);
                    // getString throws when the key is missing, which leaves status null and skips
                    // the slider setup.
                    status = jObj.getString("status");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The constant comes first so a null status compares false instead of throwing.
                if ("1".equals(status)) {
                    try {
                        // All six keys must be present or getString throws and none of the slider
                        // is shown, even if some keys exist.
                        String slider1 = jObj.getString("android_slider_1");
                        String slider2 = jObj.getString("android_slider_2");
                        String slider3 = jObj.getString("android_slider_3");
                        String slider4 = jObj.getString("android_slider_4");
                        String slider5 = jObj.getString("android_slider_5");
                        String slider6 = jObj.getString("android_slider_6");
                        // Empty slots are skipped so the pager only has real images; for example,
                        // if slots 3 and 6 are empty the list holds 4 URLs at positions 0 to 3.
                        sliderlist=new ArrayList<>();
                        if(slider1!=null && !slider1.equals("")) {
                            sliderlist.add(slider1);
                        }
                        if(slider2!=null && !slider2.equals("")) {
                            sliderlist.add(slider2);
                        }
                        if(slider3!=null && !slider3.equals("")) {
                            sliderlist.add(slider3);
                        }
                        if(slider4!= null && !slider4.equals("")){
                            sliderlist.add(slider4);
                        }
                        if(slider5!=null && !slider5.equals("")) {
                            sliderlist.add(slider5);
                        }
                        if(slider6!= null && !slider6.equals("")){
                            sliderlist.add(slider6);
                        }
                        viewPager.setAdapter(new SliderAdapterFromWeb(getApplicationContext(),sliderlist));
                        // Passing true lets the TabLayout dots follow adapter changes as well as
                        // page swipes.
                        indicator.setupWithViewPager(viewPager, true);
                        timer = new Timer();
                        // The first automatic page change happens after 4 seconds and then every 6
                        // seconds; SliderTimer does the stepping.
                        timer.scheduleAtFixedRate(new SliderTimer(),4000,6000);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // A failed slider request is ignored, so the slider area just keeps no adapter.
            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recounted on every return to this screen, since other activities can change the stored
        // cart.
        tool();
        User user = PrefUtils.getUser(NavigationActivity.this);
        // The label set here is what the logout row's click handler later reads to decide between
        // starting login and confirming logout.
        if(PrefUtils.getUser(NavigationActivity.this)==null) {
            loginLogout.setText("Login");
        }else {
            String user_id = user.getUser().get(0).getUser_id();
            // The id is checked against an empty string and the literal text "null", since either
            // means no signed-in user; only a real id reveals the logout row and labels it
            // "Logout".
            if (user_id != null && !user_id.equalsIgnoreCase("") && !user_id.equalsIgnoreCase("null")) {
                logout.setVisibility(View.VISIBLE);
                loginLogout.setText("Logout");
            } else {
                loginLogout.setText("Login");
            }
        }
    }

    private void UIReferences() {
        // Kept for access to the default shared preferences.
        mPref = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        // A non-cancelable progress dialog shared by every request in this activity; each callback
        // dismisses it on success and failure.
        loading = new ProgressDialog(this,R.style.MyTheme);
        loading.setCancelable(false);
        // The category id is reset to "0" on every creation and read straight back, so Cat_Id
        // always starts as "0" here.
        PrefUtils.setCat_ID("0", NavigationActivity.this);
        Cat_Id = PrefUtils.geteCat_ID(NavigationActivity.this);
        gridView = (GridView) findViewById(R.id.expandable_listview);
        // The grid always shows two products per row.
        gridView.setNumColumns(2);
        loadmore = (LinearLayout) findViewById(R.id.loadmore);
        cat_listview=(ListView)findViewById(R.id.cat_listview);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        home=(LinearLayout)findViewById(R.id.home);
        share=(LinearLayout)findViewById(R.id.share);
        contact_us=(LinearLayout)findViewById(R.id.contact_us);
        logout=(LinearLayout)findViewById(R.id.logout);
        name=(TextView)findViewById(R.id.name);
        email=(TextView)findViewById(R.id.email);
        loginLogout=(TextView)findViewById(R.id.loginLogout);
        order_history=(LinearLayout)findViewById(R.id.order_history);
        // Looked up inside the toolbar rather than the activity root, which is why the toolbar
        // must already be set.
        cart_activity=(FrameLayout)toolbar.findViewById(R.id.cart_activity);
        link=(LinearLayout)findViewById(R.id.link);
        mRelativeLayoutSlider=(RelativeLayout)findViewById(R.id.relativeLayoutSlider);
        viewPager = (ViewPager) findViewById(R.id.viewPagerSlider);
        indicator= (TabLayout) findViewById(R.id.indicator);
        offerImages = new ArrayList<Integer>();
        offerImages.add(R.drawable.offer1);
        offerImages.add(R.drawable.offer2);
        offerImages.add(R.drawable.offer3);
        offerImages.add(R.drawable.offer4);
        offerImages.add(R.drawable.offer5);
        mButtonSearch=(ImageView)findViewById(R.id.buttonSearch);
    }

    private void UIListeners() {

        // Initial load-more handler; it needs product_data from an earlier product response, and
        // getProduct_List1 replaces it with its own handler once products load.
        loadmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The last product's id is the paging cursor: with 10 loaded items, item 9's id is
                // sent and the server returns what follows it.
                id = product_data.getProduct().get(product_data.getProduct().size()-1).getProduct_id();
                getProduct_List2(id);
                }
        });

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting the category to "0" before relaunching makes the new instance start
                // from the unfiltered list; a new copy of this activity is started on top of the
                // current one.
                PrefUtils.setCat_ID("0", NavigationActivity.this);
                Intent intent = new Intent(NavigationActivity.this,NavigationActivity.class);
                startActivity(intent);
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReferFriend();
            }
        });

        contact_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NavigationActivity.this,ContactUsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text decides the path: "Login" goes straight to OTPActivity, anything
                // else is treated as a logout.
                if(loginLogout.getText().toString().equalsIgnoreCase("login")) {

                    Intent intent = new Intent(NavigationActivity.this, OTPActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Both extras mark this launch as coming from logout for OTPActivity to read.
                    intent.putExtra("from","logout");
                    intent.putExtra("EXIT", true);
                    startActivity(intent);

                } else {
                    // With a stored user the logout is confirmed first; without one the stored
                    // login state is cleared at once.
                    if(PrefUtils.getUser(NavigationActivity.this)!=null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(NavigationActivity.this);
                        builder.setTitle(getResources().getString(R.string.app_name));
                        builder.setMessage("Are you sure you want to Logout this application?")
                                .setCancelable(false)
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // The login flag is emptied and the stored user removed
                                        // before opening OTPActivity, so onResume finds no user if
                                        // this screen is shown again.
                                        PrefUtils.setlogin("", NavigationActivity.this);
                                        PrefUtils.clearUser(NavigationActivity.this);

                                        Intent intent = new Intent(NavigationActivity.this, OTPActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("from", "logout");
                                        intent.putExtra("EXIT", true);
                                        startActivity(intent);
                                    }
                                })
                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();

                    } else {
                        PrefUtils.setlogin("", NavigationActivity.this);
                        PrefUtils.clearUser(NavigationActivity.this);

                        Intent intent = new Intent(NavigationActivity.this, OTPActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("from", "logout");
                        intent.putExtra("EXIT", true);
                        startActivity(intent);
                    }
                }
            }
        });

        cart_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cart screen only opens when a stored cart exists and has at least one item;
                // otherwise a toast explains that it is empty.
                if(PrefUtils.getCartList(NavigationActivity.this)!=null && PrefUtils.getCartList(NavigationActivity.this).getCartListArrayList().size()!=0) {
                    Intent intent = new Intent(NavigationActivity.this, CartActivity.class);
                    // The launch is tagged with Constants.ACTIVITY_NAVIGATION under the "from" key
                    // so CartActivity knows where it was opened from.
                    intent.putExtra("from", Constants.ACTIVITY_NAVIGATION);
                    startActivity(intent);
                    // This activity finishes once the cart opens, so the cart screen replaces it
                    // rather than sitting above it.
                    finish();
                } else {
                    CustomToast("Your Shopping Cart is empty");
                }
            }
        });

        order_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NavigationActivity.this,HistoryActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink();
            }
        });

        mButtonSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(NavigationActivity.this,SearchProdActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // An open drawer is closed first; only a back press with the drawer closed asks about
        // leaving.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(NavigationActivity.this);
            //Set Dialog Title
            builder.setTitle("Leave application?");
            //Set Dialog Message
            builder.setMessage("Are you sure you want to leave the application?");
            builder.setIcon(R.mipmap.ic_launcher);
            //Set Positive Button
            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // finishAffinity closes this activity and the ones below it in the same
                        // task before the task is sent back and the process ends.
                        finishAffinity();
                    } else {
                        ActivityCompat.finishAffinity((Activity) NavigationActivity.this.getBaseContext());
                    }
                    moveTaskToBack(true);
                    // After finishing, the task goes to the background and the process is killed,
                    // so the next launch starts fresh.
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(1);
                }
            });
            //Set Negative Button
            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.navigation, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No menu item is handled here; the base class handles the toggle and any other items.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Every drawer item only closes the drawer; returning true marks the tapped item as
        // selected.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    private void getCat_List() {
        final String url="http://shop-api.example";
        RestAdapter adapter = new RestAdapter.Builder().setEndpoint(url).build();
        RetrofitInterface method = adapter.create(RetrofitInterface.class);
        try {
            loading.show();
        }catch (Exception e){

        }

        method.Get_catlist("go", new Callback<Response>() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void success(Response result, Response response) {
                String resultString = new String(((TypedByteArray) result.getBody()).getBytes());
                JSONObject jObj = null;
                status = null;
                try {
                    jObj = new JSONObject(resultString);
                    status = jObj.getString("status");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if ("1".equals(status)) {
                    Gson gson = new GsonBuilder().create();
                    category_data = gson.fromJson(resultString, Category_Data.class);
                    PrefUtils.setcategory_Data(category_data, NavigationActivity.this);

                    listViewAdapter = new CustomListViewAdapter(NavigationActivity.this, category_data.getCategory());
                    cat_listview.setAdapter(listViewAdapter);
                    cat_listview.setFocusable(false);
                    cat_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            Cat_Id = category_data.getCategory().get(i).getCat_id();
                            PrefUtils.setCat_ID(Cat_Id, NavigationActivity.this);
                            drawer.closeDrawer(GravityCompat.START);
                            getProduct_List();
                        }
                    });
                    loading.dismiss();
                    getProduct_List();
                } else {
                    Toast.makeText(getApplicationContext(), "No Products Available", Toast.LENGTH_SHORT).show();
                    loading.dismiss();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                loading.dismiss();
            }
        });
    }

    /**
     * Loads the top-level categories into the drawer list and then always requests the first
     * product page, whatever the category status was.
     */
    private void getCat_List1() {
        final String url="http://shop-api.example";
        RestAdapter adapter = new RestAdapter.Builder().setEndpoint(url).build();
        RetrofitInterface method = adapter.create(RetrofitInterface.class);
        // Any exception from showing the dialog is swallowed so the request is still sent.
        try {
            loading.show();
        }catch (Exception e){

        }

        method.Get_catlist1("go", new Callback<Response>() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void success(Response result, Response response) {
                String resultString = new String(((TypedByteArray) result.getBody()).getBytes());
                JSONObject jObj = null;
                status = null;
                try {
                    jObj = new JSONObject(resultString);
                    status = jObj.getString("status");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if ("1".equals(status)) {
                    Gson gson = new GsonBuilder().create();
                    // The whole response is mapped by Gson onto Category_DataArray, so its field
                    // names must match the server's JSON keys.
                    category_dataArray = gson.fromJson(resultString, Category_DataArray.class);
                    categoryAdapter = new CategoryAdapter(NavigationActivity.this, category_dataArray.getCategoryArrayList());
                    cat_listview.setAdapter(categoryAdapter);
                    cat_listview.setFocusable(false);
                    cat_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // The tapped index is stored on the array itself as a string and the
                            // whole array is saved, so SubCategoryActivity can read the selection
                            // back from PrefUtils.
                            category_dataArray.setCategoryPosition(i+"");
                            PrefUtils.setcategory_Data(category_dataArray, NavigationActivity.this);
                            Intent intent = new Intent(NavigationActivity.this, SubCategoryActivity.class);
                            startActivity(intent);
                            // The product grid here is reloaded with the same fixed filters while
                            // SubCategoryActivity opens.
                            getProduct_List1();
                        }
                    });
                    loading.dismiss();
                }
                // The dialog is dismissed and the product request started on every successful
                // response, so the grid still loads when the category status is not "1".
                loading.dismiss();
                getProduct_List1();
            }

            @Override
            public void failure(RetrofitError error) {
                loading.dismiss();
            }
        });
}

   private void getProduct_List() {
       final String url="http://shop-api.example";
       RestAdapter adapter = new RestAdapter.Builder().setEndpoint(url).build();
       RetrofitInterface method = adapter.create(RetrofitInterface.class);
       try {
           loading.show();
       }catch (Exception e){

       }
       method.Get_prolist(Cat_Id,"go",new Callback<Response>() {
           @TargetApi(Build.VERSION_CODES.LOLLIPOP)
           @Override
           public void success(Response result, Response response) {
               String resultString = new String(((TypedByteArray) result.getBody()).getBytes());
               JSONObject jObj = null;
               status = null;
               try {
                   jObj = new JSONObject(resultString);
                   status = jObj.getString("status");
                   total=jObj.getString("total");
               } catch (JSONException e) {
                   e.printStackTrace();
               }

               if("1".equals(status)) {
                   Gson gson = new GsonBuilder().create();
                   product_data = gson.fromJson(resultString, Product_Data.class);
                   PrefUtils.setProduct_Data(product_data,NavigationActivity.this);
                   showProductInView();
                   gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                       @Override
                       public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                           Intent intent = new Intent(NavigationActivity.this, ProductDetailActivity.class);
                           PrefUtils.setPro_ID(product_data.getProduct().get(position).getProduct_id(), NavigationActivity.this);
                           startActivity(intent);
                       }
                   });

                       loadmore.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               id = product_data.getProduct().get(product_data.getProduct().size()-1).getProduct_id();
                           }
                       });
                       if(total.equalsIgnoreCase(product_data.getProduct().size()+"")) {
                           loadmore.setVisibility(View.GONE);
                       } else {
                           loadmore.setVisibility(View.VISIBLE);
                       }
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
     * Builds a fresh grid adapter over the current product_data list, replacing any previous
     * adapter and its items.
     */
    private void showProductInView() {
        adapterViewAndroid = new CustomGridViewAdapter(this,product_data.getProduct());
        gridView.setAdapter(adapterViewAndroid);
        gridView.setFocusable(false);
    }

    /**
     * Fetches the page after lastProductId with the same filters as the first page and appends it
     * to the loaded products.
     */
    private void getProduct_List2(final String lastProductId) {
        final String url="http://shop-api.example";
        RestAdapter adapter = new RestAdapter.Builder().setEndpoint(url).build();
        RetrofitInterface method = adapter.create(RetrofitInterface.class);
        try {
            loading.show();
        }catch (Exception e){

        }
        // The empty string fills the same position as in getProduct_List1, and lastProductId is
        // the cursor taken from the last loaded item.
        method.Get_prolist_load(category,cat1,cat2,"",lastProductId,"go",new Callback<Response>() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void success(Response result, Response response) {
                String resultString = new String(((TypedByteArray) result.getBody()).getBytes());
                JSONObject jObj = null;
                status = null;
                try {
                    jObj = new JSONObject(resultString);
                    status = jObj.getString("status");
                    // total is taken again from this response, so the load-more check below uses
                    // the server's latest count.
                    total = jObj.getString("total");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if ("1".equals(status)) {
                    Gson gson = new GsonBuilder().create();
                    product_data2 = gson.fromJson(resultString, Product_Data1.class);
                    // Items are appended to the existing list instead of replacing product_data,
                    // so earlier positions stay valid for the grid click handler, which indexes
                    // into product_data.
                    product_data.getProduct().addAll(product_data2.getProduct());
                    // The merged list is saved so other screens reading PrefUtils see every loaded
                    // page.
                    PrefUtils.setProduct_Data(product_data,NavigationActivity.this);
                    // The count check compares strings: with total "25" and 25 items after
                    // appending, "25" equals "25" and the button hides; at 10 items it stays
                    // visible.
                    if (total.equalsIgnoreCase(product_data.getProduct().size() + "")) {
                        loadmore.setVisibility(View.GONE);
                    } else {
                        loadmore.setVisibility(View.VISIBLE);
                    }
                    // Tells the grid's current adapter to redraw after the append, with no new
                    // adapter created.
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
     * Fetches the first product page, replaces any loaded products and then sets up grid clicks
     * and paging.
     */
    private void getProduct_List1() {
        final String url="http://shop-api.example";
        RestAdapter adapter = new RestAdapter.Builder().setEndpoint(url).build();
        RetrofitInterface method = adapter.create(RetrofitInterface.class);
        try {
            loading.show();
        }catch (Exception e){

        }

        method.Get_prolist1(category,cat1,cat2,"","go",new Callback<Response>() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void success(Response result, Response response) {
                // The raw body is logged before parsing, under the error level with tag "status".
                Log.e("status",new String(((TypedByteArray) result.getBody()).getBytes()));
                String resultString = new String(((TypedByteArray) result.getBody()).getBytes());
                JSONObject jObj = null;
                status = null;
                try {
                    jObj = new JSONObject(resultString);
                    status = jObj.getString("status");
                    Log.e("Response",""+status);
                    // A missing total throws here and leaves total as it was, after status has
                    // already been read.
                    total=jObj.getString("total");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if("1".equals(status)) {
                    Gson gson = new GsonBuilder().create();
                    // A new Product_Data replaces the old one, so earlier pages are dropped when
                    // this runs again.
                    product_data = gson.fromJson(resultString, Product_Data.class);
                    PrefUtils.setProduct_Data(product_data,NavigationActivity.this);
                    showProductInView();
                    adapterViewAndroid=new CustomGridViewAdapter(NavigationActivity.this,product_data.getProduct());
                    gridView.setAdapter(adapterViewAndroid);
                    gridView.setFocusable(false);
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent=new Intent(NavigationActivity.this, ProductDetailActivity.class);
                            // The chosen product's id goes through PrefUtils rather than the
                            // intent, and it is saved before ProductDetailActivity is started.
                            PrefUtils.setPro_ID(product_data.getProduct().get(position).getProduct_id(),NavigationActivity.this);
                            startActivity(intent);
                        }
                    });

                       // This handler replaces the one from UIListeners and fetches the next page
                       // from the current last item.
                       loadmore.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               id = product_data.getProduct().get(product_data.getProduct().size()-1).getProduct_id();
                               Log.e("latId",id);
                               getProduct_List2(id);
                           }
                       });
                       // The button is hidden only when the loaded count matches total exactly;
                       // for example, total "8" with 8 items hides it, total "30" with 10 items
                       // shows it.
                       if(total.equalsIgnoreCase(product_data.getProduct().size()+"")) {
                           loadmore.setVisibility(View.GONE);
                       } else {
                           loadmore.setVisibility(View.VISIBLE);
                       }
                   }
             // Dismissed whether or not the status was "1".
             loading.dismiss();
                }

            @Override
            public void failure(RetrofitError error) {
                Log.d("error",error.toString());
                loading.dismiss();
            }
        });
    }

    private void ReferFriend() {
        // Opens the system share sheet with a plain-text store link as both subject and body.
        final Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "https://play.google.com/store/apps/details?id=com.example.shopapp&hl=en");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "Hi ! I thought you would be interested in this. \n https://play.google.com/store/apps/details?id=com.example.shopapp&hl=en");
        startActivity(Intent.createChooser(sharingIntent, "Mobile Shop"));
    }

    private void openLink() {
        try {
            // Tries the store app's market: scheme first; if no app handles it,
            // ActivityNotFoundException is caught and the same page opens in a browser instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.marketplace")));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.marketplace")));
        }
    }

    protected void CustomToast(String message) {
        LayoutInflater inflater = getLayoutInflater();
        // The custom layout supplies the icon and message views; the toast is centred vertically
        // and shown for the short duration.
        View customView = inflater.inflate(R.layout.toast_custom,(ViewGroup)findViewById(R.id.toast_layout_root));
        ImageView image = (ImageView) customView.findViewById(R.id.image);
        image.setImageResource(R.mipmap.ic_launcher);
        TextView text = (TextView) customView.findViewById(R.id.text);
        text.setText(message);
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(customView);
        toast.show();
    }

    /**
     * Shows the stored cart's item count on the toolbar badge, or "0" when no cart is stored.
     */
    public void tool() {
        CartListArray cartListArray = PrefUtils.getCartList(NavigationActivity.this);
        if(PrefUtils.getCartList(NavigationActivity.this)!=null) {
            count = (TextView) toolbar.findViewById(R.id.count);
            count.setText(cartListArray.getCartListArrayList().size() + "");
        } else {
            count = (TextView) toolbar.findViewById(R.id.count);
            count.setText("0");
        }
    }

    private void get_userlogin() {
        final String url="http://shop-api.example";
        RestAdapter adapter = new RestAdapter.Builder().setEndpoint(url).build();
        RetrofitInterface method = adapter.create(RetrofitInterface.class);
        method.Login("user@example.com", "PASSWORD_PLACEHOLDER", "go", new Callback<Response>() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void success(Response result, Response response) {
                String resultString = new String(((TypedByteArray) result.getBody()).getBytes());
                jObj = null;
                status = null;
                try {
                    jObj = new JSONObject(resultString);
                    status = jObj.getString("status");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if ("1".equals(status)) {
                    Gson gson = new GsonBuilder().create();
                    User user_detail = gson.fromJson(resultString, User.class);
                    PrefUtils.setuser(user_detail, NavigationActivity.this);
                    PrefUtils.setlogin("0", NavigationActivity.this);

                }
            }
            @Override
            public void failure(RetrofitError error) {
            }
        });
    }




    @Override
    protected void onDestroy() {
        // The timer is null when slider images never loaded, hence the check before cancelling.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }

    /**
     * Advances the slider one page per tick and wraps to the first image after the last.
     */
    private class SliderTimer extends TimerTask {

        @Override
        public void run() {

            // TimerTask runs on the Timer's background thread, so the ViewPager is only touched
            // via the UI thread.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {


                    // With 4 images, pages 0, 1 and 2 step forward, and page 3 (size minus one)
                    // wraps back to 0.
                    if (viewPager.getCurrentItem() < sliderlist.size() - 1) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    } else
                        viewPager.setCurrentItem(0);
                }
            });
        }
    }

}
