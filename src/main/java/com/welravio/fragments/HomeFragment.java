/*
 * Shows the home feed as a vertical list fetched through Retrofit, plus a bottom-sheet options
 * menu opened from the more-options icon. onCreateView points the adapter at the fragment-owned
 * items list and calls loadHome only while that list is empty, while pull-to-refresh calls it
 * unconditionally. On success the list is replaced and the spinners stop. On a network failure
 * retryRunnable is posted to handler and retries every two seconds while the view exists, until
 * onDestroyView removes it. One sheetCallback serves every sheet shown and dismisses the current
 * dialog once its sheet is hidden.
 */
package com.welravio.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.browse.HomeAdapter;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welravio.R;
import com.welravio.models.HomeDataModel;

import java.util.ArrayList;

import video.PrivacyPolicyClickListener;
import app.api.ApiService;
import network.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment {
    public RecyclerView recyclerView;
    public HomeAdapter adapter;
    public ProgressBar progressBar;
    public SwipeRefreshLayout swipeRefresh;
    public ImageView moreOption;
    public FirebaseAnalytics analytics;

    public final String TAG = "HomeFragment";

    public View bottomSheetView;
    public BottomSheetDialog bottomSheet;

    /**
     * Kept in a field, so its contents outlive the view; a recreated view gets a new adapter over
     * the same list.
     */
    public final ArrayList<HomeDataModel> items = new ArrayList<>();

    // Instantiate the Handler
    public final Handler handler = new Handler();

    /**
     * One shared instance, posted again after every failed request while the view exists.
     */
    public final RetryRunnable retryRunnable = new RetryRunnable(this);

    private static final int delay = 2000; // 2 seconds

    /**
     * Compared against items.size(), so zero means nothing has been loaded yet.
     */
    public static final int DEFAULT_POSITION = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_home, container, false);
        analytics = FirebaseAnalytics.getInstance(getContext());
        moreOption = root.findViewById(R.id.more_option);
        recyclerView = root.findViewById(R.id.recyclerView);
        progressBar = root.findViewById(R.id.indeterminateBar);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HomeAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(true);

        moreOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click inflates a new view and dialog and overwrites bottomSheet, which
                // SheetCallback reads when it dismisses.
                bottomSheetView = getLayoutInflater().inflate(R.layout.bottomsheetdialog, null);

                bottomSheet = new BottomSheetDialog(getContext());
                bottomSheet.setContentView(bottomSheetView);
                // setContentView places the view inside the dialog's bottom-sheet container, so
                // its parent is the view that carries the BottomSheetBehavior.
                BottomSheetBehavior<?> behavior = BottomSheetBehavior.from((View) bottomSheetView.getParent());
                behavior.addBottomSheetCallback(sheetCallback);

                LinearLayout privacyPolicy = bottomSheetView.findViewById(R.id.privacy_policy);

                privacyPolicy.setOnClickListener(new PrivacyPolicyClickListener(HomeFragment.this));

                bottomSheet.show();
            }
        });

        // Load only when no data has been loaded yet
        if (items.size() == DEFAULT_POSITION) {
            // After returning from another screen the list still holds the earlier response, so no
            // request is made and the old items show again.
            loadHome();
        }

        swipeRefresh = root.findViewById(R.id.swipeContainer);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadHome();
            }
        });
        // Scheme colors for animation
        swipeRefresh.setColorSchemeResources(R.color.colorBlue);

        return root;
    }

    /**
     * Fetches the whole home feed with no parameters; a new ApiService is created from the shared
     * Retrofit client on every call.
     */
    public final void loadHome() {

        progressBar.setVisibility(View.VISIBLE);

        //Creating an object of our api interface
        ApiService api = RetrofitClient.getClient().create(ApiService.class);
        Call<ArrayList<HomeDataModel>> call = api.fetchHome();

        call.enqueue(new Callback<ArrayList<HomeDataModel>>() {
            @Override
            public void onResponse(@NonNull Call<ArrayList<HomeDataModel>> call, @NonNull Response<ArrayList<HomeDataModel>> response) {

                if (response.isSuccessful()) {
                    Log.d(TAG, "onResponse: " + response);

                    if (!items.isEmpty()) {
                        items.clear();
                    }

                    // swipeRefresh is assigned in onCreateView after the first request is
                    // enqueued, but this callback runs later on the main thread, once it is set.
                    swipeRefresh.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);

                    // A successful response with an empty body leaves the list cleared.
                    if (response.body() != null)
                        items.addAll(response.body());

                    adapter.notifyDataSetChanged();

                } else {
                    // Non-2xx responses record only the HTTP status under error_code_2; nothing is
                    // retried.
                    Bundle bundle = new Bundle();
                    bundle.putString("error_code_2", String.valueOf(response.code()));

                    analytics.logEvent("Network_Errors", bundle);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ArrayList<HomeDataModel>> call, @NonNull Throwable t) {
                Log.d(TAG, "onResponse: " + t.getMessage());

                // Retry the request after a delay, while the view exists
                if (getView() != null) {
                    handler.postDelayed(retryRunnable, delay);
                }
            }
        });
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops queued retries so loadHome does not run for a view that has been destroyed.
        handler.removeCallbacks(retryRunnable);
    }

    /**
     * Field initializers run at construction, so this exists before any click can attach it; one
     * instance serves every dialog.
     */
    public final SheetCallback sheetCallback = new SheetCallback(HomeFragment.this);
}
