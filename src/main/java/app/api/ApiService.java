package app.api;

import com.welravio.models.CreateVideoDataModel;
import com.welravio.models.HomeDataModel;
import com.welravio.models.ItemDataModel;
import com.welravio.models.UpdateModel;

import java.util.ArrayList;
import java.util.Map;

import n.d.d_2;
import n.d.q;

import retrofit2.Call;

/**
 * Every call returns a Call of an ArrayList. Only fetchVideos and fetchCategories take a payload
 * map; the other two take no arguments.
 */
public interface ApiService {

    @d_2("home2.php")
    Call<ArrayList<HomeDataModel>> fetchHome();

    @d_2("video2.php")
    Call<ArrayList<CreateVideoDataModel>> fetchVideos(@q Map<String,String> payload);

    @d_2("update2.php")
    Call<ArrayList<UpdateModel>> fetchUpdates();

    @d_2("category2.php")
    Call<ArrayList<ItemDataModel>> fetchCategories(@q Map<String,String> payload);
}
