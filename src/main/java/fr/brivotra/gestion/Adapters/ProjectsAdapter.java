package fr.brivotra.gestion.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import fr.brivotra.gestion.Models.Expense.Project;
import fr.brivotra.gestion.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Flat list of expense projects, one two-line row each: the project name, then its number of fees
 * when the project carries stats. A tap on a row hands the project to the
 * OnProjectSelectedListener.
 */
public class ProjectsAdapter extends RecyclerView.Adapter<ProjectsAdapter.ProjectViewHolder> {

    /**
     * Receives the tapped project, including placeholder rows such as "Aucun" (id -1).
     */
    public interface OnProjectSelectedListener {
        void onProjectSelected(Project project);
    }

    private final Context context;
    private List<Project> values = new ArrayList<>();
    private OnProjectSelectedListener listener;

    public ProjectsAdapter(Context context) {
        this.context = context;
    }

    //
    // Adapter
    //

    @Override
    public ProjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        return new ProjectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProjectViewHolder holder, int position) {
        holder.refresh(values.get(position));
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    //
    // Helpers
    //

    /**
     * The caller's list is kept by reference, as in the other expense adapters.
     */
    public void setValues(List<Project> values) {
        this.values = values != null ? values : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setOnProjectSelectedListener(OnProjectSelectedListener listener) {
        this.listener = listener;
    }

    //
    // Holder
    //

    class ProjectViewHolder extends RecyclerView.ViewHolder {

        private final TextView text1;
        private final TextView text2;

        ProjectViewHolder(View view) {
            super(view);

            text1 = view.findViewById(android.R.id.text1);
            text2 = view.findViewById(android.R.id.text2);

            text1.setTextColor(ContextCompat.getColor(context, R.color.black_2));
            text2.setTextColor(ContextCompat.getColor(context, R.color.white_4));

            // The position is read at click time, so the row maps to the project shown now even
            // after the list was replaced.
            view.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onProjectSelected(values.get(position));
                }
            });
        }

        void refresh(Project project) {
            text1.setText(project.realmGet$name());

            // Placeholders and projects fetched without stats have no second line.
            if (project.realmGet$_stats() != null && project.realmGet$_stats().fees != null) {
                int total = project.realmGet$_stats().fees.realmGet$total();
                text2.setText(total + " frais");
                text2.setVisibility(View.VISIBLE);
            } else {
                text2.setVisibility(View.GONE);
            }
        }
    }
}
