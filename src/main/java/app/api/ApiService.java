/*
 * Retrofit interface in which each method is a GET to the named PHP path, relative to the base URL
 * of the Retrofit instance that creates it. Each returns an unexecuted Call that parses a list of
 * models, and each QueryMap entry becomes a query parameter.
 */
package app.api;

import com.welravio.models.CreateVideoDataModel;
import com.welravio.models.HomeDataModel;
import com.welravio.models.ItemDataModel;
import com.welravio.models.UpdateModel;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ApiService {

    @GET("home2.php")
    Call<ArrayList<HomeDataModel>> fetchHome();

    @GET("video2.php")
    Call<ArrayList<CreateVideoDataModel>> fetchVideos(@QueryMap Map<String,String> payload);

    @GET("update2.php")
    Call<ArrayList<UpdateModel>> fetchUpdates();

    @GET("category2.php")
    Call<ArrayList<ItemDataModel>> fetchCategories(@QueryMap Map<String,String> payload);
}
