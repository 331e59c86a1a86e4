package lorbelia.solutions.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Product_Data {
    /**
     * Same shape as Product_Data1. Both read Product_detail entries from the JSON key "product".
     */
    @SerializedName("product")
    private ArrayList<Product_detail> product;

    public ArrayList<Product_detail> getProduct() {
        return product;
    }

    public void setProduct(ArrayList<Product_detail> product) {
        this.product = product;
    }
}
