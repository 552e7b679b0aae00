/*
 * Shows a list of menu titles as icon rows and turns a tap on a row into navigation.
 * onCreateViewHolder inflates a row. onBindViewHolder sets the title text, picks an icon by
 * matching the exact title string, and attaches a click listener that passes the row position to
 * onMenuItemClick. That method matches the same title again to choose the screen to start. Both
 * switches key on literal titles, so a new title needs a case in each: without one it gets no icon
 * set, or does nothing when tapped.
 */
package com.torrera.drahimsa.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrera.drahimsa.AcademicPostListActivity;
import com.torrera.drahimsa.AllPatientsActivity;
import com.torrera.drahimsa.AnimalOwnerListActivity;
import com.torrera.drahimsa.App;
import com.torrera.drahimsa.ApplicationsActivity;
import com.torrera.drahimsa.AppointmentsActivity;
import com.torrera.drahimsa.DonateActivity;
import com.torrera.drahimsa.ProductListActivity;
import com.torrera.drahimsa.R;
import com.torrera.drahimsa.farmer.GovBenefitListActivity;
import com.torrera.drahimsa.farmer.GovSchemeListActivity;
import com.torrera.drahimsa.farmer.animal.AnimalListActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

public class MenuListAdapter extends RecyclerView.Adapter<MenuListAdapter.RecyclerViewHolder> {

    private Context context;

    /**
     * Titles are shown in list order and held as passed, not copied. Each entry must equal a case
     * string exactly, including case and spacing, to get an icon and an action.
     */
    List<String> menuTitles;

    public MenuListAdapter(Context context, List<String> menuTitles) {
        this.context = context;
        this.menuTitles = menuTitles;

        // The cast requires the application object to be an App. Otherwise construction fails with
        // a ClassCastException.
        App app = (App) context.getApplicationContext();
    }

    /**
     * Looks up the title at the tapped position and starts the matching screen. A title with no
     * case here, such as "Dashboard", falls out of the switch and the tap does nothing.
     */
    private void onMenuItemClick(int menuPosition, View view) {

        String title = menuTitles.get(menuPosition);

        switch (title){

            case "Vet Net" :
                // Warn the user before opening the academic posts
                MaterialDialog.Builder b = new MaterialDialog.Builder(context);
                // Html.fromHtml renders the bold line and the two line breaks as styled text
                // instead of showing the tags.
                b.content(Html.fromHtml("<b>Do not use VetNet for Case Papers and Treatments</b><br><br>Please use it only for sharing success stories and knowledge with others. All cases/treatments entered here will be ignored."));
                b.positiveText("Ok");
                b.cancelable(true);
                // Only the positive button navigates. Because the dialog is cancelable, dismissing
                // it with back or an outside tap leaves the user on the menu.
                b.onPositive((dialog, which) -> openAcademicPosts(dialog, which));

                b.show();

                break;

            case "Appointments" :
                context.startActivity(new Intent(context, AppointmentsActivity.class));
                break;

            case "E-Shop" :
                context.startActivity(new Intent(context, ProductListActivity.class));
                break;

            case "All Patients" :
                context.startActivity(new Intent(context, AllPatientsActivity.class));
                break;

            case "Animal Owner" :
                context.startActivity(new Intent(context, AnimalOwnerListActivity.class));
                break;

            case "सेवा व सुविधा" :
                context.startActivity(new Intent(context, GovBenefitListActivity.class));
                break;

            case "माझे पशुधन" :
                context.startActivity(new Intent(context, AnimalListActivity.class));
                break;


            case "Applications Received" :
                context.startActivity(new Intent(context, ApplicationsActivity.class));
                break;

            case "Contribute" :
                context.startActivity(new Intent(context, DonateActivity.class));
                break;

            // This entry opens the AcademicPostListActivity in the farmer community package. That
            // is a different class from the one the "Vet Net" entry opens, which is why the name
            // is fully qualified.
            case "पशुपालक कट्टा" :
                context.startActivity(new Intent(context, com.torrera.drahimsa.farmer.community.AcademicPostListActivity.class));
                break;

            case "योजनांची माहिती" :
                context.startActivity(new Intent(context, GovSchemeListActivity.class));
                break;
        }
    }

    /**
     * Callback for the dialog's positive button. The dialog and action arguments are ignored and
     * only fit the callback's shape.
     */
    private void openAcademicPosts(MaterialDialog d, DialogAction which) {
        context.startActivity(new Intent(context, AcademicPostListActivity.class));
    }

    @Override
    public int getItemCount() {
        return menuTitles.size();
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {

        holder.tvMenuTitle.setText(menuTitles.get(position));

        // The icon is chosen by the same exact title: "Vet Net" gets the group drawable and
        // "E-Shop" the shop drawable. A title with no case gets no setImageResource call in this
        // bind.
        switch (menuTitles.get(position)){

            case "Dashboard" :
                holder.ivMenu.setImageResource(R.drawable.dashboard);
                break;

            case "Vet Net" :
                holder.ivMenu.setImageResource(R.drawable.group);
                break;

            case "Appointments" :
                holder.ivMenu.setImageResource(R.drawable.appointment);
                break;

            case "E-Shop" :
                holder.ivMenu.setImageResource(R.drawable.shop);
                break;

            case "All Patients" :
                holder.ivMenu.setImageResource(R.drawable.animalowner);
                break;

            case "Animal Owner" :
                holder.ivMenu.setImageResource(R.drawable.casesheet);
                break;

            case "सेवा व सुविधा" :
                holder.ivMenu.setImageResource(R.drawable.serviceandbenefit);
                break;

            case "माझे पशुधन" :
                holder.ivMenu.setImageResource(R.drawable.my_animals);
                break;


            case "Applications Received" :
                holder.ivMenu.setImageResource(R.drawable.applications);
                break;

            case "Contribute" :
                holder.ivMenu.setImageResource(R.drawable.donation);
                break;

            case "पशुपालक कट्टा" :
                holder.ivMenu.setImageResource(R.drawable.cattlenet);
                break;

            case "योजनांची माहिती" :
                holder.ivMenu.setImageResource(R.drawable.gov_schemes);
                break;

        }

        // The listener is set on every bind because rows are recycled. The lambda captures the
        // position passed to this bind.
        holder.itemView.setOnClickListener(view -> onMenuItemClick(position, view));
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with attachToRoot false lets RecyclerView add the row itself while the
        // parent's layout params still apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_home_menu, parent, false);

        return new RecyclerViewHolder(view);
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvMenuTitle) TextView tvMenuTitle;
        @BindView(R.id.ivMenu) ImageView ivMenu;

        public RecyclerViewHolder(View item) {

            super(item);
            ButterKnife.bind(this, item);
        }
    }
}
