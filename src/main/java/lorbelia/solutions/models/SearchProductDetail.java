/*
 * Gson model for one search hit, with four Strings filled from "pcat", "pcat1", "pacat2" and
 * "name". Only pcat1 keeps its JSON key as its Java name, so the other three have to be matched
 * through their annotations.
 */
package lorbelia.solutions.models;

import com.google.gson.annotations.SerializedName;

public class SearchProductDetail {
    @SerializedName("pcat")
    private String mainCat;

    @SerializedName("pcat1")
    private String pcat1;

    /**
     * This is the same "pacat2" key that ChildSubCategory reads.
     */
    @SerializedName("pacat2")
    private String pcat2;

    @SerializedName("name")
    private String prodName;

    public String getMainCat() {
        return mainCat;
    }

    public void setMainCat(String mainCat) {
        this.mainCat = mainCat;
    }

    public String getPcat1() {
        return pcat1;
    }

    public void setPcat1(String pcat1) {
        this.pcat1 = pcat1;
    }

    public String getPcat2() {
        return pcat2;
    }

    public void setPcat2(String pcat2) {
        this.pcat2 = pcat2;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }
}
