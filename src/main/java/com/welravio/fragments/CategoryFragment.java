/*
 * Shows the items of one category in a grid, fetched from the API through Retrofit. onCreateView
 * reads the category id and name from the arguments, points the adapter at the shared items list
 * and starts loadCategory, and pull-to-refresh calls loadCategory again. A successful response
 * replaces the list contents and stops both spinners. A network failure posts refreshRunnable on
 * handler to retry after two seconds, and this repeats while the view exists. onDestroyView
 * removes any pending retry.
 */
package com.welravio.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.browse.CategoryAdapter;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welravio.R;
import com.welravio.models.ItemDataModel;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.ApiService;
import network.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryFragment extends Fragment {
    public RecyclerView recyclerView;
    public CategoryAdapter categoryAdapter;
    public ProgressBar progressBar;
    public TextView toolbarTitle;

    public FirebaseAnalytics analytics;

    public final String TAG = "CategoryFragment";
    /**
     * Keeps "-1" only when no arguments are set; with arguments it takes the category_id value,
     * which is null if that key is absent.
     */
    public String categoryId = "-1";

    public SwipeRefreshLayout swipeRefresh;
    /**
     * Owned by the fragment and handed to CategoryAdapter, which displays this same list;
     * loadCategory changes it in place and then notifies the adapter.
     */
    public final ArrayList<ItemDataModel> items = new ArrayList<>();

    // Instantiate the Handler
    public final Handler handler = new Handler();

    /**
     * One shared instance, posted again after every failed request while the view exists.
     */
    public final RefreshRunnable refreshRunnable = new RefreshRunnable(this);

    private static final int delay = 2000; // 2 seconds

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_category, container, false);
        analytics = FirebaseAnalytics.getInstance(getContext());
        final Toolbar toolbar = root.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24);
        toolbar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Navigation.findNavController(getActivity(), R.id.nav_host_fragment).popBackStack();
                    }
                }
        );

        progressBar = root.findViewById(R.id.indeterminateBar);

        toolbarTitle = root.findViewById(R.id.toolbar_title);
        Bundle bundle = getArguments();
        if (bundle != null) {
            categoryId = bundle.getString("category_id");
            String categoryName = bundle.getString("category_name");
            toolbarTitle.setText(categoryName);
        }

        recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        // The column count comes from a resource integer, so it can differ per screen
        // configuration.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),
                getResources().getInteger(R.integer.column_count)));
        categoryAdapter=new CategoryAdapter(getActivity(),items);
        recyclerView.setAdapter(categoryAdapter);
        recyclerView.setNestedScrollingEnabled(true);

        // The request is enqueued before swipeRefresh is assigned below; Retrofit delivers its
        // callback later on the main thread, after onCreateView has returned, so swipeRefresh is
        // set by then.
        loadCategory(categoryId);

        swipeRefresh = root.findViewById(R.id.swipeContainer);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCategory(categoryId);
            }
        });
        // Scheme colors for animation
        swipeRefresh.setColorSchemeResources(R.color.colorBlue);

        return root;
    }

    /**
     * Sends categoryId under the key "id"; a new ApiService is created from the shared Retrofit
     * client on every call.
     */
    public final void loadCategory(String categoryId) {
        progressBar.setVisibility(View.VISIBLE);

        ApiService apiService = RetrofitClient.getClient().create(ApiService.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("id", categoryId);
        Call<ArrayList<ItemDataModel>> call = apiService.fetchCategories(map);
        call.enqueue(new Callback<ArrayList<ItemDataModel>>() {
            @Override
            public void onResponse(@NonNull Call<ArrayList<ItemDataModel>> call, @NonNull Response<ArrayList<ItemDataModel>> response) {

                if (response.isSuccessful()) {
                    Log.d(TAG, "onResponse: " + response);

                    if (!items.isEmpty()) {
                        items.clear();
                    }

                    swipeRefresh.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);

                    // A successful response with an empty body leaves the list cleared, so the
                    // grid shows nothing.
                    if (response.body() != null)
                        items.addAll(response.body());
                    categoryAdapter.notifyDataSetChanged();

                } else {
                    // Non-2xx responses only record the HTTP status under error_code_3 in
                    // analytics; no retry is posted and the spinners keep their current state.
                    Bundle bundle = new Bundle();
                    bundle.putString("error_code_3", String.valueOf(response.code()));

                    analytics.logEvent("Network_Errors", bundle);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ArrayList<ItemDataModel>> call, @NonNull Throwable t) {
                Log.d(TAG, "onResponse: " + t.getMessage());
                // Retry the request after a delay, while the view exists
                if (getView() != null) {
                    // Posting the same instance again while one is queued queues it twice;
                    // removeCallbacks in onDestroyView clears every queued copy.
                    handler.postDelayed(refreshRunnable, delay);
                }
            }
        });
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Without this, a queued retry would start loadCategory again for a view that no longer
        // exists.
        handler.removeCallbacks(refreshRunnable);
    }
}
