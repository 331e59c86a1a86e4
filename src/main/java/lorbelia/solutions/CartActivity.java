/*
 * Shows the stored cart as one inflated row per line, each with an editable quantity and a remove
 * button, followed by a formatted total and a checkout button. onCreate binds the views and loads
 * the cart, using an empty one when none is stored. It then wires the toolbar back button and
 * checkout, and builds the rows with showCart. Every quantity edit or removal writes the whole
 * cart back through PrefUtils.setCartList and refreshes the total, and a removal also rebuilds
 * every row. The int "from" extra decides whether going back restarts NavigationActivity.
 */
package lorbelia.solutions;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import lorbelia.solutions.Singleton.Constants;
import lorbelia.solutions.models.CartList;
import lorbelia.solutions.models.PrefUtils;

/**
 * The stored cart: one row a line with its quantity, the total, and checkout.
 */
public class CartActivity extends AppCompatActivity {
    /**
     * Upper bound handed to the quantity filter as text; the lower bound passed beside it is "1".
     */
    private static final String MAX_QTY = "10";
    Toolbar toolbar;
    private ImageView back;
    private LinearLayout cart_lines;
    private TextView cart_total, checkout;
    private CartListArray cartListArray;
    /**
     * Caller's Constants value from the "from" extra, or 0 when the extra is absent.
     */
    private int from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The order matters: UIReferences binds the views and loads cartListArray, and both the
        // listeners and showCart read them.
        UIReferences();
        UIEventListeners();
        showCart();
    }

    private void UIReferences() {
        ((TextView) toolbar.findViewById(R.id.title)).setText("CART");
        toolbar.findViewById(R.id.step).setVisibility(View.INVISIBLE);
        back = (ImageView) toolbar.findViewById(R.id.back);
        cart_lines = (LinearLayout) findViewById(R.id.cart_lines);
        cart_total = (TextView) findViewById(R.id.cart_total);
        checkout = (TextView) findViewById(R.id.checkout);
        from = getIntent().getIntExtra("from", 0);
        cartListArray = PrefUtils.getCartList(this);
        // Substituting an empty cart here means showCart, saveCart and showTotal never need a null
        // check.
        if (cartListArray == null) {
            cartListArray = new CartListArray();
            cartListArray.setCartListArrayList(new ArrayList<CartList>());
        }
    }

    private void UIEventListeners() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        checkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // A stored user goes straight to checkout, otherwise login is opened with the
                // string extra "from" = "cart". The cart is finished in both cases.
                if (PrefUtils.getUser(CartActivity.this) != null) {
                    intent = new Intent(CartActivity.this, CheckoutActivity.class);
                } else {
                    intent = new Intent(CartActivity.this, LoginActivity.class);
                    intent.putExtra("from", "cart");
                }
                startActivity(intent);
                finish();
            }
        });
    }

    private void showCart() {
        // Clearing first lets a rebuild after a removal avoid duplicate rows; each row's listeners
        // capture only their own CartList.
        cart_lines.removeAllViews();
        for (final CartList cartList : cartListArray.getCartListArrayList()) {
            View row = getLayoutInflater().inflate(R.layout.layout_cart_item, cart_lines, false);
            ((TextView) row.findViewById(R.id.cart_name)).setText(cartList.getProduct_name());
            ((TextView) row.findViewById(R.id.cart_price)).setText("Rs " + cartList.getPrice());
            EditText qty = (EditText) row.findViewById(R.id.cart_qty);
            // The text is set before the watcher is attached, so filling the field does not
            // trigger a save.
            qty.setText(cartList.getQty() + "");
            qty.setFilters(new InputFilter[]{new InputFilterMinMax("1", MAX_QTY)});
            qty.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // A cleared field keeps the stored quantity unchanged; any other text is
                    // parsed as an int and saved at once.
                    if (!s.toString().equals("")) {
                        cartList.setQty(Integer.parseInt(s.toString()));
                        saveCart();
                    }
                }
            });
            row.findViewById(R.id.cart_remove).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // CartList does not override equals, so this removes exactly the captured
                    // object, even when another line holds the same product.
                    cartListArray.getCartListArrayList().remove(cartList);
                    saveCart();
                    showCart();
                }
            });
            cart_lines.addView(row);
        }
        showTotal();
    }

    /**
     * Persists the whole array, not only the changed line, and then refreshes the total.
     */
    private void saveCart() {
        PrefUtils.setCartList(cartListArray, this);
        showTotal();
    }

    private void showTotal() {
        // With no fraction digits and half-even rounding, a total of 1234.5 shows as "Total: Rs
        // 1,234".
        cart_total.setText("Total: Rs " + new DecimalFormat("#,###,###").format(cartListArray.getTotal()));
    }

    @Override
    public void onBackPressed() {
        // NavigationActivity finishes itself when it opens the cart, so it is started again.
        if (from == Constants.ACTIVITY_NAVIGATION) {
            startActivity(new Intent(this, NavigationActivity.class));
        }
        finish();
    }
}
