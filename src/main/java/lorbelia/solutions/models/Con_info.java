/*
 * Gson model that maps the JSON key "user" to a list of Con_detail; PrefUtils keeps it under
 * "my_con_info".
 */
package lorbelia.solutions.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Con_info {

    public ArrayList<Con_detail> getUser() {
        return user;
    }

    public void setUser(ArrayList<Con_detail> user) {
        this.user = user;
    }

    @SerializedName("user")
    private ArrayList<Con_detail> user;
}
