/*
 * Gson model of one user entry. The id and approval status are only read, after Gson fills them
 * from JSON. Name, password and phone are only set by callers. A key missing from the JSON leaves
 * its field null.
 */
package lorbelia.solutions.models;

import com.google.gson.annotations.SerializedName;

public class User_detail {

    @SerializedName("user_id")
    private String user_id;

    @SerializedName("approval_status")
    private String approvalStatus;

    @SerializedName("name")
    private String name;

    @SerializedName("password")
    private String password;

    @SerializedName("phone")
    private String phone;

    public String getUser_id() {
        return user_id;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
