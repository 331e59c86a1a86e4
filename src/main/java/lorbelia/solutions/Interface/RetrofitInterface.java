/*
 * Declares the shop backend's form-POST endpoints in the style of Retrofit's older callback API.
 * Each method becomes an asynchronous request whose raw Response is handed to the Callback given
 * as its last argument, so nothing is returned directly. Every argument is sent as a url-encoded
 * form field under the name in its @Field annotation. Every call carries a key field alongside its
 * own data. Callers read and parse the Response body themselves inside the callback.
 */
package lorbelia.solutions.Interface;

import org.json.JSONArray;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface RetrofitInterface {

    /**
     * Interface fields are implicitly public static final, so this is a compile-time constant. It
     * holds only a server root, because every path below starts with its own leading slash.
     */
    String url="http://shop.example";

    /**
     * The selected checkbox values and colors go as two JSONArray fields, next to a position and a
     * category. FetchColorList and FetchSizeList take the same position and category pair, so the
     * filter choices and the filtered list can be requested for the same listing.
     */
    @FormUrlEncoded
    @POST("/ws/give_product_list_by_filter.php")
    void FetchFilteredProductList(
            @Field("key") String key,
            @Field("checkbox_data") JSONArray checkbox_data,
            @Field("color_data") JSONArray colors,
            @Field("position") String position,
            @Field("category") String category,
            Callback<Response> catcallBack);


    @FormUrlEncoded
    @POST("/ws/give_color_filter_list.php")
    void FetchColorList(
                        @Field("key") String key,
                        @Field("position") String position,
                        @Field("category") String category,
                        Callback<Response> catcallBack);

    @FormUrlEncoded
    @POST("/ws/give_size_filter_list.php")
    void FetchSizeList(     @Field("key") String key,
                            @Field("position") String position,
                            @Field("category") String category,
                            Callback<Response> catcallBack);


    /**
     * Both category lists need only the key field. category.php and category1.php take identical
     * requests and differ only by path.
     */
    @FormUrlEncoded
    @POST("/ws/category.php")
    void Get_catlist(@Field("key") String key,
                     Callback<Response> catcallBack);

    @FormUrlEncoded
    @POST("/ws/category1.php")
    void Get_catlist1(@Field("key") String key,
                      Callback<Response> subcatcallBack);
    @FormUrlEncoded
    @POST("/ws/product.php")
    void Get_prolist(
            @Field("category") String category,
            @Field("key") String key,
            Callback<Response> subproductcallback);

    /**
     * Java picks between the two Get_prolist_load overloads by argument count alone. This
     * three-string form posts to product1.php, while the six-string form further down posts to
     * lovelyproduct1.php; both add an id field to what the plain list call sends.
     */
    @FormUrlEncoded
    @POST("/ws/product1.php")
    void Get_prolist_load(
            @Field("category") String category,
            @Field("id") String id,
            @Field("key") String key,
            Callback<Response> subproductcallback);

    @FormUrlEncoded
    @POST("/ws/contactus.php")
    void Get_contact(  @Field("key") String key,
                       Callback<Response> contactcallBack);

    /**
     * This login sends email, image, logintype, userid and name. The Login method below instead
     * sends email_id and password to a different path.
     */
    @FormUrlEncoded
    @POST("/ws/fglogin.php")
    void Get_user(
            @Field("email") String email,
            @Field("image") String image,
            @Field("logintype") String logintype,
            @Field("userid") String userid,
            @Field("name") String name,
            @Field("key") String key,
            Callback<Response> loincallBack);

    @FormUrlEncoded
    @POST("/ws/oh.php")
    void Get_history(  @Field("uid") String uid,
                       @Field("key") String key,
                       Callback<Response> orderhistorycallBack);

    @FormUrlEncoded
    @POST("/ws/ohd.php")
    void Get_orderhistory(  @Field("oid") String oid,
                            @Field("key") String key,
                            Callback<Response> ordersubhistorycallBack);

    @FormUrlEncoded
    @POST("/ws/cod.php")
    void Get_order_cas(  @Field("user_id") String user_id,
                         @Field("cod") String cod,
                         @Field("key") String key,
                         Callback<Response> cascallBack);

    @FormUrlEncoded
    @POST("/ws/cod1.php")
    void Get_order_succes(
                            @Field("user_id") String user_id,
                            @Field("status") String status,
                            @Field("key") String key,
                            Callback<Response> succescallBack);

    /**
     * Billing, delivery and order lines each go as a JSONArray field, while the total is a String,
     * so the caller formats the amount before sending it.
     */
    @FormUrlEncoded
    @POST("/ws/order.php")
    void Get_aprove_order(
          @Field("user_id") String user_id,
          @Field("billing_array") JSONArray billing_array,
          @Field("delivery_array") JSONArray delivery_array,
          @Field("order_info") JSONArray order_info,
          @Field("total") String total,
          @Field("key") String key,
          Callback<Response> aprve);

    /**
     * Get_prolist1 and Get_cat_wise_prolist post the same fields to the same path. The requests
     * they produce are identical, and only the Java method name differs.
     */
    @FormUrlEncoded
    @POST("/ws/lovelyproduct.php")
    void Get_prolist1(
            @Field("category") String category,
            @Field("cat1") String cat1,
            @Field("cat2") String cat2,
            @Field("cat3") String cat3,
            @Field("key") String key,
            Callback<Response> lovelycallback);

    @FormUrlEncoded
    @POST("/ws/lovelyproduct.php")
    void Get_cat_wise_prolist(
            @Field("category") String category,
            @Field("cat1") String cat1,
            @Field("cat2") String cat2,
            @Field("cat3") String cat3,
            @Field("key") String key,
            Callback<Response> lovelycallback);

    @FormUrlEncoded
    @POST("/ws/lovelyproduct1.php")
    void Get_prolist_load(
            @Field("category") String category,
            @Field("cat1") String cat1,
            @Field("cat2") String cat2,
            @Field("cat3") String cat3,
            @Field("id") String id,
            @Field("key") String key,
            Callback<Response> subproductcallback);

    @FormUrlEncoded
    @POST("/ws/productdetail.php")
    void Get_pro_detail(
            @Field("id") String id,
                        @Field("key") String key,
                        Callback<Response> pro);

    @FormUrlEncoded
    @POST("/ws/login.php")
    void Login(@Field("email_id") String email_id,
               @Field("password") String password,
               @Field("key") String key,
               Callback<Response> logincallBack);

    /**
     * The phone signup calls share one shape. signUpOTP and autoSignUp send only key and phone,
     * SignUpCheck adds the otp, and signUp sends the full account data together with otp and
     * phone.
     */
    @FormUrlEncoded
    @POST("/ws/signup_try_check.php")
    void SignUpCheck(
            @Field("key") String key,
            @Field("phone") String phoneNo,
            @Field("otp") String otp,
            Callback<Response> logincallBack);


    @FormUrlEncoded
    @POST("/ws/signup_send_otp_after_30sec.php")
    void autoSignUp(@Field("key") String key,
                @Field("phone") String phoneNo,
                Callback<Response> logincallBack);

    @FormUrlEncoded
    @POST("/ws/virat_signup_try.php")
    void signUpOTP(@Field("key") String key,
                   @Field("phone") String phoneNo,
                   Callback<Response> logincallBack);

    @FormUrlEncoded
    @POST("/ws/signup.php")
    void signUp(@Field("email_id") String email_id,
                @Field("password") String password,
                @Field("name") String name,
                @Field("otp") String otp,
                @Field("userid") String uid,
                @Field("phone") String phone,
                @Field("key") String key,
                Callback<Response> signUpcallBack);

    /**
     * This is the only endpoint outside the /ws path, and it takes nothing but the key field.
     */
    @FormUrlEncoded
    @POST("/firebase/order_notification.php")
    void sendNotification(@Field("key") String key, Callback<Response> notificationCallback);


    @FormUrlEncoded
    @POST("/ws/give_search_list.php")
    void SearchProductList(@Field("key") String key,
                           Callback<Response> searchcallback);

    @FormUrlEncoded
    @POST("/ws/seller_slider_images.php")
    void LoadSlidingImages(@Field("key") String key,
                           Callback<Response> sliderImageCallback);

    /**
     * The search text goes in a field named data, while key is still sent separately as on every
     * other call.
     */
    @FormUrlEncoded
    @POST("/ws/give_search_product_list.php")
    void LoadProductsForKeyword(@Field("key") String key,
                                @Field("data") String text,
                                Callback<Response> productListCallback);

}
