/*
 * Shows one product fetched with Get_pro_detail for the id read from PrefUtils.getePro_ID. It
 * fills the name, the price, an optional struck-through MRP and up to three images. Once loaded,
 * the product is kept in a field that "add to cart", the image slider and the image URLs all
 * depend on; until then, taps on those do nothing. tool keeps the toolbar badge equal to the
 * number of stored cart lines on create, after each add and on every resume.
 */
package lorbelia.solutions;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.GsonBuilder;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

import lorbelia.solutions.Interface.RetrofitInterface;
import lorbelia.solutions.Singleton.Constants;
import lorbelia.solutions.models.CartList;
import lorbelia.solutions.models.PrefUtils;
import lorbelia.solutions.models.Product_info_Data;
import lorbelia.solutions.models.Product_info_detail;

/**
 * One product, fetched by the id saved with PrefUtils.setPro_ID: name, prices and images, with
 * "add to cart".
 */
public class ProductDetailActivity extends AppCompatActivity {
    Toolbar toolbar;
    private ImageView back, image1, image2, image3;
    private TextView product_name, product_price, product_mrp, add_to_cart, count;
    private FrameLayout cart_activity;
    private ProgressDialog loading;
    private String status, message;
    /**
     * Null until the detail arrives; imageUrl reads the seller email from it.
     */
    private Product_info_detail product;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        UIReferences();
        UIEventListeners();
        // Called before the fetch, so the badge shows the stored count right away.
        tool();
        get_productDetail();
    }

    private void UIReferences() {
        loading = new ProgressDialog(this, R.style.MyTheme);
        loading.setCancelable(false);
        ((TextView) toolbar.findViewById(R.id.textViewTitle)).setText("PRODUCT DETAIL");
        back = (ImageView) toolbar.findViewById(R.id.back);
        cart_activity = (FrameLayout) toolbar.findViewById(R.id.cart_activity);
        image1 = (ImageView) findViewById(R.id.image1);
        image2 = (ImageView) findViewById(R.id.image2);
        image3 = (ImageView) findViewById(R.id.image3);
        product_name = (TextView) findViewById(R.id.product_name);
        product_price = (TextView) findViewById(R.id.product_price);
        product_mrp = (TextView) findViewById(R.id.product_mrp);
        add_to_cart = (TextView) findViewById(R.id.add_to_cart);
    }

    private void UIEventListeners() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        cart_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProductDetailActivity.this, CartActivity.class);
                // This screen is not finished, so returning from the cart comes back here and
                // onResume refreshes the badge.
                intent.putExtra("from", Constants.ACTIVITY_PRODUCT_DETAIL);
                startActivity(intent);
            }
        });
        add_to_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (product != null) {
                    addToCart();
                }
            }
        });
        ImageView[] images = {image1, image2, image3};
        for (int i = 0; i < images.length; i++) {
            // A final copy is needed for the listener, and it is 1-based: image1 opens the slider
            // at 1.
            final int imagePos = i + 1;
            images[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openImageSlider(imagePos);
                }
            });
        }
    }

    private void get_productDetail() {
        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(RetrofitInterface.url).build();
        try {
            loading.show();
        } catch (Exception e) {
        }
        RetrofitInterface service = restAdapter.create(RetrofitInterface.class);
        service.Get_pro_detail(PrefUtils.getePro_ID(this), "go", new Callback<Response>() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void success(Response result, Response response) {
                String json = new String(((TypedByteArray) result.getBody()).getBytes());
                try {
                    JSONObject jObj = new JSONObject(json);
                    status = jObj.getString("status");
                    // getString throws when "message" is missing, leaving message as it was.
                    message = jObj.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                loading.dismiss();
                if ("1".equals(status)) {
                    Product_info_Data product_info_data = new GsonBuilder().create().fromJson(json, Product_info_Data.class);
                    PrefUtils.setproduct_info_data(product_info_data, ProductDetailActivity.this);
                    // Only the first detail entry is shown.
                    showProduct(product_info_data.getDetail().get(0));
                } else {
                    Toast.makeText(ProductDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d("error", error.toString());
                loading.dismiss();
            }
        });
    }

    private void showProduct(Product_info_detail detail) {
        // Stored before the images load, because imageUrl reads the seller email from product.
        product = detail;
        product_name.setText(detail.getProduct_name());
        DecimalFormat formatter = new DecimalFormat("#,###,###");
        // Half-even rounding with no fractions, so a price of "1499.50" shows as "Rs 1,500"; a
        // non-numeric price throws.
        product_price.setText("Rs " + formatter.format(Float.parseFloat(detail.getPrice())));
        // The MRP appears only when present and non-empty; otherwise its view is hidden.
        if (detail.getMrp() != null && !detail.getMrp().equals("")) {
            product_mrp.setText("Rs " + formatter.format(Float.parseFloat(detail.getMrp())));
            product_mrp.setPaintFlags(product_mrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            product_mrp.setVisibility(View.GONE);
        }
        showImage(image1, detail.getImage1());
        showImage(image2, detail.getImage2());
        showImage(image3, detail.getImage3());
    }

    private void showImage(ImageView imageView, String image) {
        if (hasImage(image)) {
            Glide.with(this).load(imageUrl(image)).placeholder(R.mipmap.ic_launcher).into(imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    private boolean hasImage(String image) {
        return image != null && !image.equals("");
    }

    private String imageUrl(String image) {
        // Built as BASE_URL + seller email + "/" + image name; for example, image "a.jpg" from
        // seller E gives BASE_URL + E + "/a.jpg".
        return Constants.BASE_URL + product.getSeller_email() + "/" + image;
    }

    private void openImageSlider(int imagePos) {
        if (product == null) {
            return;
        }
        Intent intent = new Intent(this, ImageSliderActivity.class);
        // URLs are built for all three images even when one is missing; the img1 to img3 flags
        // tell the slider which ones exist.
        intent.putExtra("image", imageUrl(product.getImage1()));
        intent.putExtra("image2", imageUrl(product.getImage2()));
        intent.putExtra("image3", imageUrl(product.getImage3()));
        intent.putExtra("img1", hasImage(product.getImage1()));
        intent.putExtra("img2", hasImage(product.getImage2()));
        intent.putExtra("img3", hasImage(product.getImage3()));
        intent.putExtra("imagePos", imagePos);
        startActivity(intent);
    }

    private void addToCart() {
        CartListArray cartListArray = PrefUtils.getCartList(this);
        if (cartListArray == null) {
            cartListArray = new CartListArray();
            cartListArray.setCartListArrayList(new ArrayList<CartList>());
        }
        // Each tap appends a new line with quantity 1, so adding the same product twice gives two
        // lines.
        cartListArray.getCartListArrayList().add(new CartList(product.getProduct_id(), product.getProduct_name(), product.getPrice(), 1));
        PrefUtils.setCartList(cartListArray, this);
        // Refreshes the badge from the cart just saved.
        tool();
        Toast.makeText(this, "Added to cart", Toast.LENGTH_SHORT).show();
    }

    /**
     * Sets the cart badge to the number of stored cart lines, or 0 when no cart is stored.
     */
    public void tool() {
        CartListArray cartListArray = PrefUtils.getCartList(this);
        count = (TextView) toolbar.findViewById(R.id.count);
        count.setText((cartListArray != null ? cartListArray.getCartListArrayList().size() : 0) + "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from CartActivity may find lines removed there, so the badge is recounted.
        tool();
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
