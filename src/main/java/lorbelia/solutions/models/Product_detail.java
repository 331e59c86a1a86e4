/*
 * Gson shape for a product summary: id, name, category, price and MRP as text, the seller email
 * and one image name. Elsewhere, product images are addressed by seller email plus image name.
 */
package lorbelia.solutions.models;

import com.google.gson.annotations.SerializedName;

public class Product_detail {

    @SerializedName("product_id")
    private String product_id;

    @SerializedName("product_name")
    private String product_name;

    @SerializedName("category_name")
    private String category_name;

    @SerializedName("price")
    private String price;

    @SerializedName("mrp")
    private String mrp;

    @SerializedName("seller_email")
    private String seller_email;

    @SerializedName("image1")
    private String image1;

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getPrice() {
        return price;
    }

    public String getMrp() {
        return mrp;
    }

    public String getSeller_email() {
        return seller_email;
    }

    public String getImage1() {
        return image1;
    }
}
