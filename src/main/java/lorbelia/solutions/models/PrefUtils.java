/*
 * Static helpers that keep app state on the device in two ways. Plain Strings go into the default
 * SharedPreferences, one key each, through an editor that is committed at once: the category and
 * product ids, two sets of name and address fields, order and invoice values, and a login value.
 * Model objects go through ComplexPreferences, each under its own store name and value key, with a
 * commit after every put or clear. Every getter opens the same store name and key that its setter
 * writes, so each pair must keep those strings identical. No state is held between calls; every
 * method reopens its store from the Context it is given.
 */
package lorbelia.solutions.models;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import static android.content.Context.MODE_PRIVATE;

public class PrefUtils {

    /**
     * Writes the product list under "Product_Data_value" in the store named "my_Product_Data";
     * getProduct_Data and clearProduct_Data open that same store.
     */
    public static void setProduct_Data(Product_Data productItem, Context context) {
        // The store is fetched again on every call rather than kept in a field, which is why every
        // helper here needs a Context argument.
        final ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "my_Product_Data", MODE_PRIVATE);
        complexPreferences.putObject("Product_Data_value", productItem);
        complexPreferences.commit();
    }

    /**
     * Reads back what setProduct_Data wrote, asking ComplexPreferences to rebuild the entry as a
     * Product_Data.
     */
    public static Product_Data getProduct_Data(Context context) {
        final ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "my_Product_Data", MODE_PRIVATE);
        return complexPreferences.getObject("Product_Data_value", Product_Data.class);
    }

    /**
     * clearObject takes no key and runs on the whole "my_Product_Data" store; it is then
     * committed, following the same two steps as the setters.
     */
    public static void clearProduct_Data(Context context) {
        final ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "my_Product_Data", MODE_PRIVATE);
        complexPreferences.clearObject();
        complexPreferences.commit();
    }

    /**
     * Runs on "my_product_info_data", the store that setproduct_info_data and getproduct_info_data
     * use further down the class.
     */
    public static void clearproduct_info_data(Context context) {
        final ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "my_product_info_data", MODE_PRIVATE);
        complexPreferences.clearObject();
        complexPreferences.commit();
    }


    //Cat Id
    public static void setCat_ID(String catId, Context context) {
        // Writes to the app's default SharedPreferences. Every String helper in this class shares
        // this one store, so the key name is the only thing that keeps their values apart.
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor mEditor = pref.edit();
        mEditor.putString("Cat_ID", catId);
        // commit writes synchronously, so a read made right after this method returns sees the new
        // value; the calling thread waits while the write happens.
        mEditor.commit();
    }

    /**
     * Returns the stored category id. If "Cat_ID" was never written, it returns the fallback
     * passed to getString instead of null, and every String getter below follows the same pattern.
     */
    public static String geteCat_ID(Context context) {
        final SharedPreferences mref = PreferenceManager.getDefaultSharedPreferences(context);
        return mref.getString("Cat_ID", "");

    }

    /**
     * Stored under "Pro_ID", apart from "Cat_ID", so geteCat_ID does not see it.
     */
    public static void setPro_ID(String proId, Context context) {
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor mEditor = pref.edit();
        mEditor.putString("Pro_ID", proId);
        mEditor.commit();
    }

    /**
     * Reads "Pro_ID" from the same default store that setPro_ID writes.
     */
    public static String getePro_ID(Context context) {
        final SharedPreferences mref = PreferenceManager.getDefaultSharedPreferences(context);
        return mref.getString("Pro_ID", "");

    }


    /**
     * Uses the store "my_category_Data" and the key "category_Data_value", which the
     * Category_DataArray overload and getcategory_DataArray further down also use, so the two
     * model types read and write one entry.
     */
    public static void setcategory_Data(Category_Data categoryItem, Context context) {
        final ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "my_category_Data", MODE_PRIVATE);
        complexPreferences.putObject("category_Data_value", categoryItem);
        complexPreferences.commit();
    }

    /**
     * Asks for the shared entry as a Category_Data, while getcategory_DataArray asks for the same
     * name and key as a Category_DataArray.
     */
    public static Category_Data getcategory_Data(Context context) {
        final ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "my_category_Data", MODE_PRIVATE);
        return complexPreferences.getObject("category_Data_value", Category_Data.class);
    }

    /**
     * Runs clearObject on the "my_category_Data" store that both setcategory_Data overloads write
     * to, so this affects what getcategory_DataArray reads as well.
     */
    public static void clearcategory_Data(Context context) {
        final ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "my_category_Data", MODE_PRIVATE);
        complexPreferences.clearObject();
        complexPreferences.commit();
    }


    /**
     * The parameter type is lorbelia.solutions.CartListArray, not the class of that name in
     * this package. getCartList reads back the same type.
     */
    public static void setCartList(lorbelia.solutions.CartListArray listItem, Context context) {
        // Writes the cart under "value_catlist" in the store "my_catlist".
        final ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "my_catlist", MODE_PRIVATE);
        complexPreferences.putObject("value_catlist", listItem);
        complexPreferences.commit();
    }

    /**
     * Reads the "value_catlist" entry of "my_catlist", the pair that setCartList writes.
     */
    public static lorbelia.solutions.CartListArray getCartList(Context context) {
        final ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "my_catlist", MODE_PRIVATE);
        return complexPreferences.getObject("value_catlist", lorbelia.solutions.CartListArray.class);
    }

    /**
     * Runs on "my_catlist", the store that setCartList and getCartList share.
     */
    public static void clearCartListArray(Context context) {
        final ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "my_catlist", MODE_PRIVATE);
        complexPreferences.clearObject();
        complexPreferences.commit();
    }


    /**
     * This is a first-name value under "fname". The helpers prefixed with "sh" further down keep a
     * second set of these fields under their own keys, and writing one set never changes the
     * other.
     */
    public static void setfname(String fname, Context context) {
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor mEditor = pref.edit();
        mEditor.putString("fname", fname);
        mEditor.commit();
    }

    public static String getfname(Context context) {
        final SharedPreferences mref = PreferenceManager.getDefaultSharedPreferences(context);
        return mref.getString("fname", "");

    }

    /**
     * The number is stored as a String, so leading zeros or a plus sign stay exactly as given.
     */
    public static void setmnumber(String mnumber, Context context) {
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor mEditor = pref.edit();
        mEditor.putString("mnumber", mnumber);
        mEditor.commit();
    }

    public static String getmnumber(Context context) {
        final SharedPreferences mref = PreferenceManager.getDefaultSharedPreferences(context);
        return mref.getString("mnumber", "");

    }

    /**
     * The whole address is a single String key; it is not split into lines or parts here.
     */
    public static void setaddress(String address, Context context) {
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor mEditor = pref.edit();
        mEditor.putString("address", address);
        mEditor.commit();
    }

    public static String getaddress(Context context) {
        final SharedPreferences mref = PreferenceManager.getDefaultSharedPreferences(context);
        return mref.getString("address", "");

    }

    /**
     * The zip is kept as a String, so leading zeros survive, which would not happen if it were
     * stored as an int.
     */
    public static void setzip(String zip, Context context) {
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor mEditor = pref.edit();
        mEditor.putString("zip", zip);
        mEditor.commit();
    }

    public static String getzip(Context context) {
        final SharedPreferences mref = PreferenceManager.getDefaultSharedPreferences(context);
        return mref.getString("zip", "");

    }

    public static void setcity(String city, Context context) {
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor mEditor = pref.edit();
        mEditor.putString("city", city);
        mEditor.commit();
    }

    public static String getcity(Context context) {
        final SharedPreferences mref = PreferenceManager.getDefaultSharedPreferences(context);
        return mref.getString("city", "");

    }

    /**
     * The key "Country" starts with a capital letter. SharedPreferences keys are case-sensitive,
     * so getCountry has to use exactly this spelling.
     */
    public static void setCountry(String Country, Context context) {
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor mEditor = pref.edit();
        mEditor.putString("Country", Country);
        mEditor.commit();
    }

    public static String getCountry(Context context) {
        final SharedPreferences mref = PreferenceManager.getDefaultSharedPreferences(context);
        return mref.getString("Country", "");

    }

    /**
     * Stores the email under "email" with no check on its format; any String is accepted.
     */
    public static void setemail(String email, Context context) {
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor mEditor = pref.edit();
        mEditor.putString("email", email);
        mEditor.commit();
    }

    public static String getemail(Context context) {
        final SharedPreferences mref = PreferenceManager.getDefaultSharedPreferences(context);
        return mref.getString("email", "");

    }


    /**
     * lname pairs with fname: they are two separate keys, each committed on its own.
     */
    public static void setlname(String lname, Context context) {
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor mEditor = pref.edit();
        mEditor.putString("lname", lname);
        mEditor.commit();
    }

    public static String getlname(Context context) {
        final SharedPreferences mref = PreferenceManager.getDefaultSharedPreferences(context);
        return mref.getString("lname", "");

    }


    /**
     * First of the "sh" fields. shfname, shlname, shmnumber, shaddress, shzip, shcity and
     * shCountry mirror fname, lname, mnumber, address, zip, city and Country under keys prefixed
     * with "sh".
     */
    public static void setshfname(String shfname, Context context) {
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor mEditor = pref.edit();
        mEditor.putString("shfname", shfname);
        mEditor.commit();
    }

    public static String getshfname(Context context) {
        final SharedPreferences mref = PreferenceManager.getDefaultSharedPreferences(context);
        return mref.getString("shfname", "");

    }


    public static void setshlname(String shlname, Context context) {
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor mEditor = pref.edit();
        mEditor.putString("shlname", shlname);
        mEditor.commit();
    }

    public static String getshlname(Context context) {
        final SharedPreferences mref = PreferenceManager.getDefaultSharedPreferences(context);
        return mref.getString("shlname", "");

    }


    /**
     * Stored as a String, like mnumber, so the format stays exactly as given.
     */
    public static void setshmnumber(String shmnumber, Context context) {
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor mEditor = pref.edit();
        mEditor.putString("shmnumber", shmnumber);
        mEditor.commit();
    }

    public static String getshmnumber(Context context) {
        final SharedPreferences mref = PreferenceManager.getDefaultSharedPreferences(context);
        return mref.getString("shmnumber", "");

    }

    public static void setshaddress(String shaddress, Context context) {
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor mEditor = pref.edit();
        mEditor.putString("shaddress", shaddress);
        mEditor.commit();
    }

    public static String getshaddress(Context context) {
        final SharedPreferences mref = PreferenceManager.getDefaultSharedPreferences(context);
        return mref.getString("shaddress", "");

    }


    /**
     * Kept as a String for the same reason as zip: leading zeros are preserved.
     */
    public static void setshzip(String shzip, Context context) {
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor mEditor = pref.edit();
        mEditor.putString("shzip", shzip);
        mEditor.commit();
    }

    public static String getshzip(Context context) {
        final SharedPreferences mref = PreferenceManager.getDefaultSharedPreferences(context);
        return mref.getString("shzip", "");

    }

    public static void setshcity(String shcity, Context context) {
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor mEditor = pref.edit();
        mEditor.putString("shcity", shcity);
        mEditor.commit();
    }

    public static String getshcity(Context context) {
        final SharedPreferences mref = PreferenceManager.getDefaultSharedPreferences(context);
        return mref.getString("shcity", "");

    }


    /**
     * Stored under "shCountry", which is separate from "Country".
     */
    public static void setshCountry(String shCountry, Context context) {
        // The "sh" prefix and the capital C must both match getshCountry, because the keys are
        // case-sensitive.
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor mEditor = pref.edit();
        mEditor.putString("shCountry", shCountry);
        mEditor.commit();
    }

    public static String getshCountry(Context context) {
        final SharedPreferences mref = PreferenceManager.getDefaultSharedPreferences(context);
        return mref.getString("shCountry", "");

    }


    /**
     * Saves the order history under "hisory_order_value" in "my_hisory_order". The setter, getter
     * and clear all spell these names with "hisory", and all three must stay identical to reach
     * the same entry.
     */
    public static void sethisory_order(Hisory_Order hisory_order, Context context) {
        final ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "my_hisory_order", MODE_PRIVATE);
        complexPreferences.putObject("hisory_order_value", hisory_order);
        complexPreferences.commit();
    }

    public static Hisory_Order gethisory_order(Context context) {
        final ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "my_hisory_order", MODE_PRIVATE);
        return complexPreferences.getObject("hisory_order_value", Hisory_Order.class);
    }

    public static void clearhisory_order(Context context) {
        final ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "my_hisory_order", MODE_PRIVATE);
        complexPreferences.clearObject();
        complexPreferences.commit();
    }

    /**
     * Order_ID goes into the default String store, not into the "my_hisory_order" object store.
     */
    public static void setOrder_ID(String order_id, Context context) {
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor mEditor = pref.edit();
        mEditor.putString("Order_ID", order_id);
        mEditor.commit();
    }

    public static String geteOrder_ID(Context context) {
        final SharedPreferences mref = PreferenceManager.getDefaultSharedPreferences(context);
        return mref.getString("Order_ID", "");

    }

    /**
     * setuser is written in lower case, unlike getUser and clearUser, but all three open the store
     * "my_user" with the key "user_value".
     */
    public static void setuser(User userItem, Context context) {
        final ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "my_user", MODE_PRIVATE);
        complexPreferences.putObject("user_value", userItem);
        complexPreferences.commit();
    }

    public static User getUser(Context context) {
        final ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "my_user", MODE_PRIVATE);
        return complexPreferences.getObject("user_value", User.class);
    }

    public static void clearUser(Context context) {
        final ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "my_user", MODE_PRIVATE);
        complexPreferences.clearObject();
        complexPreferences.commit();
    }

    /**
     * The login value is a String rather than a boolean, so getlogin returns whatever text was
     * stored here.
     */
    public static void setlogin(String login, Context context) {
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor mEditor = pref.edit();
        mEditor.putString("login", login);
        mEditor.commit();
    }

    public static String getlogin(Context context) {
        final SharedPreferences mref = PreferenceManager.getDefaultSharedPreferences(context);
        return mref.getString("login", "");

    }

    /**
     * Saves the Con_info wrapper under "con_info_value" in "my_con_info"; getcon_info reads that
     * same entry.
     */
    public static void setcon_info(Con_info con_info, Context context) {
        final ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "my_con_info", MODE_PRIVATE);
        complexPreferences.putObject("con_info_value", con_info);
        complexPreferences.commit();
    }

    public static Con_info getcon_info(Context context) {
        final ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "my_con_info", MODE_PRIVATE);
        return complexPreferences.getObject("con_info_value", Con_info.class);
    }

    /**
     * The invoice id, date and total are three separate keys, each written with its own commit. A
     * read made between two of these calls can therefore see a new id next to an old date or
     * total.
     */
    public static void setInvoice_ID(String invoice_id, Context context) {
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor mEditor = pref.edit();
        mEditor.putString("Invoice_ID", invoice_id);
        mEditor.commit();
    }

    public static String getInvoice_ID(Context context) {
        final SharedPreferences mref = PreferenceManager.getDefaultSharedPreferences(context);
        return mref.getString("Invoice_ID", "");

    }

    public static void setInvoice_Date(String invoice_date, Context context) {
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor mEditor = pref.edit();
        mEditor.putString("Invoice_Date", invoice_date);
        mEditor.commit();
    }

    public static String getInvoice_Date(Context context) {
        final SharedPreferences mref = PreferenceManager.getDefaultSharedPreferences(context);
        return mref.getString("Invoice_Date", "");

    }

    /**
     * The total is kept as a String, so the caller has to parse it before doing any arithmetic.
     */
    public static void setInvoice_Total(String invoice_total, Context context) {
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor mEditor = pref.edit();
        mEditor.putString("Invoice_Total", invoice_total);
        mEditor.commit();
    }

    public static String getInvoice_Total(Context context) {
        final SharedPreferences mref = PreferenceManager.getDefaultSharedPreferences(context);
        return mref.getString("Invoice_Total", "");

    }

    /**
     * Runs on "my_order_history_detail", the store that setorder_history_detail and
     * getorder_history_detail use further down.
     */
    public static void clearorder_history_detail(Context context) {
        final ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "my_order_history_detail", MODE_PRIVATE);
        complexPreferences.clearObject();
        complexPreferences.commit();
    }


    //Product Info Detail
    public static void setproduct_info_data(Product_info_Data product_info_dataItem, Context context) {
        // Uses the store "my_product_info_data" with the key "product_info_data_value";
        // clearproduct_info_data near the top of the class runs on this same store.
        final ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "my_product_info_data", MODE_PRIVATE);
        complexPreferences.putObject("product_info_data_value", product_info_dataItem);
        complexPreferences.commit();
    }

    public static Product_info_Data getproduct_info_data(Context context) {
        final ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "my_product_info_data", MODE_PRIVATE);
        return complexPreferences.getObject("product_info_data_value", Product_info_Data.class);
    }


    /**
     * Saves a HistoryDetail under "order_history_detail_value" in "my_order_history_detail".
     */
    public static void setorder_history_detail(HistoryDetail historyDetail, Context context) {
        final ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "my_order_history_detail", MODE_PRIVATE);
        complexPreferences.putObject("order_history_detail_value", historyDetail);
        complexPreferences.commit();
    }

    public static HistoryDetail getorder_history_detail(Context context) {
        final ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "my_order_history_detail", MODE_PRIVATE);
        return complexPreferences.getObject("order_history_detail_value", HistoryDetail.class);
    }


    /**
     * This overload of setcategory_Data takes a Category_DataArray, and Java picks it by the
     * argument's static type. It writes to the same name and key as the Category_Data version. A
     * call with a literal null first argument does not compile, because neither parameter type is
     * a subtype of the other.
     */
    public static void setcategory_Data(Category_DataArray categoryItem, Context context) {
        final ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "my_category_Data", MODE_PRIVATE);
        complexPreferences.putObject("category_Data_value", categoryItem);
        complexPreferences.commit();
    }

    /**
     * This cannot be named getcategory_Data, because Java cannot overload on return type alone and
     * the parameters would be identical. It reads the shared category entry as a
     * Category_DataArray.
     */
    public static Category_DataArray getcategory_DataArray(Context context) {
        final ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "my_category_Data", MODE_PRIVATE);
        return complexPreferences.getObject("category_Data_value", Category_DataArray.class);
    }


    /**
     * Saves slider data under "slider_image_data_value" in the store "my_slider_image_data".
     */
    public static void setSliderImageData(SlidingImagesType slidingImagesType, Context context) {
        final ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "my_slider_image_data", MODE_PRIVATE);
        complexPreferences.putObject("slider_image_data_value", slidingImagesType);
        complexPreferences.commit();
    }


    /**
     * Saves a single SlidingImageDetailType in its own store, "my_slider_image_detail", apart from
     * the list that setSliderImageData stores.
     */
    public static void setSliderImageDetail(SlidingImageDetailType slidingImageDetailType, Context context) {
        final ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "my_slider_image_detail", MODE_PRIVATE);
        complexPreferences.putObject("slider_image_detail_value", slidingImageDetailType);
        complexPreferences.commit();
    }


}
