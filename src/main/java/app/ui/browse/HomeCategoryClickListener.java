/*
 * Opens the category screen for one group: on click it finds the activity's navigation controller
 * and navigates with the group's id and name as arguments.
 */
package app.ui.browse;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.welravio.MainActivity;
import com.welravio.R;
import com.welravio.models.HomeDataModel;

public final class HomeCategoryClickListener implements View.OnClickListener {
    public final HomeAdapter adapter;
    public final HomeDataModel model;

    public HomeCategoryClickListener(HomeAdapter adapter, HomeDataModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        // The cast requires the adapter's context to be a MainActivity; any other context throws
        // ClassCastException on click.
        NavController navController = Navigation.findNavController(
            (MainActivity) adapter.context, R.id.nav_host_fragment
        );

        Bundle arguments = new Bundle();
        arguments.putString("category_id", this.model.getCategoryId());
        arguments.putString("category_name", this.model.getName());

        navController.navigate(R.id.action_homeFragment_to_categoryFragment, arguments);
    }
}
