/*
 * Gson wrapper for the "user" JSON array; callers in this code read its first entry.
 */
package lorbelia.solutions.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class User {

    @SerializedName("user")
    private ArrayList<User_detail> user;

    public ArrayList<User_detail> getUser() {
        return user;
    }
}
