/*
 * Lists the organisation's projects from the local database after asking the API to refresh them,
 * and works in two modes. When started with a "select_project" extra, tapping a row returns that
 * project's id as the activity result, with an extra "Aucun" row of id -1 at the top. Otherwise,
 * tapping a row opens a dialog to rename or delete it, and the add button opens a dialog to create
 * a project. After each successful create, rename or delete, the list is reread from the local
 * database.
 */
package fr.brivotra.gestion.Activities.Preferences.Expense;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.brivotra.gestion.Activities.AppActivity;
import fr.brivotra.gestion.Adapters.ProjectsAdapter;
import fr.brivotra.gestion.Models.Expense.Project;
import fr.brivotra.gestion.Network.Expense;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Permissions;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Activity to edit / view "Projects" paramters about Fees app
 */
public class ProjectsActivity extends AppActivity {
    private ProjectsAdapter adapter;

    /**
     * Set from the mere presence of the "select_project" extra; its value is never read.
     */
    private boolean selectProject = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        loadContent(R.layout.activity_parameter_projects);
    }

    @Override
    protected void loadContent(int contentId) {
        super.loadContent(contentId);

        setSection(Section.EXPENSES);
        useUpButton(true);

        refreshTitle("Projets");
        setNoDataView(R.mipmap.accounts, getString(R.string.no_project));

        Intent intent = getIntent();
        selectProject = intent.hasExtra("select_project");

        adapter = new ProjectsAdapter(this);

        adapter.setOnProjectSelectedListener(projectValue -> {
            if(selectProject) {
                Intent newIntent = new Intent();
                // The caller gets the chosen project's id, or -1 for the "Aucun" row.
                newIntent.putExtra("projectId", projectValue.id_project);
                setResult(RESULT_OK, newIntent);
                finish();
            } else {
                getEditProjectDialog(projectValue).show();
            }
        });

        RecyclerView recyclerView = findViewById(R.id.fees_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        fetchDataFromApi();
    }

    private void fetchDataFromApi() {
        showProgress();
        // The returned list is not used; reloadView rereads the projects from the local database.
        // On failure the list is never filled.
        Expense.getProjects(new InterfaceHolder.OnRequestListener<List<Project>>() {
            @Override
            public void onRequestSuccess(List<Project> response) {
                hideProgress();
                reloadView();
            }

            @Override
            public void onRequestFailed(String errorMessage) {
                hideProgress();
                Toast.makeText(ProjectsActivity.this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void reloadView() {
        // The results are copied into an ArrayList so the placeholder row can be inserted without
        // modifying the query result.
        List<Project> projects = new ArrayList<>(getProjects());
        // The empty check runs before the placeholder is added, so in selection mode the no-data
        // view can show alongside the "Aucun" row.
        setNoDataVisibility(projects.isEmpty());

        if(selectProject) {
            Project noProject = new Project();
            noProject.name = "Aucun";
            noProject.id_project = -1;

            projects.add(0, noProject);
        }

        adapter.setValues(projects);
    }

    private List<Project> getProjects() {
        return realmInstance
                .where(Project.class)
                .findAll();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Creating projects needs write rights on expenses; without them no add button appears.
        if (!Permissions.canDo(Permissions.RIGHT_UNIVERSE_EXPENSE, Permissions.PERMISSION.WRITE)) {
            return false;
        }
        getMenuInflater().inflate(R.menu.menu_add_button, menu);
        // mutate gives this icon its own drawable state, so the white tint does not spread to
        // other users of the same drawable.
        menu.getItem(0).getIcon().mutate().setColorFilter(ContextCompat.getColor(this, R.color.white_1), PorterDuff.Mode.SRC_IN);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The base handling runs first for every item, and the method always reports the item as
        // handled.
        super.onOptionsItemSelected(item);

        if (item.getItemId() == R.id.plus_button) {
            getNewProjectDialog().show();
        }

        return true;
    }

    private AlertDialog getNewProjectDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.Cerfrance_Dialog);
        final EditText editTextView = new EditText(getApplicationContext());
        editTextView.setTextColor(Color.BLACK);

        alert.setView(editTextView);
        alert.setTitle("Nouveau projet");

        InterfaceHolder.OnRequestListener listener = new InterfaceHolder.OnRequestListener() {
            @Override
            public void onRequestSuccess(Object response) {
                reloadView();
            }

            @Override
            public void onRequestFailed(String errorMessage) {
                Toast.makeText(ProjectsActivity.this, "Impossible de créer un projet", Toast.LENGTH_SHORT).show();
            }
        };

        alert.setNegativeButton("Annuler", null);
        alert.setPositiveButton("Valider", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // The typed name is sent as is, with no check here for an empty value.
                Expense.postProject(editTextView.getText().toString(), listener);
            }
        });

        return alert.create();
    }

    private AlertDialog getEditProjectDialog(Project project) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.Cerfrance_Dialog);
        final EditText editTextView = new EditText(getApplicationContext());
        editTextView.setText(project.name);
        editTextView.setTextColor(Color.BLACK);

        alert.setView(editTextView);
        alert.setTitle("Projet");

        InterfaceHolder.OnRequestListener listener = new InterfaceHolder.OnRequestListener() {
            @Override
            public void onRequestSuccess(Object response) {
                reloadView();
            }

            @Override
            public void onRequestFailed(String errorMessage) {
                Toast.makeText(ProjectsActivity.this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
            }
        };

        alert.setNegativeButton("Annuler", null);
        alert.setPositiveButton("Valider", (dialog, whichButton) -> {
            // A rename request is sent only when the text differs from the current name.
            if (!Objects.equals(editTextView.getText().toString(), project.name)) {
                Expense.putProject(project.id_project, editTextView.getText().toString(), listener);
            }
        });

        alert.setNeutralButton("Supprimer", (dialog, whichButton) -> {
            // Deletion uses the same listener, so a successful delete also rereads the list.
            Expense.deleteProject(project.id_project, listener);
        });

        return alert.create();
    }
}
