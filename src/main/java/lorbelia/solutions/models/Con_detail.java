/*
 * Gson shape for one contact entry: name, email, phone and address, all kept as text.
 */
package lorbelia.solutions.models;

import com.google.gson.annotations.SerializedName;

public class Con_detail {

    @SerializedName("name")
    private String name;

    @SerializedName("email")
    private String email;

    @SerializedName("phone")
    private String phone;

    @SerializedName("address")
    private String address;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }
}
